/*
 * Holds one news entry's fields as strings on top of BaseModel. In this class only title, cover,
 * cover_path, content, create_ts, read_number and id have getters, so the remaining fields are
 * stored but not read here.
 */
package com.qualalix.hzj.model;

public class NewsItem extends BaseModel {
    private String content;
    private String read_number;
    private String delete_flag;
    private String order_no;
    private String id;
    private String label;
    private String no;
    private String cover;
    private String cover_path;
    private String create_ts;
    private String title;
    private String status;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_ts() {
        return create_ts;
    }

    public String getCover_path() {
        return cover_path;
    }

    /**
     * read_number is kept as a String, so callers must parse it before using it as a number.
     */
    public String getRead_number() {
        return read_number;
    }

    public String getId() {
        return id;
    }
}

/*
 * Holds one advertisement record: its slot position and size, image, ordering, status and a link
 * described by a relevance type and code. Only the image path and the four relevance fields can be
 * read back, and nothing in the class writes any field.
 */
package com.qualalix.hzj.model;

public class AdItem {
    /**
     * Type codes are Strings, so match them with equals rather than ==.
     */
    public static final String TYPE_NEWS = "10";
    public static final String TYPE_LINK = "20";
    public static final String TYPE_PRODUCT = "30";

    private String id;
    private String name;
    private String adverts_position;
    private String adverts_position_size;
    private String adverts_position_name;
    private String image;
    private String image_path;
    private String order_no;
    private String create_ts;
    private String status;
    private String relevance_code;
    private String relevance_type;
    private String relevance_type_name;
    private String relevance_code_name;

    public String getImage_path() {
        return image_path;
    }

    public String getRelevance_code() {
        return relevance_code;
    }

    public String getRelevance_type() {
        return relevance_type;
    }

    public String getRelevance_type_name() {
        return relevance_type_name;
    }

    public String getRelevance_code_name() {
        return relevance_code_name;
    }
}

/*
 * Makes one row of a multi-type list: either a title with text content or a title with a list of
 * named pairs. The row's view type is set at construction and reported to the adapter.
 */
package com.qualalix.hzj.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LoanAdapterItem implements MultiItemEntity {
    public static final int VIEW_TYPE_LIST = 1;
    public static final int VIEW_TYPE_GRID = 2;
    public static final int VIEW_TYPE_TEXT = 3;

    private int viewType;
    private String title;
    private String content;
    private List<NameCodePairWithSubName> list;

    /**
     * Leaves list null, so getList returns null for rows built this way.
     */
    public LoanAdapterItem(int viewType, String title, String content) {
        this.viewType = viewType;
        this.title = title;
        this.content = content;
    }

    /**
     * Leaves content null; the view type is stored as given, not checked against the three
     * constants.
     */
    public LoanAdapterItem(int viewType, String title, List<NameCodePairWithSubName> list) {
        this.viewType = viewType;
        this.title = title;
        this.list = list;
    }

    @Override
    public int getItemType() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<NameCodePairWithSubName> getList() {
        return list;
    }
}

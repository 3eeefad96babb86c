/*
 * Wraps an item of any type as a selectable row for a sectioned list, where a non-null header
 * turns the row into a section header and children allow nesting.
 */
package com.qualalix.hzj.model;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class ChooseItem<T> extends BaseModel implements SectionEntity {
    private T item;
    private String header;
    /**
     * Starts false and changes only through setChosen.
     */
    private boolean isChosen;
    private List<ChooseItem<T>> children;

    public ChooseItem(T item) {
        this.item = item;
    }

    public ChooseItem(T item, String header) {
        this.item = item;
        this.header = header;
    }

    public T getItem() {
        return item;
    }

    public boolean isChosen() {
        return isChosen;
    }

    public void setChosen(boolean chosen) {
        this.isChosen = chosen;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getChildren.
     */
    public void setChildren(List<ChooseItem<T>> children) {
        this.children = children;
    }

    public List<ChooseItem<T>> getChildren() {
        return children;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public boolean isHeader() {
        // Any non-null header counts, including an empty string; the one-argument constructor
        // leaves it null, making a normal row.
        return header != null;
    }

    /**
     * Headers report HEADER_TYPE and items NORMAL_TYPE. Keep these distinct from any other view
     * types in the same adapter.
     */
    @Override
    public int getItemType() {
        if (isHeader()) {
            return HEADER_TYPE;
        } else {
            return NORMAL_TYPE;
        }
    }
}

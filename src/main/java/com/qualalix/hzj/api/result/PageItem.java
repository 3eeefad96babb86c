/*
 * Adds the paging position and totals to the inherited items list; any value left unset reads as
 * int 0.
 */
package com.qualalix.hzj.api.result;

public class PageItem<T> extends ItemsList<T> {
    private int index;
    private int size;
    private int total_items;
    private int total_pages;

    public int getIndex() {
        return index;
    }

    public int getSize() {
        return size;
    }

    public int getTotal_items() {
        return total_items;
    }

    public int getTotal_pages() {
        return total_pages;
    }
}

/*
 * Wraps a PageItem; getItems reads through it and returns null when page is missing.
 */
package com.qualalix.hzj.api.result;

import java.util.List;

public class Page<T> {
    private PageItem<T> page;

    public PageItem<T> getPage() {
        return page;
    }

    public List<T> getItems() {
        if (page == null) 
            return null;
        else            
            return page.getItems();
    }
}

/*
 * Paging base whose page starts at 1, with a size fixed at 10 and no setter for it.
 */
package com.qualalix.hzj.api.body;

public class PageBody {
    private int page = 1;
    private int size = 10;

    public void setPage(int page) {
        this.page = page;
    }
}

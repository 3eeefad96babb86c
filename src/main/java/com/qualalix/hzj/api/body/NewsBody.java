package com.qualalix.hzj.api.body;

/**
 * Query body for the paged news list, with LoanBody's keys. The page size is held as a string.
 */
public class NewsBody {
    private String page_size = "10";
    /**
     * Starts at the first page, so a caller that never sets it (home) gets page 1.
     */
    private int number = 1;

    public NewsBody() {
    }

    public NewsBody(int size) {
        this.page_size = String.valueOf(size);
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void increasePage() {
        number++;
    }
}

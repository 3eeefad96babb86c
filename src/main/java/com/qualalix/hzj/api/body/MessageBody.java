/*
 * Requests one page of messages of a given type. The one-argument constructor keeps page at 1, and
 * size is always 10.
 */
package com.qualalix.hzj.api.body;

public class MessageBody {
    private int page = 1;
    private int size = 10;
    private String type;

    public MessageBody(int page, String type) {
        this.page = page;
        this.type = type;
    }

    public MessageBody(String type) {
        this.type = type;
    }
}

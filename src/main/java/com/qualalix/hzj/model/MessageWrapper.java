/*
 * Bundles the total unread count, 0 when unset, with a list of the newest MessageItem entries.
 */
package com.qualalix.hzj.model;

import java.util.List;

public class MessageWrapper {
    private int total_unread;
    private List<MessageItem> newest_message_list;

    public int getTotal_unread() {
        return total_unread;
    }

    public List<MessageItem> getNewest_message_list() {
        return newest_message_list;
    }
}

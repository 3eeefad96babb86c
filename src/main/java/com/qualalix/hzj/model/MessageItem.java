/*
 * Holds one message category summary: its type and type name, the latest title and time, and an
 * unread count, with ICON_MAP pairing each known type with its icon.
 */
package com.qualalix.hzj.model;

import com.qualalix.hzj.R;

import java.util.HashMap;
import java.util.Map;

public class MessageItem extends BaseModel {
    /**
     * Uses the MESSAGE_ constants declared below it; this works because they are constant String
     * expressions, which Java sets before any static initializer runs, so they are never null
     * here. Notice and subscribe share one icon.
     */
    public static final Map<String, Integer> ICON_MAP = new HashMap<String, Integer>() {{
        put(MESSAGE_APPOINTMENT, R.drawable.loan_apply);
        put(MESSAGE_NOTICE, R.drawable.notice);
        put(MESSAGE_ACCOUNT, R.drawable.account_state);
        put(MESSAGE_SUBSCRIBE, R.drawable.notice);
    }};
    public static final String MESSAGE_NOTICE = "NOTICE";
    public static final String MESSAGE_APPOINTMENT = "APPOINTMENT";
    public static final String MESSAGE_SUBSCRIBE = "SUBSCRIBE";
    public static final String MESSAGE_ACCOUNT = "ACCOUNT_INFO";

    private String message_type;
    private String message_type_name;
    private String title;
    private String time;
    private int unread_num;

    public String getMessage_type() {
        return message_type;
    }

    public String getMessage_type_name() {
        return message_type_name;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public int getUnread_num() {
        return unread_num;
    }
}

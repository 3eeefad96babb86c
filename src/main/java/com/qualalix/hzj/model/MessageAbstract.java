/*
 * Summarises one message for a multi-type list: Gson fills the fields, getItemType picks the row
 * layout from the message type, and ICON_MAP gives an icon for the account message types.
 */
package com.qualalix.hzj.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.qualalix.hzj.R;

import java.util.HashMap;
import java.util.Map;

public class MessageAbstract implements MultiItemEntity {
    public static final String ACCOUNT_INFO_LOGIN = "ACCOUNT_INFO";
    public static final String ACCOUNT_INFO_UPDATE_MOBILE = "ACCOUNT_INFO_UPDATE_MOBILE";
    public static final String ACCOUNT_INFO_AUTH = "ACCOUNT_INFO_AUTH";

    public static final int VIEW_TYPE_ACCOUNT = 1;
    public static final int VIEW_TYPE_NOTICE = 2;
    public static final int VIEW_TYPE_APPOINTMENT = 3;

    /**
     * Built with an anonymous HashMap subclass filled in its initializer; a lookup for any other
     * key returns null, so callers need a fallback icon.
     */
    public static final Map<String, Integer> ICON_MAP = new HashMap<String, Integer>() {{
        put(ACCOUNT_INFO_LOGIN, R.drawable.account_login);
        put(ACCOUNT_INFO_UPDATE_MOBILE, R.drawable.account_change_mobile);
        put(ACCOUNT_INFO_AUTH, R.drawable.account_id_auth);
    }};

    private String id;
    private String user_account_id;
    private String message_status;
    private String notice_biz_type;
    private String read_ts;
    private String create_ts;
    private String cover_path;
    /**
     * Gson reads this from the message_type key and also accepts notice_type in its place, so one
     * class reads both key names.
     */
    @SerializedName(alternate = "notice_type", value = "message_type")
    private String message_type;
    private String message_biz_type;
    private String message_biz_type_name;
    private String title;
    private String biz_id;

    public String getId() {
        return id;
    }

    public String getMessage_type() {
        return message_type;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_account_id() {
        return user_account_id;
    }

    public String getMessage_status() {
        return message_status;
    }

    public String getRead_ts() {
        return read_ts;
    }

    public String getMessage_biz_type() {
        return message_biz_type;
    }

    public String getMessage_biz_type_name() {
        return message_biz_type_name;
    }

    public String getBiz_id() {
        return biz_id;
    }

    public String getCreate_ts() {
        return create_ts;
    }

    public String getCover_path() {
        return cover_path;
    }

    public String getNotice_biz_type() {
        return notice_biz_type;
    }

    @Override
    public int getItemType() {
        // The null check is required because a switch on a null String throws a
        // NullPointerException.
        if (message_type != null) {
            switch (message_type) {
                // ACCOUNT_INFO_LOGIN has the same text as MessageItem.MESSAGE_ACCOUNT, so plain
                // account messages map to the account row. Example: "ACCOUNT_INFO_AUTH" has an
                // icon in ICON_MAP but matches no case here, so it reports 0.
                case ACCOUNT_INFO_LOGIN:
                    return VIEW_TYPE_ACCOUNT;
                case MessageItem.MESSAGE_NOTICE:
                case MessageItem.MESSAGE_SUBSCRIBE:
                    return VIEW_TYPE_NOTICE;
                case MessageItem.MESSAGE_APPOINTMENT:
                    return VIEW_TYPE_APPOINTMENT;
                // Unknown types report 0, a value none of the three view type constants use.
                default:
                    return 0;
            }
        } else {
            return 0;
        }
    }
}

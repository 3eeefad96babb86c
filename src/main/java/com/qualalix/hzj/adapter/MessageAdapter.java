/*
 * Shows one row per message category with its type name, latest title, time, an icon looked up by
 * message type, and an unread count badge. The badge view is created once per row view and kept in
 * that view's tag, so recycled rows reuse it and only update the number.
 */
package com.qualalix.hzj.adapter;

import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.MessageItem;
import com.qualalix.hzj.widget.MyViewHolder;

import q.rorbin.badgeview.QBadgeView;

public class MessageAdapter extends BaseQuickAdapter<MessageItem, MyViewHolder> {

    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(MyViewHolder helper, MessageItem item) {

        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_title, item.getMessage_type_name())
                .setText(R.id.tv_message, item.getTitle())
                .setText(R.id.tv_time, item.getTime());

        // Types with no mapped icon leave the image view as it was.
        Integer resId = MessageItem.ICON_MAP.get(item.getMessage_type());
        if (resId != null) {
            helper.setImageResource(R.id.iv_pic, resId);
        }

        TextView tv = helper.getView(R.id.tv_badge_container);
        // The tag holds the badge built on an earlier bind of this view; null means the view is
        // new.
        QBadgeView qBadgeView = (QBadgeView) tv.getTag();
        if (qBadgeView == null) {
            qBadgeView = new QBadgeView(getContext());
            // The badge sits at the end of the container, vertically centred, with 10 text size
            // and 1 padding in the units the library applies when the flag is true, no shadow and
            // a red background.
            qBadgeView.bindTarget(tv)
                    .setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                    .setBadgeTextSize(10, true)
                    .setBadgePadding(1, true)
                    .setShowShadow(false)
                    .setBadgeBackgroundColor(ColorUtils.string2Int("#FE4E45"));
            tv.setTag(qBadgeView);
        }
        // This runs on every bind, including reused rows, so the count always matches the current
        // item.
        qBadgeView.setBadgeNumber(item.getUnread_num());
    }
}

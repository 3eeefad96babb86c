/*
 * Shows message summaries in three layouts chosen by item type, with paging through the load-more
 * module. Notices and appointments show title, time and a cover image loaded by Glide. Account
 * messages show business type name, title and time, and take their icon from a static map keyed by
 * message type.
 */
package com.qualalix.hzj.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.MessageAbstract;
import com.qualalix.hzj.widget.MyViewHolder;

public class MessageAbstractAdapter extends BaseMultiItemQuickAdapter<MessageAbstract, MyViewHolder> implements LoadMoreModule {

    public MessageAbstractAdapter() {
        addItemType(MessageAbstract.VIEW_TYPE_ACCOUNT, R.layout.item_message);
        addItemType(MessageAbstract.VIEW_TYPE_NOTICE, R.layout.item_message_notice);
        addItemType(MessageAbstract.VIEW_TYPE_APPOINTMENT, R.layout.item_message_appointment);
    }

    @Override
    protected void convert(MyViewHolder helper, MessageAbstract item) {
        // Null entries are skipped, leaving the row's previous content in place.
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            // Appointments and notices bind the same fields and differ only in layout.
            case MessageAbstract.VIEW_TYPE_APPOINTMENT:
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_time, item.getCreate_ts());

                // Glide loads the cover path straight into the image, with no corner transform,
                // unlike the loan rows.
                Glide.with(getContext())
                        .load(item.getCover_path())
                        .into((ImageView) helper.getView(R.id.iv_pic));
                break;
            case MessageAbstract.VIEW_TYPE_NOTICE:
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_time, item.getCreate_ts());

                Glide.with(getContext())
                        .load(item.getCover_path())
                        .into((ImageView) helper.getView(R.id.iv_pic));
                break;
            case MessageAbstract.VIEW_TYPE_ACCOUNT:
                // An account message shows the business type name as its title and the message
                // title as its body.
                helper.setText(R.id.tv_title, item.getMessage_biz_type_name())
                        .setText(R.id.tv_message, item.getTitle())
                        .setText(R.id.tv_time, item.getCreate_ts());

                // The icon is looked up by message type; when the map has no entry the image view
                // is left unchanged.
                Integer resId = MessageAbstract.ICON_MAP.get(item.getMessage_type());
                if (resId != null) {
                    helper.setImageResource(R.id.iv_pic, resId);
                }
                break;
        }
    }
}

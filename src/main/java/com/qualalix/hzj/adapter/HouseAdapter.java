/*
 * Lists enquired houses, showing each one's community name, total price, house info and
 * month-on-month price change. It registers clicks on the card and on an add-house area. The
 * add-house area appears only under the last item, and only while there are fewer than three
 * items.
 */
package com.qualalix.hzj.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.EnquiryResult;
import com.qualalix.hzj.util.HouseUtils;
import com.qualalix.hzj.util.MyNumberUtils;
import com.qualalix.hzj.widget.MyViewHolder;

public class HouseAdapter extends BaseQuickAdapter<EnquiryResult, MyViewHolder> {

    public HouseAdapter() {
        super(R.layout.item_my_houses);
        addChildClickViewIds(R.id.card_box, R.id.layout_add_house);
    }

    @Override
    protected void convert(MyViewHolder baseViewHolder, EnquiryResult item) {
        // The stored total price is divided by HouseUtils.TEN_THOUSAND and shown with two
        // decimals.
        float total = item.getTotal_price() / HouseUtils.TEN_THOUSAND;
        baseViewHolder.setText(R.id.tv_community_name, item.getCommunity_name())
                .setText(R.id.tv_total_price, NumberUtils.format(total, 2))
                .setText(R.id.tv_house_info, HouseUtils.composeHouseInfo(item));

        // MyNumberUtils.parseFloat parses the ratio string; its sign then picks rise, fall or no
        // change.
        float ring_ratio = MyNumberUtils.parseFloat(item.getPrice_ring_ratio());
        StringBuilder sb = new StringBuilder("价格环比上月");
        if (ring_ratio == 0) {
            sb.append("无变化");
        } else {
            if (ring_ratio > 0) {
                sb.append("上涨");
            } else {
                sb.append("下跌");
            }
            // The word carries the sign, so the size alone follows: a ratio of -2.5 reads 下跌2.5%.
            sb.append(Math.abs(ring_ratio) + "%");
        }

        // A rise shows in red, a fall in green, and no change in the primary text color.
        baseViewHolder.setText(R.id.tv_ring_ratio, sb)
                .setTextColor(R.id.tv_ring_ratio, ColorUtils.getColor(ring_ratio == 0 ?
                        R.color.textColorPrimary : (ring_ratio > 0 ? R.color.red : R.color.green)));


        // Hidden on every row except the last, and on all rows once there are three or more. For
        // example, with two houses only the second row shows it.
        baseViewHolder.setGone(R.id.layout_add_house, getItemPosition(item) < getItemCount() - 1
                || getItemCount() >= 3);
    }
}

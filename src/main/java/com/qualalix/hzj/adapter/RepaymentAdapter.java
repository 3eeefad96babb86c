/*
 * Binds repayment schedule rows showing period number, monthly payment, principal, interest and
 * remaining principal, with alternating row backgrounds.
 */
package com.qualalix.hzj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.RepaymentItem;
import com.qualalix.hzj.widget.MyViewHolder;

public class RepaymentAdapter extends BaseQuickAdapter<RepaymentItem, MyViewHolder> {

    public RepaymentAdapter() {
        super(R.layout.item_repayment);
    }

    @Override
    protected void convert(MyViewHolder helper, RepaymentItem item) {
        // Stripes come from the adapter position: position 0 gets the background colour, 1 white,
        // 2 the background colour again.
        helper.setBackgroundResource(R.id.layout_item, helper.getAdapterPosition() % 2 == 0 ? R.color.colorBackground : R.color.white);
        helper.setText(R.id.tv_num, item.getNumber())
                .setText(R.id.tv_total_repayment, item.getMonthly_pay())
                .setText(R.id.tv_month_principle, item.getMonthly_principal())
                .setText(R.id.tv_interest, item.getMonthly_interest())
                .setText(R.id.tv_rest_principle, item.getRemain_principal());

    }
}

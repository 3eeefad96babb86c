/*
 * Binds name and sub-name pairs to the loan info row layout, using the name as label and the
 * sub-name as value.
 */
package com.qualalix.hzj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.NameCodePairWithSubName;
import com.qualalix.hzj.widget.MyViewHolder;

public class LoanInfoAdapter extends BaseQuickAdapter<NameCodePairWithSubName, MyViewHolder> {

    public LoanInfoAdapter() {
        super(R.layout.item_loan_info);
    }

    @Override
    protected void convert(MyViewHolder helper, NameCodePairWithSubName item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_value, item.getSub_name());
    }
}

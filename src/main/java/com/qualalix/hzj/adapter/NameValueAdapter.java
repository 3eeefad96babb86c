/*
 * Binds name and code pairs to a two-column row, showing the code as the value next to the name.
 */
package com.qualalix.hzj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.NameCodePair;
import com.qualalix.hzj.widget.MyViewHolder;

public class NameValueAdapter extends BaseQuickAdapter<NameCodePair, MyViewHolder> {

    public NameValueAdapter() {
        super(R.layout.item_name_value);
    }

    @Override
    protected void convert(MyViewHolder helper, NameCodePair nameCodePair) {
        helper.setText(R.id.tv_name, nameCodePair.getName())
                .setText(R.id.tv_value, nameCodePair.getCode());
    }
}

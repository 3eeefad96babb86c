/*
 * Shows each entry as a label/value row. tv_name holds the name followed by a full-width colon,
 * and tv_value holds the sub_name.
 */
package com.qualalix.hzj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.NameCodePairWithSubName;
import com.qualalix.hzj.widget.MyViewHolder;

import java.util.List;

public class KeyValueAdapter extends BaseQuickAdapter<NameCodePairWithSubName, MyViewHolder> {

    public KeyValueAdapter(List<NameCodePairWithSubName> data) {
        super(R.layout.item_key_value, data);
    }

    @Override
    protected void convert(MyViewHolder baseViewHolder, NameCodePairWithSubName item) {
        baseViewHolder.setText(R.id.tv_name, item.getName()+"：")
                .setText(R.id.tv_value, item.getSub_name());
    }
}

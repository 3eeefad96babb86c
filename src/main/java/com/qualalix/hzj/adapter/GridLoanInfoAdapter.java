/*
 * Displays name/code pairs as plain chips in the item_grid_wrap_x layout, showing only each
 * entry's name. Null entries are skipped, and the adapter keeps no choice state.
 */
package com.qualalix.hzj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.NameCodePairWithSubName;
import com.qualalix.hzj.widget.MyViewHolder;

import java.util.List;

public class GridLoanInfoAdapter extends BaseQuickAdapter<NameCodePairWithSubName, MyViewHolder> {
    public GridLoanInfoAdapter(List<NameCodePairWithSubName> list) {
        super(R.layout.item_grid_wrap_x, list);
    }

    @Override
    protected void convert(MyViewHolder helper, NameCodePairWithSubName itemT) {
        if (itemT == null) {
            return;
        }

        helper.setText(R.id.tv_name, itemT.getName());
    }
}

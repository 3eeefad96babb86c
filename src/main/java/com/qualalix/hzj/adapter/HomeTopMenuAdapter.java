/*
 * Binds home menu entries, each showing a name and an icon that Glide loads and center-crops. The
 * entry's code is looked up in LoanTypeEnum to pick a local placeholder drawable, shown while the
 * icon loads.
 */
package com.qualalix.hzj.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.HomeMenu;
import com.qualalix.hzj.model.LoanTypeEnum;

public class HomeTopMenuAdapter extends BaseQuickAdapter<HomeMenu, BaseViewHolder> {

    public HomeTopMenuAdapter() {
        super(R.layout.item_home_top_menu);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeMenu item) {
        baseViewHolder.setText(R.id.tv_name, item.getName());
        LoanTypeEnum loanTypeEnum = LoanTypeEnum.getLoanType(item.getCode());

        Glide.with(getContext())
                .load(item.getIcon())
                .placeholder(loanTypeEnum == null ? 0 : loanTypeEnum.getDrawableRes())
                .centerCrop()
                .into((ImageView) baseViewHolder.getView(R.id.iv_pic));
    }
}

/*
 * Binds loan products to rows of the abstract loan layout, with paging support through the
 * load-more module. Each row shows organisation and product name, characteristics, applicant
 * count, maximum quota and a product image with rounded corners.
 */
package com.qualalix.hzj.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.LoanItem;
import com.qualalix.hzj.widget.MyViewHolder;

public class LoanAdapter extends BaseQuickAdapter<LoanItem, MyViewHolder> implements LoadMoreModule {

    public LoanAdapter() {
        super(R.layout.item_loan_abstract);
    }

    @Override
    protected void convert(MyViewHolder helper, LoanItem item) {
        // The name is joined as org-product. A null apply count becomes an empty string, so the
        // row reads just "人申请" rather than "null人申请". The quota is shown in units of 万, so 50
        // yields "最高可贷50万".
        helper.setText(R.id.tv_name, item.getOrg_name()+"-"+item.getProduct_name())
                .setText(R.id.tv_desc, item.getProduct_characteristic())
                .setText(R.id.tv_apply_count, StringUtils.null2Length0(item.getApply_num()) + "人申请")
                .setText(R.id.tv_quota, "最高可贷" + item.getLoan_quota_max() + "万");

        // The 4dp corner radius is converted to pixels for the current screen density before Glide
        // applies it.
        Glide.with(getContext())
                .load(item.getProduct_image_url())
                .transform(new RoundedCorners(ConvertUtils.dp2px(4)))
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}

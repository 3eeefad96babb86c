/*
 * Binds recommended loans to cards showing rate, characteristics, term range, an applicant or
 * consultation count and an image. It registers the apply button for child clicks and enables it
 * only for credit products.
 */
package com.qualalix.hzj.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.LoanItem;
import com.qualalix.hzj.util.LoanUtils;

public class RecommendedLoanAdapter extends BaseQuickAdapter<LoanItem, BaseViewHolder> {

    public RecommendedLoanAdapter() {
        super(R.layout.item_recommended_loan);
        // Registering the id routes taps on the apply button to the adapter's child-click
        // listener, not the item-click listener.
        addChildClickViewIds(R.id.btn_apply);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanItem item) {

        // With min 3 and max 12 the term reads "3~12个月"; a rate of 4.35 reads "4.35%".
        helper.setText(R.id.tv_loan_rate, item.getLoan_rate()+"%")
                .setText(R.id.tv_desc, item.getProduct_characteristic())
                .setText(R.id.tv_loan_term, item.getLoan_term_min() + "~" + item.getLoan_term_max() + "个月")
                .setGone(R.id.btn_apply, true)
                .setText(R.id.tv_apply_count, "已有" + (item.isApplication() ? StringUtils.null2Length0(item.getApply_num()) + "人申请" : StringUtils.null2Length0(item.getConsult_num()) + "人咨询"))
                .setEnabled(R.id.btn_apply, LoanUtils.isCredit(item.getProduct_type_code()));

        Glide.with(getContext())
                .load(item.getProduct_image_url())
                .transform(new RoundedCorners(ConvertUtils.dp2px(4)))
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}

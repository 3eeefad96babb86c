/*
 * Lists collected loan products, each wrapped in a choice holder, with an edit mode in which rows
 * show a check mark. Callers switch edit mode, toggle selection and then read back collection ids
 * for items that are still enabled or that are chosen.
 */
package com.qualalix.hzj.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.ChooseItem;
import com.qualalix.hzj.model.CollectionItem;
import com.qualalix.hzj.util.MyCollectionUtils;
import com.qualalix.hzj.widget.MyViewHolder;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class LoanCollectionAdapter extends BaseQuickAdapter<ChooseItem<CollectionItem>, MyViewHolder> implements LoadMoreModule {

    /**
     * This is read only in convert, so after changing it the caller must refresh the list for
     * check marks to appear or disappear.
     */
    private boolean isEditMode;

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public LoanCollectionAdapter() {
        super(R.layout.item_loan_abstract);
    }

    @Override
    protected void convert(MyViewHolder helper, ChooseItem<CollectionItem> item) {
        if (item == null) {
            return;
        }

        CollectionItem collectionItem = item.getItem();

        // When the item's state counts as enabled, the invalid overlay is hidden, and the overlay
        // shows only for disabled entries. The check icon is hidden outside edit mode, and its
        // drawable follows the chosen flag.
        helper.setText(R.id.tv_name, collectionItem.getOrg_name() + "-" + collectionItem.getName())
                .setText(R.id.tv_desc, collectionItem.getCharacteristic())
                .setText(R.id.tv_apply_count, collectionItem.getApply_num() + "人申请")
                .setText(R.id.tv_quota, "最高可贷" + collectionItem.getLoan_quota_max() + "万")
                .setGone(R.id.layout_invalid, MyCollectionUtils.isEnable(collectionItem.getState()))
                .setGone(R.id.iv_check, !isEditMode)
                .setImageResource(R.id.iv_check, item.isChosen() ? R.drawable.selected : R.drawable.unselected);

        Glide.with(getContext())
                .load(collectionItem.getImage_url())
                .transform(new RoundedCorners(ConvertUtils.dp2px(4)))
                .into((ImageView) helper.getView(R.id.iv_pic));
    }

    /**
     * Marks every entry chosen or unchosen, then rebinds all rows so the check icons match.
     */
    public void selectAll(boolean b) {

        StreamSupport.stream(getData())
                .forEach((record) -> record.setChosen(b));

        notifyDataSetChanged();
    }

    /**
     * Returns ids of enabled entries whether or not they are chosen; an empty list yields an empty
     * result.
     */
    public List<String> getValidData() {
        return StreamSupport.stream(getData())
                .filter(record -> MyCollectionUtils.isEnable(record.getItem().getState()))
                .map(record -> record.getItem().getCollection_id())
                .collect(Collectors.toList());
    }

    /**
     * Filters on the chosen flag alone, so disabled entries that are chosen are included too.
     */
    public List<String> getSelectedData() {
        return StreamSupport.stream(getData())
                .filter(record -> record.isChosen())
                .map(record -> record.getItem().getCollection_id())
                .collect(Collectors.toList());
    }
}

/*
 * Shows the browsing history as dated sections of loan rows, with the same edit mode, invalid
 * overlay and check marks as the collection list, and paging through the load-more module. Callers
 * toggle edit mode and selection, then collect footprint ids of enabled or chosen entries,
 * skipping section headers.
 */
package com.qualalix.hzj.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.ChooseItem;
import com.qualalix.hzj.model.TrackItem;
import com.qualalix.hzj.util.MyCollectionUtils;
import com.qualalix.hzj.widget.MyViewHolder;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class TrackAdapter extends BaseSectionQuickAdapter<ChooseItem<TrackItem>, MyViewHolder> implements LoadMoreModule {

    /**
     * Read only in convert, so callers must refresh the list after changing it.
     */
    private boolean isEditMode;

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public TrackAdapter() {
        // Headers use the section layout and normal entries use the loan abstract layout.
        super(R.layout.item_section_content);
        setNormalLayout(R.layout.item_loan_abstract);
    }


    @Override
    protected void convertHeader(MyViewHolder helper, ChooseItem<TrackItem> item) {
        helper.setText(R.id.tv_header, item.getHeader());
    }


    @Override
    protected void convert(MyViewHolder helper, ChooseItem<TrackItem> item) {
        if (item == null) {
            return;
        }

        TrackItem trackItem = item.getItem();

        // The overlay is hidden for enabled states, and the check icon shows only in edit mode,
        // with a drawable matching the chosen flag.
        helper.setText(R.id.tv_name, trackItem.getOrg_name() + "-" + trackItem.getName())
                .setText(R.id.tv_desc, trackItem.getCharacteristic())
                .setText(R.id.tv_apply_count, trackItem.getApply_num() + "人申请")
                .setText(R.id.tv_quota, "最高可贷" + trackItem.getLoan_quota_max() + "万")
                .setGone(R.id.layout_invalid, MyCollectionUtils.isEnable(trackItem.getState()))
                .setGone(R.id.iv_check, !isEditMode)
                .setImageResource(R.id.iv_check, item.isChosen() ? R.drawable.selected : R.drawable.unselected);

        Glide.with(getContext())
                    .load(trackItem.getImage_url())
                    .transform(new RoundedCorners(ConvertUtils.dp2px(4)))
                    .into((ImageView) helper.getView(R.id.iv_pic));
    }

    public void selectAll(boolean b) {

        // Header entries get the chosen flag as well, but convertHeader ignores it and the id
        // queries skip headers.
        StreamSupport.stream(getData())
                .forEach((record) -> record.setChosen(b));

        notifyDataSetChanged();
    }

    public List<String> getValidData() {

        // Returns ids of enabled, non-header entries regardless of selection.
        return StreamSupport.stream(getData())
                .filter((record) -> !record.isHeader() && MyCollectionUtils.isEnable(record.getItem().getState()))
                .map((record) -> record.getItem().getFootmarks_id())
                .collect(Collectors.toList());
    }

    public List<String> getSelectedData() {
        // Chosen entries are included whether enabled or not; headers are always left out.
        return StreamSupport.stream(getData())
                .filter((record) -> !record.isHeader() && record.isChosen())
                .map((record) -> record.getItem().getFootmarks_id())
                .collect(Collectors.toList());
    }
}

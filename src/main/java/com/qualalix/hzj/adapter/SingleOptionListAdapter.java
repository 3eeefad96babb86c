/*
 * Single-choice option list: clicking a row makes it the only chosen entry, recolours the names,
 * then passes the click on to any listener set by the caller. Other code reads the chosen option
 * back or clears all choices.
 */
package com.qualalix.hzj.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.ChooseItem;
import com.qualalix.hzj.model.LoanOption;

import java.util.List;

import java8.util.Optional;
import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

public class SingleOptionListAdapter extends BaseQuickAdapter<ChooseItem<LoanOption>, BaseViewHolder> {

    /**
     * The constructor installs this as the item-click listener, and setOnItemClick also sends
     * every click here.
     */
    private OnItemClickListener mInnerOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
            ChooseItem<LoanOption> item = getItem(i);
            if (item == null) {
                return;
            }
            // Clicking the row that is already chosen changes nothing and is not forwarded to the
            // outer listener.
            if (item.isChosen()) {
                return;
            }

            StreamSupport.stream(getData())
                    .forEach(new Consumer<ChooseItem>() {
                        @Override
                        public void accept(ChooseItem chooseItem) {
                            // The comparison is by reference, so exactly the clicked holder ends
                            // up chosen even if another holder wraps an equal option.
                            chooseItem.setChosen(chooseItem == item);
                        }
                    });

            notifyDataSetChanged();

            // the outer listener defaults to this one; skip it to avoid recursion
            if (getOnItemClickListener() != null && getOnItemClickListener() != this) {
                getOnItemClickListener().onItemClick(baseQuickAdapter, view, i);
            }
        }
    };

    public SingleOptionListAdapter(List<ChooseItem<LoanOption>> data) {
        super(R.layout.item_list_single_opt, data);
        setOnItemClickListener(mInnerOnItemClickListener);
    }

    /**
     * BRVAH 3.0.14 makes setOnItemClickListener final, so every item click comes through this hook:
     * the inner handler updates choice state first, then forwards to the caller's listener.
     */
    @Override
    protected void setOnItemClick(View v, int position) {
        mInnerOnItemClickListener.onItemClick(this, v, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseItem<LoanOption> item) {

        if (item == null) {
            return;
        }

        // The option name is drawn in the accent colour when chosen and in the darker primary
        // colour otherwise.
        helper.setText(R.id.tv_name, item.getItem().getName());

        int chosenColor = ColorUtils.getColor(R.color.textColorAccent);
        int unchosenColor = ColorUtils.getColor(R.color.textColorPrimaryDark);
        helper.setTextColor(R.id.tv_name, !item.isChosen()? unchosenColor : chosenColor);
    }

    /**
     * 获取被选中的item
     */
    public ChooseItem<LoanOption> getCheckedItem() {
        // Returns the first chosen, non-null entry, or null when nothing is chosen or the list is
        // empty.
        Optional<ChooseItem<LoanOption>> match = StreamSupport.stream(getData())
                .filter((record) -> record != null && record.isChosen())
                .findFirst();

        return match.isPresent() ? match.get() : null;
    }

    /**
     * 获取被选中的数据
     */
    public LoanOption getCheckedData() {
        // Unwraps the chosen holder; null means no option is chosen.
        ChooseItem<LoanOption> checkedItem = getCheckedItem();
        if (checkedItem != null) {
            return checkedItem.getItem();
        }
        return null;
    }

    /**
     * 取消全选
     */
    public void unCheckAll() {
        // Only the flags are cleared; callers must refresh the list for the name colours to
        // update.
        StreamSupport.stream(getData())
                .filter(record -> record != null)
                .forEach((record) -> record.setChosen(false));
    }
}

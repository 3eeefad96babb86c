/*
 * Single-choice grid of loan options. Each click reaches the inner listener through
 * setOnItemClick, which moves the chosen flag, redraws the grid and forwards the click to the
 * caller's listener. The caller reads the selection with getCheckedItem or getCheckedData, and can
 * reset or preset it with unCheckAll or checkFirstItem, which change flags without redrawing.
 * Unlike the other grids, it binds with the plain BaseViewHolder.
 */
package com.qualalix.hzj.adapter;

import android.view.View;

import com.blankj.utilcode.util.CollectionUtils;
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
import java8.util.function.Predicate;
import java8.util.stream.StreamSupport;

public class GridSingleChoiceAdapter extends BaseQuickAdapter<ChooseItem<LoanOption>, BaseViewHolder> {

    public GridSingleChoiceAdapter(List<ChooseItem<LoanOption>> list) {
        super(R.layout.item_grid_match_x, list);
        // The field initializer has already run, so the listener registered here is set.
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

    private OnItemClickListener mInnerOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ChooseItem<LoanOption> item = getItem(position);
            if (item == null) {
                return;
            }
            // Clicking the chosen item does not simply clear it: checkNoLimit moves the choice to
            // the unlimited options. For example, [unlimited, A] with A chosen ends with unlimited
            // chosen, and with no unlimited option nothing stays chosen.
            if (item.isChosen()) {
                checkNoLimit();
            } else {
                // check current item
                StreamSupport.stream(getData())
                        .forEach(chooseItem -> chooseItem.setChosen(chooseItem == item));
            }
            // Switching the choice changes two rows, so the whole grid is redrawn.
            notifyDataSetChanged();

            // Inside the anonymous class `this` is the inner listener, so the check avoids calling
            // itself.
            if (getOnItemClickListener() != null && getOnItemClickListener() != this) {
                getOnItemClickListener().onItemClick(adapter, view, position);
            }
        }
    };

    @Override
    protected void convert(BaseViewHolder helper, ChooseItem<LoanOption> item) {
        if (item == null) {
            return;
        }
        LoanOption loan = item.getItem();
        if (loan == null) {
            return;
        }
        helper.setText(R.id.tv_name, loan.getName());
        helper.setBackgroundResource(R.id.tv_name, item.isChosen() ? R.drawable.shape_solid_primary_radius_4
                : R.drawable.shape_stroke_grey_radius_4);

        int accent = ColorUtils.getColor(R.color.textColorAccent);
        int primaryDark = ColorUtils.getColor(R.color.textColorPrimaryDark);
        helper.setTextColor(R.id.tv_name, item.isChosen() ? accent : primaryDark);
    }

    /**
     * Returns the first chosen non-null entry in list order, or null when none is chosen.
     */
    public ChooseItem<LoanOption> getCheckedItem() {
        Optional<ChooseItem<LoanOption>> item = StreamSupport.stream(getData())
                .filter(c -> c != null && c.isChosen())
                .findFirst();
        if (item.isPresent()) {
            return item.get();
        }
        return null;
    }

    /**
     * Unwraps the chosen entry to its LoanOption and passes null through.
     */
    public LoanOption getCheckedData() {
        ChooseItem<LoanOption> item = getCheckedItem();
        return item != null ? item.getItem() : null;
    }

    /**
     * Changes flags only; call a notify method afterwards to show the change.
     */
    public void unCheckAll() {
        StreamSupport.stream(getData())
                .filter(new Predicate<ChooseItem>() {
                    @Override
                    public boolean test(ChooseItem chooseItem) {
                        return chooseItem != null;
                    }
                })
                .forEach(new Consumer<ChooseItem>() {
                    @Override
                    public void accept(ChooseItem chooseItem) {
                        chooseItem.setChosen(false);
                    }
                });
    }

    /**
     * Chooses index 0 and clears the others. An empty list is left alone, and a null first entry
     * leaves none chosen.
     */
    public void checkFirstItem() {
        List<ChooseItem<LoanOption>> list = getData();
        if (CollectionUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ChooseItem<LoanOption> item = list.get(i);
                if (item != null) {
                    item.setChosen(i == 0);
                }
            }
        }
    }

    /**
     * Sets each entry's flag to whether its option is unlimited.
     */
    private void checkNoLimit() {
        StreamSupport.stream(getData())
                .filter(item -> item!=null)
                .forEach(new Consumer<ChooseItem<LoanOption>>() {
                    @Override
                    public void accept(ChooseItem<LoanOption> chooseItem) {
                        chooseItem.setChosen(chooseItem.getItem().isUnlimited());
                    }
                });
    }
}

/*
 * Shows one group's options as toggleable chips and keeps their chosen flags consistent on each
 * click. It works either as a multi-choice set with an exclusive "unlimited" option or as a single
 * choice that can be cleared. Clicks reach the inner listener through setOnItemClick, which
 * changes the flags, redraws the whole list and then passes the click on to any listener the
 * caller installed. convert only paints the chosen state, while unCheckAll, checkFirstItem and
 * getCheckedData let the caller reset, preset or read it.
 */
package com.qualalix.hzj.adapter;

import android.view.View;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.ChooseItem;
import com.qualalix.hzj.model.LoanOption;
import com.qualalix.hzj.widget.MyViewHolder;

import java.util.List;

import java8.util.function.Consumer;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class GridGroupSubAdapter extends BaseQuickAdapter<ChooseItem<LoanOption>, MyViewHolder> {
    // is multi choice or single choice
    private boolean isMultiChoice;

    public GridGroupSubAdapter(List<ChooseItem<LoanOption>> list) {
        super(R.layout.item_grid_wrap_x, list);
        // Field initializers run after super() returns and before this body, so the inner listener
        // already exists here.
        setOnItemClickListener(mInnerOnItemClickListener);
    }

    /**
     * Takes effect on the next click; chosen flags that are already set are not adjusted.
     */
    public void setMultiChoice(boolean multiChoice) {
        isMultiChoice = multiChoice;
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
            LoanOption loan = item.getItem();
            // Take options [unlimited, A, B] with A chosen. Clicking B clears unlimited and leaves
            // A and B chosen. Clicking unlimited then leaves only unlimited chosen.
            if (isMultiChoice) {
                if (loan.isUnlimited()) {
                    checkNoLimit();
                } else {
                    unCheckNoLimit();
                    item.setChosen(!item.isChosen());
                }
            } else {
                // 单选
                if (item.isChosen()) {
                    // Clicking the item that is already chosen clears it, so single choice can end
                    // with nothing chosen.
                    item.setChosen(false);
                } else {
                    // check current item
                    StreamSupport.stream(getData())
                            .forEach(chooseItem -> chooseItem.setChosen(chooseItem == item));
                }
            }
            // One click can change several rows, so the whole list is redrawn.
            notifyDataSetChanged();

            // Inside this anonymous class `this` is the inner listener, so the check keeps it from
            // calling itself when the caller has not installed another listener.
            if (getOnItemClickListener() != null && getOnItemClickListener() != this) {
                getOnItemClickListener().onItemClick(adapter, view, position);
            }
        }
    };

    /**
     * Afterwards exactly the unlimited options are chosen and every other option is cleared.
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

    /**
     * Clears only the unlimited options; other choices stay as they were.
     */
    private void unCheckNoLimit() {
        StreamSupport.stream(getData())
                .filter(item -> (item != null
                        && item.getItem() != null
                        && item.getItem().isUnlimited()))
                .forEach(item -> item.setChosen(false));
    }

    @Override
    protected void convert(MyViewHolder helper, ChooseItem<LoanOption> item) {
        if (item == null) {
            return;
        }
        LoanOption loan = item.getItem();
        if (loan == null) {
            return;
        }
        helper.setText(R.id.tv_name, loan.getName());
        // Chosen items get the solid primary background and accent text; the others get the grey
        // outline and primary-dark text.
        helper.setBackgroundResource(R.id.tv_name, item.isChosen() ? R.drawable.shape_solid_primary_radius_4
                : R.drawable.shape_stroke_grey_radius_4);

        int accent = ColorUtils.getColor(R.color.textColorAccent);
        int primaryDark = ColorUtils.getColor(R.color.textColorPrimaryDark);
        helper.setTextColor(R.id.tv_name, item.isChosen() ? accent : primaryDark);

    }

    /**
     * Only the flags change and nothing is notified here, so the chips show the change at the next
     * refresh.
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
     * Chooses index 0 and clears the rest. An empty list is left untouched, a null first entry
     * leaves nothing chosen, and nothing is redrawn here.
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
     * Returns the chosen options in list order, or an empty list when none is chosen.
     */
    public List<LoanOption> getCheckedData() {
        return StreamSupport.stream(getData())
                .filter(item -> item != null && item.isChosen())
                .map(ChooseItem::getItem)
                .collect(Collectors.toList());
    }

}

/*
 * Multi-choice grid of loan options in which one "unlimited" option excludes all the others. Every
 * click goes through setOnItemClick to the inner listener, which updates the chosen flags, redraws
 * the list and forwards the click to the caller's listener. convert paints each chip from its
 * flag, and unCheckAll, checkFirstItem and getCheckedData let the caller reset, preset or read the
 * selection. Unlike GridGroupSubAdapter, it has no single-choice mode.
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

public class GridMultiChoiceAdapter extends BaseQuickAdapter<ChooseItem<LoanOption>, MyViewHolder> {

    public GridMultiChoiceAdapter(List<ChooseItem<LoanOption>> list) {
        super(R.layout.item_grid_match_x, list);
        // Fields are initialized after super() returns and before this body, so the listener
        // passed here is not null.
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
            // Take options [unlimited, A, B] with A chosen. Clicking B gives A and B. Clicking
            // unlimited then gives only unlimited. Clicking A again clears unlimited and chooses
            // A.
            if (item.getItem().isUnlimited()) {
                checkNoLimit();
            } else {
                unCheckNoLimit();
                item.setChosen(!item.isChosen());
            }
            // Several rows may have changed, so the whole list is redrawn.
            notifyDataSetChanged();

            // `this` here is the inner listener itself, so the check stops it re-entering itself
            // when no other listener has replaced it.
            if (getOnItemClickListener() != null && getOnItemClickListener() != this) {
                getOnItemClickListener().onItemClick(adapter, view, position);
            }
        }
    };

    /**
     * Afterwards only the options marked unlimited are chosen.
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
     * Clears the unlimited options and leaves the other choices as they were.
     */
    private void unCheckNoLimit() {
        StreamSupport.stream(getData())
                .filter(item -> (item != null
                        && item.getItem() != null
                        && item.getItem().isUnlimited()))
                .forEach(item -> item.setChosen(false));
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
        // The chosen flag drives both this background drawable and the text color set below.
        helper.setBackgroundResource(R.id.tv_name, item.isChosen() ? R.drawable.shape_solid_primary_radius_4
                : R.drawable.shape_stroke_grey_radius_4);

        int accent = ColorUtils.getColor(R.color.textColorAccent);
        int primaryDark = ColorUtils.getColor(R.color.textColorPrimaryDark);
        helper.setTextColor(R.id.tv_name, item.isChosen() ? accent : primaryDark);

    }

    /**
     * Changes flags only; the grid shows the change after the caller notifies the adapter.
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
     * Chooses the first entry and clears all the others. It does nothing on an empty list and does
     * not redraw.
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
}

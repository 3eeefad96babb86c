/*
 * Renders option groups, each row showing the group name above a nested chip-style list of its
 * child options, driven by a fresh GridGroupSubAdapter. The sub adapter toggles the chosen flags
 * on the children, and getCheckedMap later collects those flags per group, keyed by the group's
 * code. Rows whose wrapper or LoanOption is null are left unbound.
 */
package com.qualalix.hzj.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.ChooseItem;
import com.qualalix.hzj.model.LoanOption;
import com.qualalix.hzj.widget.MyViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class GridGroupAdapter extends BaseQuickAdapter<ChooseItem<LoanOption>, MyViewHolder> {
    public GridGroupAdapter(List<ChooseItem<LoanOption>> list) {
        super(R.layout.item_grid_group, list);
    }

    @Override
    protected void convert(MyViewHolder helper, ChooseItem<LoanOption> itemT) {
        if (itemT == null) {
            return;
        }
        LoanOption loan = itemT.getItem();
        if (loan == null) {
            return;
        }
        helper.setText(R.id.tv_name, loan.getName());

        // The nested list is set up again on every bind, because a recycled row may have shown
        // another group.
        RecyclerView rv = helper.getView(R.id.sub_rv);
        setSubRecyclerView(rv, itemT);
    }

    private void setSubRecyclerView(RecyclerView rv, ChooseItem<LoanOption> item) {
        rv.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager lm = ChipsLayoutManager
                .newBuilder(getContext())
                .setChildGravity(Gravity.TOP)
                .setScrollingEnabled(false)
                .setGravityResolver((int i) -> Gravity.LEFT)
                .setOrientation(LinearLayout.VERTICAL)
                .setRowStrategy(1)
                .withLastRow(true)
                .build();
        rv.setLayoutManager(lm);
        // Recycled views keep their decorations, so adding one only when none exists stops the
        // 12dp spacing from stacking on each rebind.
        if (rv.getItemDecorationCount() <= 0) {
            rv.addItemDecoration(new SpacingItemDecoration(ConvertUtils.dp2px(12), ConvertUtils.dp2px(12)));
        }
        final GridGroupSubAdapter adapter = new GridGroupSubAdapter(item.getChildren());
        // The group's own LoanOption decides whether its children act as multi-choice or
        // single-choice.
        adapter.setMultiChoice(item.getItem().isMultiChoice());
        rv.setAdapter(adapter);
        // The tag keeps the sub adapter reachable from the view itself.
        rv.setTag(adapter);
    }

    /**
     * Builds a map from group code to chosen child codes, in data order. For example, group "A"
     * with children x and y, where only y is chosen, gives {"A": ["y"]}. Groups with nothing
     * chosen are left out, so an empty map means no choices at all.
     */
    public Map<String, List<String>> getCheckedMap() {
        Map<String, List<String>> result = new HashMap<>();
        for (ChooseItem<LoanOption> itemT : getData()) {
            List<String> list = StreamSupport.stream(itemT.getChildren())
                    .filter(ChooseItem::isChosen)
                    .map(c -> c.getItem().getCode())
                    .collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(list)) {
                result.put(itemT.getItem().getCode(), list);
            }
        }
        return result;
    }
}

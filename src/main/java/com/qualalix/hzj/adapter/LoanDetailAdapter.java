/*
 * Renders a loan's detail sections: plain title and text blocks, and titled blocks holding a
 * nested list, shown either as a vertical list or as a wrapping grid. Both nested forms share one
 * layout and one inner RecyclerView, so each bind resets the padding, decoration and layout
 * manager that the other form may have left on a recycled holder.
 */
package com.qualalix.hzj.adapter;

import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.LoanAdapterItem;
import com.qualalix.hzj.widget.MyViewHolder;
import com.qualalix.hzj.widget.deco.GridDecoration;

public class LoanDetailAdapter extends BaseMultiItemQuickAdapter<LoanAdapterItem, MyViewHolder> {

    public LoanDetailAdapter() {
        addItemType(LoanAdapterItem.VIEW_TYPE_LIST, R.layout.item_loan_title_list);
        // Grid shares the list layout; the two differ only in how convert sets up the inner
        // RecyclerView.
        addItemType(LoanAdapterItem.VIEW_TYPE_GRID, R.layout.item_loan_title_list);
        addItemType(LoanAdapterItem.VIEW_TYPE_TEXT, R.layout.item_loan_title_content);
    }

    @Override
    protected void convert(MyViewHolder helper, LoanAdapterItem item) {
        switch (item.getItemType()) {
            case LoanAdapterItem.VIEW_TYPE_TEXT:
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_content, item.getContent());
                break;
            case LoanAdapterItem.VIEW_TYPE_LIST:

                helper.setText(R.id.tv_title, item.getTitle());

                RecyclerView rv = helper.getView(R.id.rv);
                // A recycled holder may come from a grid row, so the grid's padding and spacing
                // decoration are cleared here.
                rv.setPadding(0, 0, 0, 0);
                // This adapter adds at most one decoration per inner view, so removing index 0
                // drops the one left by an earlier grid bind.
                if (rv.getItemDecorationCount() > 0) {
                    rv.removeItemDecorationAt(0);
                }
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                // A fresh adapter is created on each bind, so the inner list always reflects the
                // current item's entries.
                KeyValueAdapter keyValueAdapter = new KeyValueAdapter(item.getList());
                rv.setAdapter(keyValueAdapter);
                break;
            case LoanAdapterItem.VIEW_TYPE_GRID:
                helper.setText(R.id.tv_title, item.getTitle());

                RecyclerView rvGrid = helper.getView(R.id.rv);
                // Removing the old decoration before adding a new one keeps spacing from stacking
                // each time the holder is rebound.
                if (rvGrid.getItemDecorationCount() > 0) {
                    rvGrid.removeItemDecorationAt(0);
                }
                int spanGap = ConvertUtils.dp2px(12);
                rvGrid.addItemDecoration(new GridDecoration(spanGap));
                // With a 12dp gap, half of it (6dp in pixels) pads the left and bottom, offsetting
                // the spacing added by the decoration.
                rvGrid.setPadding(spanGap / 2, 0, 0, spanGap / 2);
                GridLoanInfoAdapter gridLoanInfoAdapter = new GridLoanInfoAdapter(item.getList());
                // Lays chips out in rows aligned left and top, with scrolling disabled, so the
                // inner grid takes its full height inside the outer list.
                ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager
                        .newBuilder(getContext())
                        .setChildGravity(Gravity.TOP)
                        .setScrollingEnabled(false)
                        .setGravityResolver(position -> Gravity.LEFT)
                        .setOrientation(1)
                        .setRowStrategy(1)
                        .withLastRow(true)
                        .build();
                rvGrid.setLayoutManager(chipsLayoutManager);
                rvGrid.setAdapter(gridLoanInfoAdapter);
                break;
        }
    }
}

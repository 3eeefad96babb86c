/*
 * Shows a partial-shadow dropdown holding a four-column grid of single-choice loan options. The
 * list passed in is shared with the adapter, and onCreate marks its first element chosen before
 * binding it. Each tap asks the adapter for its checked item and passes that item's LoanOption, or
 * null, to the OptionCallback given through setOptionCallback. setOnItemClickListener reaches the
 * adapter, which exists only after onCreate has run.
 */
package com.qualalix.hzj.widget.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.qualalix.hzj.R;
import com.qualalix.hzj.adapter.GridSingleChoiceAdapter;
import com.qualalix.hzj.model.ChooseItem;
import com.qualalix.hzj.model.LoanOption;
import com.qualalix.hzj.model.NameCodePair;

import java.util.List;

public class GridPopupWindow extends PartShadowPopupView {
    RecyclerView rv;

    private GridSingleChoiceAdapter mAdapter;
    /**
     * Same list object the adapter shows; checkFirst changes its first item's chosen flag in
     * place.
     */
    private List<ChooseItem<LoanOption>> mList;
    private OptionCallback mCallback;

    public GridPopupWindow(Context context, List<ChooseItem<LoanOption>> list) {
        super(context);
        mList = list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rv = findViewById (R.id.rv);

        initRecyclerView();
    }

    private void initRecyclerView() {
        int dp10 = ConvertUtils.dp2px(10);
        rv.setPadding(dp10, 0, dp10, 0);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Each side of every cell gets half of 12dp, so two neighbouring cells end up 12dp
            // apart, while the outer cells get 6dp plus the recycler's 10dp padding.
            final int space = ConvertUtils.dp2px(12) / 2;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = space;
                outRect.bottom = space;
                outRect.left = space;
                outRect.right = space;
            }
        });

        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Runs before the adapter is built, so the first option already shows as chosen on first
        // bind; a null or empty list gets no selection.
        checkFirst(mList);

        mAdapter = new GridSingleChoiceAdapter(mList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mCallback != null) {
                    // The callback receives the adapter's checked item rather than the item at
                    // position; with no checked item it receives null.
                    ChooseItem<LoanOption> checkedItem = mAdapter.getCheckedItem();
                    mCallback.onItemClick(checkedItem == null ? null : checkedItem.getItem());
                }
            }
        });
        rv.setAdapter(mAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popupwin_rv;
    }

    private void checkFirst(List<ChooseItem<LoanOption>> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            list.get(0).setChosen(true);
        }
    }

    private void resetItem(List<ChooseItem<NameCodePair>> list) {
        unCheckIterate(list);
    }

    /**
     * Null entries are skipped and only top-level items are cleared.
     */
    private void unCheckIterate(List<ChooseItem<NameCodePair>> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            for (ChooseItem<NameCodePair> item : list) {
                if (item == null) continue;
                item.setChosen(false);
            }
        }
    }

    public void setOptionCallback(OptionCallback optionCallback) {
        mCallback = optionCallback;
    }

    /**
     * Replaces the listener set in initRecyclerView, so the OptionCallback stops receiving
     * onItemClick after this call.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mAdapter.setOnItemClickListener(onItemClickListener);
    }
}

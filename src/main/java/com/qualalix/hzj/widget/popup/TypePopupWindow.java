/*
 * Shows a 250dp dropdown of loan types in a four-column multi-choice grid, with a reset and
 * confirm bar added to its footer. Nothing is pre-selected; the adapter works on the shared list
 * passed to the constructor. Reset unchecks everything through the adapter, redraws and calls
 * onReset. Confirm hands the adapter's checked options to onConfirmType.
 */
package com.qualalix.hzj.widget.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.qualalix.hzj.R;
import com.qualalix.hzj.adapter.GridMultiChoiceAdapter;
import com.qualalix.hzj.model.ChooseItem;
import com.qualalix.hzj.model.LoanOption;
import com.qualalix.hzj.model.NameCodePair;

import java.util.List;

/**
 * DESC:贷款种类
 */
public class TypePopupWindow extends PartShadowPopupView {
    RecyclerView rv;

    private GridMultiChoiceAdapter mAdapter;
    private List<ChooseItem<LoanOption>> mList;
    private OptionCallback mCallback;

    public TypePopupWindow(Context context, List<ChooseItem<LoanOption>> list) {
        super(context);
        mList = list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout rootView = findViewById (R.id.layout_root);
        rootView.getLayoutParams().height = ConvertUtils.dp2px(250);
        LinearLayout layoutFooter = findViewById (R.id.layout_footer);
        // Passing layoutFooter as parent gives the bar LinearLayout params, while false leaves the
        // attaching to addView.
        layoutFooter.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_dropdown_action_bar, layoutFooter, false));

        rv = findViewById (R.id.rv);
        initRecyclerView();
        // Runs after the footer bar is added, so the button lookups also cover the inflated bar.
        initActionBar();
    }

    private void initRecyclerView() {
        int dp10 = ConvertUtils.dp2px(10);
        rv.setPadding(dp10, 0, dp10, 0);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Example: 12dp halved gives 6dp per side, so neighbouring cells sit 12dp apart and
            // the outer cells also get the 10dp padding.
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

        // Unlike the quota and grid popups, no item is checked first, so cells start with whatever
        // chosen flags the list already holds.
        mAdapter = new GridMultiChoiceAdapter(mList);
        rv.setAdapter(mAdapter);
    }

    private void initActionBar() {
        findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full redraw follows so every cell shows its cleared state.
                mAdapter.unCheckAll();
                mAdapter.notifyDataSetChanged();
                if (mCallback != null) {
                    mCallback.onReset();
                }
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onConfirmType(mAdapter.getCheckedData());
                }
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popupwin_rv;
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
}

/*
 * Shows a partial-shadow dropdown listing loan options in one column, with a BottomDivider
 * decoration on the rows. The constructor's list goes to the adapter unchanged and nothing is
 * pre-selected. Tapping a row passes the LoanOption at that position to the OptionCallback.
 * setOnItemClickListener needs the adapter that onCreate builds.
 */
package com.qualalix.hzj.widget.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.qualalix.hzj.R;
import com.qualalix.hzj.adapter.SingleOptionListAdapter;
import com.qualalix.hzj.model.ChooseItem;
import com.qualalix.hzj.model.LoanOption;
import com.qualalix.hzj.widget.deco.BottomDivider;

import java.util.List;

public class ListPopupWindow extends PartShadowPopupView {
    RecyclerView rv;

    private SingleOptionListAdapter mAdapter;
    private List<ChooseItem<LoanOption>> mList;
    private OptionCallback mCallback;

    public ListPopupWindow(Context context, List<ChooseItem<LoanOption>> list) {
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
        // Only the left edge is padded, by 16dp; right, top and bottom stay at 0.
        rv.setPadding(ConvertUtils.dp2px(16), 0, 0, 0);
        rv.addItemDecoration(new BottomDivider());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new SingleOptionListAdapter(mList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mCallback != null) {
                    // Unlike the grid popup, this uses the clicked position directly, so the
                    // callback gets the tapped row's option whatever the adapter treats as
                    // checked.
                    mCallback.onItemClick(mAdapter.getItem(position).getItem());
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

    private void resetItem(List<ChooseItem<LoanOption>> list) {
        unCheckIterate(list);
    }

    /**
     * Null entries are skipped and only the top level is cleared; children keep their flags.
     */
    private void unCheckIterate(List<ChooseItem<LoanOption>> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            for (ChooseItem<LoanOption> item : list) {
                if (item == null) continue;
                item.setChosen(false);
            }
        }
    }

    public void setOptionCallback(OptionCallback optionCallback) {
        mCallback = optionCallback;
    }

    /**
     * Replaces the listener set in initRecyclerView, so the OptionCallback no longer hears taps.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mAdapter.setOnItemClickListener(onItemClickListener);
    }
}

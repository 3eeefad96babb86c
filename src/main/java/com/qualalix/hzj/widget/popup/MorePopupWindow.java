/*
 * Shows a full-height dropdown of grouped loan options with a reset and confirm bar added to its
 * footer. onCreate stretches the root, inflates the bar into the footer, sets up the grouped list,
 * then wires the buttons. Reset clears the chosen flag of every second-level item in the shared
 * list, redraws and calls onReset. Confirm passes the adapter's checked map, string keys to string
 * lists, to onConfirmMore.
 */
package com.qualalix.hzj.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.qualalix.hzj.R;
import com.qualalix.hzj.adapter.GridGroupAdapter;
import com.qualalix.hzj.model.ChooseItem;
import com.qualalix.hzj.model.LoanOption;

import java.util.List;

import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

public class MorePopupWindow extends PartShadowPopupView {
    RecyclerView rv;

    private GridGroupAdapter mAdapter;
    private List<ChooseItem<LoanOption>> mList;
    private OptionCallback mCallback;

    public MorePopupWindow(Context context, List<ChooseItem<LoanOption>> list) {
        super(context);
        mList = list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout rootView = findViewById (R.id.layout_root);
        // The popup takes the full available height.
        rootView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        LinearLayout layoutFooter = findViewById (R.id.layout_footer);
        // Passing layoutFooter as parent lets the bar's root attributes be read as LinearLayout
        // params, while false leaves the attaching to the explicit addView.
        layoutFooter.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_dropdown_action_bar, layoutFooter, false));

        rv = findViewById (R.id.rv);
        initRecyclerView();
        // Runs after the footer bar is added, so its findViewById calls also search the inflated
        // bar's views.
        initActionBar();
    }

    private void initRecyclerView() {
        // The grid look of each group comes from GridGroupAdapter; this recycler itself is a plain
        // vertical list.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new GridGroupAdapter(mList);
        rv.setAdapter(mAdapter);
    }

    private void initActionBar() {
        findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags change on the shared list outside the adapter, hence the full notify that
                // follows; the group items themselves keep their flags.
                unCheckChildren(mList);
                mAdapter.notifyDataSetChanged();
                if (mCallback != null) {
                    mCallback.onReset();
                }
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(view->{
            if (mCallback != null) {
                mCallback.onConfirmMore(mAdapter.getCheckedMap());
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popupwin_rv;
    }

    /**
     * Recurses to any depth, unlike unCheckChildren, which clears exactly one level; null entries
     * are skipped, and a null or empty child list ends the recursion.
     */
    private void unCheckIterate(List<ChooseItem<LoanOption>> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            for (ChooseItem<LoanOption> item : list) {
                if (item == null) continue;
                item.setChosen(false);
                unCheckIterate(item.getChildren());
            }
        }
    }

    private void unCheckChildren(List<ChooseItem<LoanOption>> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            // Example: group A with 2 children and group B with 3 flatten to 5 items, and all 5
            // are set unchosen while A and B stay as they are.
            StreamSupport.stream(list)
                    .flatMap(item -> StreamSupport.stream(item.getChildren()))
                    .forEach(new Consumer<ChooseItem<LoanOption>>() {
                        @Override
                        public void accept(ChooseItem<LoanOption> item) {
                            item.setChosen(false);
                        }
                    });
        }
    }

    public void setOptionCallback(OptionCallback optionCallback) {
        mCallback = optionCallback;
    }

}

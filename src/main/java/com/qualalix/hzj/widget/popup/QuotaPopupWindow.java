/*
 * Shows a 250dp dropdown where the user either picks a preset quota from a four-column
 * single-choice grid or types a minimum and maximum. Typing any text clears every grid choice, and
 * tapping a grid item empties both fields. Confirm parses both fields, checks the range only when
 * no preset is chosen, and passes the chosen option or null with both numbers to onConfirmQuota.
 * Reset checks the first preset again, clears the fields and calls onReset.
 */
package com.qualalix.hzj.widget.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.qualalix.hzj.R;
import com.qualalix.hzj.adapter.GridSingleChoiceAdapter;
import com.qualalix.hzj.model.ChooseItem;
import com.qualalix.hzj.model.LoanOption;
import com.qualalix.hzj.model.NameCodePair;
import com.qualalix.hzj.util.MyLogUtil;
import com.qualalix.hzj.widget.SimpleTextWatcher;
import com.qualalix.hzj.widget.deco.GridDecoration;

import java.util.List;

/**
 *    DESC:额度
 */
public class QuotaPopupWindow extends PartShadowPopupView {
    RecyclerView rv;

    private GridSingleChoiceAdapter mAdapter;
    private List<ChooseItem<LoanOption>> mList;
    private OptionCallback mCallback;

    /**
     * Assigned in initActionBar, which runs after initRecyclerView; the grid listener reads these
     * only on later taps, when they are set.
     */
    private EditText mEtMin;
    private EditText mEtMax;

    public QuotaPopupWindow(Context context, List<ChooseItem<LoanOption>> list) {
        super(context);
        mList = list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        final LinearLayout layoutRoot = findViewById (R.id.layout_root);
        layoutRoot.getLayoutParams().height = ConvertUtils.dp2px(250);

        rv = findViewById (R.id.rv);

        initRecyclerView();
        initActionBar();
    }

    private void initRecyclerView() {
        int dp10 = ConvertUtils.dp2px(10);
        rv.setPadding(dp10, 0, dp10, 0);
        // GridDecoration receives the full 12dp gap value.
        rv.addItemDecoration(new GridDecoration(ConvertUtils.dp2px(12)));

        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The first preset starts checked, so with a non-empty list a confirm without typing sends
        // that preset and skips the range checks.
        checkFirst(mList);

        mAdapter = new GridSingleChoiceAdapter(mList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Emptying the fields fires their watchers, but those act only on non-empty text,
                // so the grid choice just made is kept.
                mEtMin.setText("");
                mEtMax.setText("");
            }
        });
        rv.setAdapter(mAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popupwin_quota;
    }

    private void initActionBar() {
        mEtMin = findViewById(R.id.et_min);
        mEtMax = findViewById(R.id.et_max);
        findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the fields after re-checking cannot undo it, since the watchers ignore
                // empty text.
                mAdapter.checkFirstItem();
                mAdapter.notifyDataSetChanged();
                mEtMin.setText("");
                mEtMax.setText("");
                if (mCallback != null) {
                    mCallback.onReset();
                }
            }
        });

        mEtMin.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even a lone "." or "-", unchecks all presets and switches to
                // typed-range mode.
                if (!TextUtils.isEmpty(s.toString())) {
                    mAdapter.unCheckAll();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mEtMax.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mAdapter.unCheckAll();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or unparseable text reads as 0.
                float min = parseNum(mEtMin.getText().toString());
                float max = parseNum(mEtMax.getText().toString());

                // PS: 检查非配置项目
                if (mAdapter.getCheckedData() == null) {
                    // Example: min 0.05 fails this check; min 5 with max 300 fails the next; min
                    // 50 with max 20 fails the third; min 5 with max 20 passes. An empty max reads
                    // as 0, so any valid min then fails min > max.
                    if (min < 0.1f) {
                        ToastUtils.showShort("最低价0.1万元");
                        return;
                    }
                    if (max > 200f) {
                        ToastUtils.showShort("最高价200万元");
                        return;
                    }
                    if (min > max) {
                        ToastUtils.showShort("最高价小于最低价，请正确填写");
                        return;
                    }
                }

                if (mCallback != null) {
                    // With a preset chosen, min and max are the raw parsed fields, usually 0
                    // because a grid tap empties both.
                    mCallback.onConfirmQuota(mAdapter.getCheckedData(), min, max);
                }
            }
        });
    }

    /**
     * Empty text returns 0 at once; a parse failure is logged and also yields 0, so "" and "abc"
     * both become 0, while "1e2" parses as 100.
     */
    private float parseNum(String data) {
        float num = 0f;
        if (TextUtils.isEmpty(data)) {
            return num;
        }
        try {
            num = Float.parseFloat(data);
        } catch (Exception e) {
            MyLogUtil.error("parseNum err:" + e);
        }
        return num;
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
}

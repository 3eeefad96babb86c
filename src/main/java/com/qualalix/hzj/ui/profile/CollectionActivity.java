/*
 * Shows the user's saved loans in a two-column paged grid and lets them select and remove entries.
 * Each page is requested through the shared mBody, whose page number loadData sets. Only non-null
 * items that pass MyCollectionUtils.isEnable are wrapped in ChooseItem and handed to setupData.
 * The title-bar text toggles edit mode through switchEditMode, which shows a footer with a
 * select-all box and a cancel button. mDataWatchFlag stops the box and the per-item selection from
 * triggering each other, and a successful delete leaves edit mode and reloads the list.
 */
package com.qualalix.hzj.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.deadline.statebutton.StateButton;
import com.qualalix.hzj.R;
import com.qualalix.hzj.adapter.LoanCollectionAdapter;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.CollectionListBody;
import com.qualalix.hzj.api.body.IdListBody;
import com.qualalix.hzj.api.error.ApiException;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.observer.ApiPageItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.api.result.ApiPageItemsResult;
import com.qualalix.hzj.base.RecyclerViewActivity;
import com.qualalix.hzj.model.ChooseItem;
import com.qualalix.hzj.model.CollectionItem;
import com.qualalix.hzj.model.LoanItem;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.ui.loan.LoanDetailActivity;
import com.qualalix.hzj.util.MyCollectionUtils;
import com.qualalix.hzj.widget.MyViewHolder;
import com.qualalix.hzj.widget.deco.GridDecoration;

import io.reactivex.disposables.Disposable;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class CollectionActivity extends RecyclerViewActivity<ChooseItem<CollectionItem>> {

    private LoanCollectionAdapter mAdapter;
    /**
     * Footer holding the select-all box and the cancel button; it is hidden whenever edit mode is
     * off.
     */
    private View                  mFooterView;
    private CheckBox              mBoxSelectAll;

    // 数据监控标识, 用于控制全选按钮的选中状态不影响数据
    private boolean mDataWatchFlag;
    // 编辑状态
    private boolean mIsEditMode;
    /**
     * Reused for every page request; loadData overwrites only its page number, so any other fields
     * carry over between loads.
     */
    private CollectionListBody mBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initActionBar ends in switchEditMode, which calls mAdapter, so newAdapter must already
        // have run by this point; mBody is created before the refresh so loadData has a body to
        // write the page into.
        initActionBar();
        // 初始化请求体
        mBody = new CollectionListBody();
        // 首次自动触发请求
        mViewBinding.refreshLayout.autoRefresh();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // 由于需要显示两列，设置manager样式
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // 8dp in pixels; GridDecoration spaces the items with it, and half of it becomes the
        // list's own padding on every side.
        int padding = ConvertUtils.dp2px(8f);
        // 设置recyclerView中item的边距 以及 rv外边距
        mViewBinding.rv.addItemDecoration(new GridDecoration(padding));
        mViewBinding.rv.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
    }

    @Override
    public BaseQuickAdapter<ChooseItem<CollectionItem>, ? extends MyViewHolder> newAdapter() {
        mAdapter = new LoanCollectionAdapter();
        // 设置开启加载更多
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter,
                View view, int position) {
                ChooseItem<CollectionItem> chosenItem = mAdapter.getItem(position);
                // 如果是编辑模式，进行选中操作
                if (mAdapter.isEditMode()) {
                    // The chosen flag lives on the ChooseItem wrapper, so toggling it and
                    // redrawing only that row is enough to change the tick.
                    chosenItem.setChosen(!chosenItem.isChosen());
                    mAdapter.notifyItemChanged(position);
                    // 更新选择是否全选
                    List<String> selectedData = mAdapter.getSelectedData();
                    if (CollectionUtils.isEmpty(selectedData)) {
                        // 仅在状态实际改变时回调会触发，此时才需要跳过
                        mDataWatchFlag = mBoxSelectAll.isChecked();
                        mBoxSelectAll.setChecked(false);
                    } else if (selectedData.size() == mAdapter.getValidData().size()) {
                        mDataWatchFlag = !mBoxSelectAll.isChecked();
                        mBoxSelectAll.setChecked(true);
                    }
                } else {
                    // 非编辑模式则进行跳转
                    CollectionItem item = chosenItem.getItem();
                    // The detail screen is started with a LoanItem, so one is built holding only
                    // the entry's id and product type name and code.
                    LoanItem loanItem = new LoanItem();
                    loanItem.setId(item.getId());
                    loanItem.setProduct_type_name(item.getType_name());
                    loanItem.setProduct_type_code(item.getType_code());
                    LoanDetailActivity.startActivity(loanItem, null);
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected void loadData(int pageNo) {
        // 设置请求页号来控制加载更多功能
        mBody.setPage(pageNo);
        getCollection(mBody);
    }

    @Override
    public String getActionBarTitle() {
        return "我的收藏";
    }

    private void getCollection(CollectionListBody body) {
        ApiService.getCollectionApi()
            .getCollectionList(body)
            .compose(RxSchedulers.ioMain())
            .compose(bindUntilDestroy())
            .subscribe(new ApiPageItemsObserver<CollectionItem>() {
                @Override
                public void onStart(Disposable d) {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onApiSuccess(ApiPageItemsResult<CollectionItem> apiResult) {
                    List<CollectionItem> items = apiResult.getItems();
                    List<ChooseItem<CollectionItem>> chooseItems = null;
                    // An empty or missing list leaves chooseItems null, the same value passed on
                    // failure, so setupData gets one value for "nothing loaded" in both cases.
                    if (CollectionUtils.isNotEmpty(items)) {
                        // Drops null entries and any whose state fails MyCollectionUtils.isEnable,
                        // then wraps each remaining item in a ChooseItem.
                        chooseItems = StreamSupport.stream(items).filter(temp -> temp != null && MyCollectionUtils
                            .isEnable(temp.getState())).map(ChooseItem::new).collect(Collectors.toList());
                    }
                    setupData(chooseItems);
                }

                @Override
                public void onApiError(ApiException apiException) {
                    super.onApiError(apiException);
                    // 请求失败则直接传入null数据
                    setupData(null);
                }
            });
    }

    // 初始化actionbar
    private void initActionBar() {
        // Inflated without a parent so it can be added to layoutFooter below; it starts hidden and
        // switchEditMode decides its visibility afterwards.
        mFooterView = LayoutInflater.from(mActivity)
            .inflate(R.layout.layout_collection_footer, null, false);
        mFooterView.setVisibility(View.GONE);
        // 添加至底部
        mViewBinding.layoutFooter.addView(mFooterView);
        getTitleRightTextView().setTextColor(ColorUtils.getColor(R.color.textColorAccent));
        // 全选选择框
        mBoxSelectAll = mFooterView.findViewById(R.id.check_box_select_all);
        mBoxSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A set flag means the change came from the item-click handler syncing the box.
                // The flag is used up once and selectAll is skipped, so only real taps on the box
                // select or clear every item.
                if (mDataWatchFlag) {
                    mDataWatchFlag = false;
                    return;
                }
                mAdapter.selectAll(isChecked);
            }
        });
        // 点击底部取消收藏
        StateButton btnCancel = mFooterView.findViewById(R.id.btn_cancel_collect);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> selectedData = mAdapter.getSelectedData();
                // Nothing is sent when no item is selected.
                if (CollectionUtils.isNotEmpty(selectedData)) {
                    deleteCollection(new IdListBody(selectedData));
                }
            }
        });
        // mIsEditMode is still false here, so the screen starts showing 管理, with the footer hidden
        // and the adapter out of edit mode.
        switchEditMode(mIsEditMode);
    }

    // 切换编辑模式，适配信息
    private void switchEditMode(boolean isEditMode) {
        final TextView textView = getTitleRightTextView();
        textView.setText(isEditMode ? "完成" : "管理");
        // 切换底部的菜单
        setVisibleOrGone(mFooterView, isEditMode);
        // Each call replaces the previous listener. The listener flips the field and calls this
        // method again, which keeps the field, the title text and the footer in step.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsEditMode = !mIsEditMode;
                switchEditMode(mIsEditMode);
            }
        });
        // 选中模式影响item的显示状态，需要更新列表
        mAdapter.setEditMode(isEditMode);
        mAdapter.notifyDataSetChanged();
    }

    // 删除收藏内容
    private void deleteCollection(IdListBody body) {
        ApiService.getCollectionApi()
            .deleteCollection(body)
            .compose(RxSchedulers.ioMain())
            .compose(bindUntilDestroy())
            .subscribe(new ApiItemsObserver<Object>() {
                @Override
                public void onStart(Disposable d) {
                    // The progress indicator covers the whole delete request and is hidden again
                    // in onComplete.
                    showLoadingProgress();
                }

                @Override
                public void onComplete() {
                    hideLoadingProgress();
                }

                @Override
                public void onApiSuccess(ApiItemsResult<Object> apiResult) {
                    // Leave edit mode and reload from the first page, so the deleted items
                    // disappear. The flag is reset too, so the next 管理 enters edit mode again.
                    mIsEditMode = false;
                    switchEditMode(false);
                    mViewBinding.refreshLayout.autoRefresh();
                }
            });
    }
}

/*
 * Lists the user's browsing history in a two-column grid, grouped under header rows, and lets the
 * user select entries and delete them. Pages come from the track API as an ordered map of group
 * key to items. getTrack keeps only enabled items, wraps them as ChooseItem and puts a header row
 * before each new group, then hands the page to setupData. The title's right text toggles edit
 * mode, which shows a footer with a select-all box and a delete button. In edit mode item taps
 * toggle selection; otherwise they open the product detail screen. A successful delete leaves edit
 * mode and refreshes the list.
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
import com.qualalix.hzj.adapter.TrackAdapter;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.CollectionListBody;
import com.qualalix.hzj.api.body.IdListBody;
import com.qualalix.hzj.api.body.PageBody;
import com.qualalix.hzj.api.error.ApiException;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.base.RecyclerViewActivity;
import com.qualalix.hzj.model.ChooseItem;
import com.qualalix.hzj.model.LoanItem;
import com.qualalix.hzj.model.TrackItem;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.ui.loan.LoanDetailActivity;
import com.qualalix.hzj.util.MyCollectionUtils;
import com.qualalix.hzj.util.MyLogUtil;
import com.qualalix.hzj.widget.MyViewHolder;
import com.qualalix.hzj.widget.deco.GridDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import java8.util.Optional;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class TrackActivity extends RecyclerViewActivity<ChooseItem<TrackItem>> {

    /**
     * Created in newAdapter and used by the footer and title handlers, so those handlers must be
     * set up after it exists.
     */
    private TrackAdapter mAdapter;

    /**
     * Reused for every page; loadData changes only its page number before each request.
     */
    private PageBody mBody;

    /**
     * Mirrors the title toggle; switchEditMode takes it as a parameter, and the title click flips
     * it before calling again.
     */
    private boolean mIsEditMode;

    /**
     * Footer row holding the select-all box and the delete button, hidden outside edit mode.
     */
    private View mFooterView;

    private CheckBox mBoxSelectAll;
    /**
     * Set just before the select-all box is changed from code, so its listener skips one call and
     * does not run selectAll over the whole list. It is set true only when setChecked will really
     * change the state, because CompoundButton fires the listener only on a change.
     */
    private boolean mDataWatchFlag;

    @Override
    public BaseQuickAdapter<ChooseItem<TrackItem>, ? extends MyViewHolder> newAdapter() {
        mAdapter = new TrackAdapter();
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChooseItem<TrackItem> item = mAdapter.getItem(position);
                // In edit mode a tap toggles that row's choice, then keeps the select-all box in
                // step without letting it reselect everything.
                if (mAdapter.isEditMode()) {
                    item.setChosen(!item.isChosen());
                    mAdapter.notifyItemChanged(position);
                    List<String> selectedData = mAdapter.getSelectedData();
                    // Example: the box is checked and the last chosen row is unchosen, so the
                    // selection is empty; the flag becomes true, setChecked(false) fires the
                    // listener, which sees the flag, clears it and returns. Had the box been
                    // unchecked already, the flag stays false and setChecked fires nothing.
                    if (CollectionUtils.isEmpty(selectedData)) {
                        mDataWatchFlag = mBoxSelectAll.isChecked();
                        mBoxSelectAll.setChecked(false);
                    } else if (selectedData.size() == mAdapter.getValidData().size()) {
                        mDataWatchFlag = !mBoxSelectAll.isChecked();
                        mBoxSelectAll.setChecked(true);
                    }
                } else if (!item.isHeader()) {
                    // The detail screen receives only the id and product type, copied from the
                    // track item. A date header is no product and opens nothing.
                    TrackItem trackItem = item.getItem();
                    LoanItem loanItem = new LoanItem();
                    loanItem.setId(trackItem.getId());
                    loanItem.setProduct_type_name(trackItem.getType_name());
                    loanItem.setProduct_type_code(trackItem.getType_code());
                    LoanDetailActivity.startActivity(loanItem, null);
                }
            }
        });
        return mAdapter;
    }

    @Override
    public String getActionBarTitle() {
        return "我的足迹";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initActionBar runs after super.onCreate because it calls switchEditMode, which needs
        // mAdapter; mBody is set before the refresh starts, since loadData writes the page into
        // it.
        initActionBar();
        mBody = new CollectionListBody();
        mViewBinding.refreshLayout.autoRefresh();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // The decoration gets 8 dp and the list is padded with half of that on every side; e.g. at
        // 3x density 8 dp is 24 px and the padding is 12 px.
        int size = ConvertUtils.dp2px(8);
        mViewBinding.rv.addItemDecoration(new GridDecoration(size));
        int halfSize = size / 2;
        mViewBinding.rv.setPadding(halfSize, halfSize, halfSize, halfSize);
    }

    @Override
    protected void loadData(int pageNumber) {
        // The same body is changed for each page, so a request always carries the latest page
        // number.
        mBody.setPage(pageNumber);
        getTrack(mBody);
    }

    private void getTrack(PageBody body) {
        ApiService.getTrackApi().getTrackList(body)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<LinkedHashMap<String, List<TrackItem>>>() {
                    @Override
                    public void onApiError(ApiException e) {
                        // Still calls setupData, with null, so the list side receives a result for
                        // this page even when the request fails.
                        super.onApiError(e);
                        setupData(null);
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<LinkedHashMap<String, List<TrackItem>>> result) {
                        // Rows are built in map order; LinkedHashMap keeps the server's key order,
                        // so groups appear in that order.
                        List<ChooseItem<TrackItem>> list = new ArrayList<>();
                        LinkedHashMap<String, List<TrackItem>> data = result.getFirstItem();
                        if (data != null) {
                            Set<String> keys = data.keySet();
                            for (String key : keys) {
                                List<TrackItem> itemList = data.get(key);
                                if (CollectionUtils.isNotEmpty(itemList)) {
                                    List<ChooseItem<TrackItem>> originList =
                                            StreamSupport.stream(itemList)
                                                    .filter(new Predicate<TrackItem>() {
                                                        @Override
                                                        public boolean test(TrackItem trackItem) {
                                                            // Drops null items and those whose state
                                                            // MyCollectionUtils.isEnable rejects.
                                                            return trackItem != null
                                                                    && MyCollectionUtils.isEnable(trackItem.getState());
                                                        }
                                                    })
                                                    .map(new Function<TrackItem, ChooseItem<TrackItem>>() {
                                                        @Override
                                                        public ChooseItem<TrackItem> apply(TrackItem item) {
                                                            return new ChooseItem<>(item);
                                                        }
                                                    }).collect(Collectors.<ChooseItem<TrackItem>>toList());
                                    // A group whose items are all dropped gets no header at all.
                                    if (CollectionUtils.isNotEmpty(originList)) {
                                        // A later page checks the rows already in the adapter, so a
                                        // group that continues from an earlier page does not get a
                                        // second header; the first page replaces those rows.
                                        Optional<ChooseItem<TrackItem>> optional =
                                                StreamSupport.stream(isFirstPage() ? list : mAdapter.getData())
                                                        .filter(new Predicate<ChooseItem<TrackItem>>() {
                                                            @Override
                                                            public boolean test(ChooseItem<TrackItem> item) {
                                                                return key.equals(item.getHeader());
                                                            }
                                                        }).findAny();
                                        boolean headerContains = optional != null && optional.isPresent();
                                        MyLogUtil.warn("headerContains:" + headerContains);
                                        if (!headerContains) {
                                            MyLogUtil.warn("add key :" + key);
                                            // A header row has no item and carries the key, which
                                            // is what the duplicate check compares with getHeader.
                                            ChooseItem<TrackItem> headerItem = new ChooseItem<>(null, key);
                                            list.add(headerItem);
                                        }
                                        // Items follow their new header or, for a continuing
                                        // group, the rows already in the adapter.
                                        list.addAll(originList);
                                    }
                                }
                            }
                        }
                        // setupData gets the whole page, which is empty when nothing passed the
                        // filter.
                        setupData(list);
                    }

                    // The empty overrides replace the base observer's start and completion
                    // handling, so list loads show no progress dialog.
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initActionBar() {
        // Inflated without a parent and added to layoutFooter; it starts hidden, and
        // switchEditMode decides its visibility.
        mFooterView = LayoutInflater.from(mActivity).inflate(R.layout.layout_track_footer, null, false);
        mFooterView.setVisibility(View.GONE);
        mViewBinding.layoutFooter.addView(mFooterView);

        getTitleRightTextView().setTextColor(ColorUtils.getColor(R.color.textColorAccent));

        mBoxSelectAll = mFooterView.findViewById(R.id.check_box_select_all);
        mBoxSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change made from code after mDataWatchFlag is set is consumed here; only a
                // change the user makes selects or clears every row.
                if (mDataWatchFlag){
                    mDataWatchFlag = false;
                    return;
                }
                mAdapter.selectAll(isChecked);
            }
        });
        StateButton btnCancelTrack = mFooterView.findViewById(R.id.btn_cancel_collect);
        btnCancelTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the selected ids; with nothing selected the tap does nothing.
                List<String> selectedData = mAdapter.getSelectedData();
                if (CollectionUtils.isNotEmpty(selectedData)) {
                    deleteTrack(new IdListBody(selectedData));
                }
            }
        });
        // Applies the starting mode and attaches the title click handler.
        switchEditMode(mIsEditMode);
    }

    /**
     * Sets the title text to 完成 (done) in edit mode or 管理 (manage) otherwise, sets footer
     * visibility and the adapter mode, then redraws every row so the selection marks appear or
     * disappear.
     */
    private void switchEditMode(boolean isEditMode) {
        TextView titleRightTextView = getTitleRightTextView();

        titleRightTextView.setText(isEditMode ? "完成" : "管理");
        setVisibleOrGone(mFooterView, isEditMode);

        // The listener is replaced on each call; it flips the field and calls back here, so the
        // field and the shown mode stay equal.
        titleRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsEditMode = !mIsEditMode;
                switchEditMode(mIsEditMode);
            }
        });
        mAdapter.setEditMode(isEditMode);
        mAdapter.notifyDataSetChanged();
    }

    private void deleteTrack(IdListBody body) {
        ApiService.getTrackApi().deleteTrack(body)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<Object>() {
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<Object> result) {
                        // After deleting, edit mode is left (the flag too, so the next 管理 enters it
                        // again) and the list reloads from the start.
                        mIsEditMode = false;
                        switchEditMode(false);
                        mViewBinding.refreshLayout.autoRefresh();
                    }
                });
    }
}

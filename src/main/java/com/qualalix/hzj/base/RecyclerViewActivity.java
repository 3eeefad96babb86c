/*
 * Paged list screen built on the recycler layout. Pull-to-refresh resets to the first page, and
 * the adapter's load-more module advances one page; both call the subclass's loadData with the
 * page number. The subclass hands each page's items back through setupData, which replaces or
 * appends adapter data and ends the refresh. setupData also finishes or ends load-more by
 * comparing the list length with the page size, and puts an empty view in place. The page counter
 * is shared by both listeners and setupData.
 */
package com.qualalix.hzj.base;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.qualalix.hzj.R;
import com.qualalix.hzj.widget.MyViewHolder;

import java.util.List;

public abstract class RecyclerViewActivity<T> extends BaseRecyclerViewActivity {
    /**
     * Pages count from 1, and a page holding fewer than 10 items is treated as the last one.
     */
    public static final int PAGE_START = 1;
    public static final int PAGE_SIZE = 10;
    /**
     * The page requested most recently; setupData reads it to choose between replacing and
     * appending, so it must still match the page whose data is being set.
     */
    private int mPage = PAGE_START;
    private BaseQuickAdapter<T, ? extends MyViewHolder> mAdapter;

    protected int getPageStart() {
        return PAGE_START;
    }

    protected int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * True for the page a refresh requested, which makes setupData replace the data rather than
     * append to it.
     */
    protected boolean isFirstPage() {
        return mPage == getPageStart();
    }

    public BaseQuickAdapter<T, ? extends BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because both init steps use mViewBinding.
        super.onCreate(savedInstanceState);
        initRefreshLayout();
        initRecyclerView();
    }

    protected abstract void loadData(int pageIndex);

    /**
     * Load-more on the refresh layout is turned off, because paging comes from the adapter's
     * load-more module and the refresh layout handles only pull-down.
     */
    private void initRefreshLayout() {
        // 刷新控件
        mViewBinding.refreshLayout.setEnableLoadMore(false).setEnableAutoLoadMore(false)
                .setEnableLoadMoreWhenContentNotFull(false)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        // The page resets before loading so the result is treated as the first
                        // page.
                        mPage = getPageStart();
                        loadData(mPage);
                    }
                });
    }

    protected void initRecyclerView() {
        RecyclerView recyclerView = mViewBinding.rv;
        recyclerView.setLayoutManager(getLayoutManager());
        closeDefaultAnimator(recyclerView);
        mAdapter = newAdapter();
        // The listener is attached only when newAdapter returns an adapter with load-more already
        // enabled; otherwise the list never goes past the first page.
        if (mAdapter.getLoadMoreModule().isEnableLoadMore()) {
            mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Advanced before the request, so setupData sees a later page and appends;
                    // e.g. after page 1, scrolling to the end requests page 2.
                    ++mPage;
                    loadData(mPage);
                }
            });
        }
        recyclerView.setAdapter(mAdapter);
    }

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    public abstract BaseQuickAdapter<T, ? extends MyViewHolder> newAdapter();

    /**
     * Zero durations and no change animations make updates redraw items in place instead of
     * animating them.
     */
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator == null) {
            return;
        }
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    private void setEmptyView() {
        // Set only when no empty layout with children exists yet, so an empty view the subclass
        // already set is kept.
        if (mAdapter.getEmptyLayout() == null || mAdapter.getEmptyLayout().getChildCount() == 0) {
            mAdapter.setEmptyView(R.layout.layout_empty_data);
        }
    }

    protected void setupData(List<T> list) {
        // A first page replaces the data even when the list is empty or null, which clears the
        // screen; an empty later page leaves the data unchanged.
        if (isFirstPage()) {
            getAdapter().setNewData(list);
        } else if (CollectionUtils.isNotEmpty(list)) {
            getAdapter().addData(list);
        }
        mViewBinding.refreshLayout.finishRefresh();
        // Called for every page, including the first, so a short first page also ends load-more.
        finishLoadMore(list);
        setEmptyView();
    }

    protected void finishLoadMore(List<T> list) {
        // With a page size of 10, seven items or an empty or null list end loading, while exactly
        // 10 completes it and lets the next page be requested.
        if (CollectionUtils.isEmpty(list) || list.size() < getPageSize()) {
            getAdapter().getLoadMoreModule().loadMoreEnd();
        } else {
            getAdapter().getLoadMoreModule().loadMoreComplete();
        }
    }
}

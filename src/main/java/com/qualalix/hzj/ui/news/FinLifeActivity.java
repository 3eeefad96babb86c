/*
 * Shows a paged list of news items in a pull-to-refresh RecyclerView and opens an item in
 * WebActivity when it is tapped. A single NewsBody holds the request state. A refresh resets its
 * page number to 1 and a load-more increments it, and both paths call getNews, whose result goes
 * to setupData. setupData uses the page number to choose between replacing and appending, then
 * closes both loaders and installs the empty view. A tap also fires a separate request that bumps
 * the item's read count without waiting for its answer.
 */
package com.qualalix.hzj.ui.news;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.qualalix.hzj.R;
import com.qualalix.hzj.adapter.FinLifeAdapter;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.NewsBody;
import com.qualalix.hzj.api.error.ApiException;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.observer.ApiPageItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.api.result.ApiPageItemsResult;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.databinding.ActivityRecyclerviewBinding;
import com.qualalix.hzj.model.NewsItem;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.ui.common.WebActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FinLifeActivity extends BaseActivity<ActivityRecyclerviewBinding> {

    /**
     * Adapter for the list; its load-more module, not the refresh layout, drives paging.
     */
    private FinLifeAdapter mFinLifeAdapter;
    /**
     * Shared request state read by both listeners and by isFirstPage; it is null until onCreate
     * assigns it, which is why the listeners check it.
     */
    private NewsBody mBody;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initRefreshLayout();
        initRecyclerView();

        // Assigned before autoRefresh so that the refresh listener it triggers finds a body and
        // requests page 1.
        mBody = new NewsBody();

        mViewBinding.refreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        // The refresh layout only handles pull-to-refresh; its own load-more is switched off so
        // the adapter's load-more module is the only source of next-page requests.
        mViewBinding.refreshLayout
                .setEnableLoadMore(false)
                .setEnableAutoLoadMore(false)
                .setEnableLoadMoreWhenContentNotFull(false)
                .setOnRefreshListener(refreshLayout -> {
                    if (mBody != null) {
                        mBody.setNumber(1);
                        getNews(mBody);
                    }
                });
    }

    private void initRecyclerView() {
        mFinLifeAdapter = new FinLifeAdapter();
        mFinLifeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewsItem newsItem = mFinLifeAdapter.getItem(position);
                // The read-count request runs on its own; its result is ignored and does not delay
                // opening the page.
                addReadCount(newsItem);
                WebActivity.startActivity(newsItem.getContent());
            }
        });

        mViewBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
        mViewBinding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, including the first, gets an 8 dp gap above it.
                outRect.top = ConvertUtils.dp2px(8);
            }
        });
        mViewBinding.rv.setAdapter(mFinLifeAdapter);
        BaseLoadMoreModule loadMoreModule = mFinLifeAdapter.getLoadMoreModule();
        loadMoreModule.setEnableLoadMore(true);
        loadMoreModule.setOnLoadMoreListener(() -> {
            if (mBody != null) {
                // Advances the shared body, so the response check in getNews and isFirstPage both
                // see the new page number.
                mBody.increasePage();
                getNews(mBody);
            }
        });
    }

    private void getNews(NewsBody body) {
        // A page answers only while it is still the current one: a next page that was loading
        // when a refresh began is dropped, so it can't replace the refreshed list.
        final int page = body.getNumber();
        ApiService.getNewsApi()
                .getNews(body)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiPageItemsObserver<NewsItem>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onApiSuccess(ApiPageItemsResult<NewsItem> apiResult) {
                        if (page == body.getNumber()) {
                            setupData(apiResult.getItems());
                        }
                    }

                    @Override
                    public void onApiError(ApiException apiException) {
                        // The base observer handles the error first; an error on the current page
                        // then goes through setupData with null, so the refresh and load-more
                        // indicators still stop.
                        super.onApiError(apiException);
                        if (page == body.getNumber()) {
                            setupData(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public String getActionBarTitle() {
        return "金融生活";
    }

    /**
     * Used only to judge whether another page may exist; the shown request code does not send it.
     */
    protected int getPageSize() {
        return 10;
    }

    protected boolean isFirstPage() {
        return mBody != null && mBody.getNumber() == 1;
    }

    /**
     * For page 1 the list is replaced, even by null after an error; for later pages an empty or
     * null result leaves the list as it is. Both loaders are closed afterwards so that neither
     * indicator stays visible.
     */
    protected void setupData(List<NewsItem> list) {
        if (isFirstPage()) {
            mFinLifeAdapter.setNewInstance(list);
        } else {
            if (CollectionUtils.isNotEmpty(list)) {
                mFinLifeAdapter.addData(list);
            }
        }

        mViewBinding.refreshLayout.finishRefresh();
        finishLoadMore(list);

        setEmptyView();
    }

    protected void finishLoadMore(List<NewsItem> list) {
        // A full page means more may follow. For example, 10 items call loadMoreComplete and allow
        // another request, while 7 items, none or null call loadMoreEnd and stop paging.
        if (!CollectionUtils.isEmpty(list) && list.size() >= getPageSize()) {
            mFinLifeAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            mFinLifeAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    private void setEmptyView() {
        // The empty view is inflated once and then reused; inflating it against rv without
        // attaching gives it layout params from the RecyclerView.
        if (mFinLifeAdapter.getEmptyLayout() == null) {
            View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_data, mViewBinding.rv, false);
            mFinLifeAdapter.setEmptyView(emptyView);
        }
    }

    private void addReadCount(NewsItem newsItem) {
        ApiService.getNewsApi()
                .addNewsCount(newsItem.getId())
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<NewsItem>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<NewsItem> apiResult) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}

/*
 * Drives the home tab, a pull-to-refresh page holding a grid of top menu entries, an ad banner, a
 * staggered grid of recommended loans and a short news list. onViewCreated first builds each
 * adapter and its click handling, then starts four independent network requests whose success
 * callbacks fill those adapters. A pull-to-refresh reruns the same four requests. Taps open loan
 * filter, loan detail, credit or web pages, passing models in a Bundle under the key
 * "SERIALIZABLE". Opening news also records a read count through a separate request whose result
 * is ignored.
 */
package com.qualalix.hzj.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.qualalix.hzj.R;
import com.qualalix.hzj.adapter.FinLifeAdapter;
import com.qualalix.hzj.adapter.HomeTopMenuAdapter;
import com.qualalix.hzj.adapter.RecommendedLoanAdapter;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.NewsBody;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.observer.ApiPageItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.api.result.ApiPageItemsResult;
import com.qualalix.hzj.base.BaseFragment;
import com.qualalix.hzj.databinding.FragmentHomeBinding;
import com.qualalix.hzj.model.AdItem;
import com.qualalix.hzj.model.HomeMenu;
import com.qualalix.hzj.model.LoanItem;
import com.qualalix.hzj.model.NewsItem;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.ui.common.WebActivity;
import com.qualalix.hzj.ui.loan.LoanDetailActivity;
import com.qualalix.hzj.ui.loan.LoanFilterActivity;
import com.qualalix.hzj.ui.news.FinLifeActivity;
import com.qualalix.hzj.util.LoanUtils;
import com.qualalix.hzj.widget.deco.GridDecoration;

import io.reactivex.disposables.Disposable;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    /**
     * Each adapter is created once in its init method and later refilled by the request callbacks;
     * all of them are null until onViewCreated has run.
     */
    private HomeTopMenuAdapter mHomeTopAdapter;
    private RecommendedLoanAdapter mRecommendedLoanAdapter;
    private FinLifeAdapter mFinLifeAdapter;
    private BannerImageAdapter<AdItem> mAdAdapter;

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Adapters and listeners are set up before any request starts, because each success
        // callback writes into these adapter fields and would otherwise meet null.
        initRefreshLayout();
        initHomeTopMenu();
        initBanner();
        initRecommendedLoan();
        initNews();

        // The four requests run independently and may finish in any order; each ends by stopping
        // the refresh indicator.
        getHomeMenu();
        getHomeAd();
        getRecommendItems();
        getNews();
    }

    private void initRefreshLayout() {
        // Only pull-to-refresh is active; load-more is switched off in all three forms, so the
        // page never asks for a further page on scroll.
        mViewBinding.refreshLayout.setEnableLoadMore(false)
                .setEnableAutoLoadMore(false)
                .setEnableLoadMoreWhenContentNotFull(false)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // A refresh reissues the same four requests as the first load rather than
                        // reloading any single section.
                        getHomeMenu();
                        getHomeAd();
                        getRecommendItems();
                        getNews();
                    }
                });
    }

    private void initHomeTopMenu() {
        mHomeTopAdapter = new HomeTopMenuAdapter();
        mHomeTopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped HomeMenu is passed whole as a Serializable extra, so the filter
                // screen receives the full menu object rather than just an id.
                HomeMenu menu = mHomeTopAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("SERIALIZABLE", menu);
                ActivityUtils.startActivity(bundle, LoanFilterActivity.class);
            }
        });
        RecyclerView rvHomeTop = mViewBinding.rvHomeTop;
        // Four columns per row.
        rvHomeTop.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvHomeTop.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Converted to pixels once, when the decoration is created.
            final int space = ConvertUtils.dp2px(12);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Half the gap above and half below each item makes stacked rows a full gap apart:
                // with 12dp, the 6dp bottom of one row plus the 6dp top of the next gives 12dp,
                // while the first row gets only 6dp at its top.
                outRect.top = space / 2;
                outRect.bottom = space / 2;
            }
        });
        rvHomeTop.setAdapter(mHomeTopAdapter);
    }

    private void initRecommendedLoan() {
        mRecommendedLoanAdapter = new RecommendedLoanAdapter();
        mRecommendedLoanAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LoanItem loanItem = mRecommendedLoanAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("SERIALIZABLE", loanItem);
                ActivityUtils.startActivity(bundle, LoanDetailActivity.class);
            }
        });
        // Child clicks act only on the apply button, which bypasses the detail page and hands the
        // item straight to LoanUtils.startCreditActivity; a click from any other child id is
        // ignored.
        mRecommendedLoanAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LoanItem loanItem = mRecommendedLoanAdapter.getItem(position);
                if (view.getId() == R.id.btn_apply) {
                    LoanUtils.startCreditActivity(loanItem);
                }
            }
        });
        RecyclerView rvRecommendedLoan = mViewBinding.rvRecommendedLoan;
        // Two vertical columns whose items may differ in height; GridDecoration is built with 8dp
        // converted to pixels.
        rvRecommendedLoan.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvRecommendedLoan.addItemDecoration(new GridDecoration(ConvertUtils.dp2px(8)));
        rvRecommendedLoan.setAdapter(mRecommendedLoanAdapter);
    }

    private void initNews() {
        // The more link opens FinLifeActivity with no extras.
        mViewBinding.tvMore.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.startActivity(FinLifeActivity.class);
                    }
                });

        mFinLifeAdapter = new FinLifeAdapter();
        mFinLifeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewsItem item = mFinLifeAdapter.getItem(position);
                // The read count request is started before the page opens, and its outcome is
                // ignored, so a failure there never blocks navigation; the page shown is the
                // item's content value.
                addReadCount(item.getId());
                WebActivity.startActivity(item.getContent());
            }
        });
        mViewBinding.rvFinLife.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewBinding.rvFinLife.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, including the first, gets 8dp above it; the pixel value is
                // recomputed on each layout pass.
                outRect.top = ConvertUtils.dp2px(8);
            }
        });
        mViewBinding.rvFinLife.setAdapter(mFinLifeAdapter);
    }

    private void initBanner() {
        // The banner starts with no data; getHomeAd supplies the list later through setDatas.
        mAdAdapter = new BannerImageAdapter<AdItem>(null) {
            @Override
            public void onBindView(BannerImageHolder holder, final AdItem data, int position, int size) {
                // Each ad image is loaded with 4dp rounded corners and shows the textColorDisable
                // color until the image arrives.
                Glide.with(holder.itemView)
                        .load(data.getImage_path())
                        .transform(new RoundedCorners(ConvertUtils.dp2px(4)))
                        .placeholder(R.color.textColorDisable)
                        .into(holder.imageView);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String relevanceType = data.getRelevance_type();
                        // A null relevance type, or any value not matched by a case below, makes
                        // the tap do nothing.
                        if (relevanceType != null) {
                            switch (relevanceType) {
                                case AdItem.TYPE_NEWS:
                                    // For news, the page comes from relevance_code_name while the
                                    // read count uses relevance_code as the news id; here the page
                                    // opens before the count is sent, the reverse of the order
                                    // used by the news list tap.
                                    WebActivity.startActivity(data.getRelevance_code_name());
                                    addReadCount(data.getRelevance_code());
                                    break;
                                // Opens the same kind of page as TYPE_NEWS, but records no read
                                // count.
                                case AdItem.TYPE_LINK:
                                    WebActivity.startActivity(data.getRelevance_code_name());
                                    break;
                                case AdItem.TYPE_PRODUCT:
                                    // A product ad carries no full loan, so a LoanItem is built
                                    // with only its id and product type fields taken from the ad's
                                    // relevance data, leaving every other field at its default.
                                    LoanItem loanItem = new LoanItem();
                                    loanItem.setId(data.getRelevance_code());
                                    loanItem.setProduct_type_name(data.getRelevance_type_name());
                                    loanItem.setProduct_type_code(data.getRelevance_type());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("SERIALIZABLE", loanItem);
                                    ActivityUtils.startActivity(bundle, LoanDetailActivity.class);
                                    break;
                            }
                        }
                    }
                });
            }
        };

        // The banner is tied to this fragment's lifecycle through addBannerLifecycleObserver and
        // shows a circle indicator for its pages.
        mViewBinding.banner.setAdapter(mAdAdapter).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext()));
    }

    private void getHomeMenu() {
        ApiService.getDictApi().getHomeMenu()
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<HomeMenu>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Each of the four loading requests calls finishRefresh on completion, so
                        // the refresh animation stops as soon as the first of them completes.
                        finishRefresh();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<HomeMenu> apiResult) {
                        List<HomeMenu> items = apiResult.getItems();
                        // Menus are sorted ascending by seq, so seq values 3, 1, 2 display as 1,
                        // 2, 3. Only a non-empty list makes the menu card visible; an empty or
                        // null list still reaches the adapter but leaves the card's visibility
                        // unchanged.
                        if (CollectionUtils.isNotEmpty(items)) {
                            items = StreamSupport.stream(items)
                                    .sorted((menu, menu1) -> menu.getSeq() - menu1.getSeq())
                                    .collect(Collectors.toList());
                            mViewBinding.cardHomeMenu.setVisibility(View.VISIBLE);
                        }
                        // setNewInstance replaces the whole list instead of appending, so repeated
                        // refreshes do not duplicate entries.
                        mHomeTopAdapter.setNewInstance(items);
                    }
                });
    }

    /**
     * Shared by the four loading requests; addReadCount does not call it, so a read count never
     * ends a refresh.
     */
    private void finishRefresh() {
        mViewBinding.refreshLayout.finishRefresh();
    }

    private void getRecommendItems() {
        ApiService.getLoanApi().getRecommendItems()
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<LoanItem>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        finishRefresh();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<LoanItem> apiResult) {
                        mRecommendedLoanAdapter.setNewInstance(apiResult.getItems());
                    }
                });
    }


    private void getHomeAd() {
        ApiService.getNewsApi().getHomeAd()
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<AdItem>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        finishRefresh();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<AdItem> apiResult) {
                        // The banner's data is swapped first and then redrawn explicitly with
                        // notifyDataSetChanged.
                        mAdAdapter.setDatas(apiResult.getItems());
                        mAdAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void getNews() {
        NewsBody body = new NewsBody(4);
        ApiService.getNewsApi().getNews(body)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiPageItemsObserver<NewsItem>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        finishRefresh();
                    }

                    @Override
                    public void onApiSuccess(ApiPageItemsResult<NewsItem> apiResult) {
                        // Only the items of the paged result are used and the list is replaced
                        // each time; the paging information in the result is not read here.
                        mFinLifeAdapter.setNewInstance(apiResult.getItems());
                    }
                });
    }

    /**
     * Reports that a news item was opened, and is called from both the news list and news banner
     * taps. Every callback is empty, so neither success nor completion changes the UI or the
     * refresh state.
     */
    private void addReadCount(String newsId) {
        ApiService.getNewsApi().addNewsCount(newsId)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<NewsItem>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<NewsItem> apiResult) {

                    }
                });
    }

}

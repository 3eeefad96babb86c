/*
 * Shows a two-column, paged list of loan products for the home menu entry passed in the intent,
 * with a row of filter tabs above it. Each tab opens a popup of options. The options come from a
 * dictionary request that starts in onCreate, and the popup is built on first use. A confirmed
 * choice is written into the shared mRequestBody, and autoRefresh then reloads from page 1. The
 * refresh listener and the adapter's load-more listener both send mRequestBody through
 * getLoanItems. setupData replaces the list for page 1, appends later pages, and decides from the
 * page size whether more pages may follow.
 */
package com.qualalix.hzj.ui.loan;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.qualalix.hzj.R;
import com.qualalix.hzj.adapter.LoanAdapter;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.LoanBody;
import com.qualalix.hzj.api.error.ApiException;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.observer.ApiPageItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.api.result.ApiPageItemsResult;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.databinding.ActivityLoanFilterBinding;
import com.qualalix.hzj.model.ChooseItem;
import com.qualalix.hzj.model.HomeMenu;
import com.qualalix.hzj.model.LoanItem;
import com.qualalix.hzj.model.LoanOption;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.util.LoanUtils;
import com.qualalix.hzj.util.MyLogUtil;
import com.qualalix.hzj.widget.deco.GridDecoration;
import com.qualalix.hzj.widget.popup.GridPopupWindow;
import com.qualalix.hzj.widget.popup.ListPopupWindow;
import com.qualalix.hzj.widget.popup.MorePopupWindow;
import com.qualalix.hzj.widget.popup.OptionCallback;
import com.qualalix.hzj.widget.popup.QuotaPopupWindow;
import com.qualalix.hzj.widget.popup.TypePopupWindow;
import com.qualalix.hzj.widget.tablayout.OptionTab;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import java8.util.Optional;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/**
 * 贷款产品页面
 */
public class LoanFilterActivity extends BaseActivity<ActivityLoanFilterBinding> {
    // 按钮数据源
    private List<OptionTab> mTabList;

    // 排序的
    private List<ChooseItem<LoanOption>> mSortList;
    /**
     * Like the other four window fields, this is created on the first tap of its tab after its
     * option list has loaded, and is reused from then on.
     */
    private ListPopupWindow mSortWindow;
    // 期限的
    private List<ChooseItem<LoanOption>> mTermList;
    private GridPopupWindow mTermWindow;
    // 类型的
    private List<ChooseItem<LoanOption>> mTypeList;
    /**
     * This window can only be reached when mShowTypeTab is true, because otherwise no tab maps to
     * index 0 in togglePopupWindow.
     */
    private TypePopupWindow mTypeWindow;
    // 额度的
    private List<ChooseItem<LoanOption>> mQuotaList;
    private QuotaPopupWindow mQuotaWindow;
    // 更多的
    private List<ChooseItem<LoanOption>> mMoreList;
    private MorePopupWindow mMoreWindow;
    // 适配器
    private LoanAdapter mLoanAdapter;
    // 贷款查询请求体
    private LoanBody mRequestBody;
    // 最小额
    private String mMinPrice;
    // 最大额
    private String mMaxPrice;
    // 是否展示产品类型
    private boolean mShowTypeTab;
    // 首页菜单
    private HomeMenu mHomeMenu;

    /**
     * The order matters. initView builds the tabs, the refresh layout and the adapter first. The
     * request body is then created before autoRefresh, because the refresh listener does nothing
     * while mRequestBody is null. The five dictionary requests run alongside the first page, and
     * until each one returns, its tab does nothing when tapped. The whole block is skipped when no
     * HomeMenu arrived, which leaves an empty list with no title and no paging.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化视图
        initView();

        // 获取页面数据
        if (mHomeMenu != null) {
            // 初始化请求体
            mRequestBody = new LoanBody(mHomeMenu.getCode());
            // 请求第一页数据
            mRequestBody.setNumber(1);
            // 自动刷新，触发刷新监听加载第一页
            mViewBinding.refreshLayout.autoRefresh();
            // 加载类型选择数据
            getTypeOptions(LoanUtils.isCredit(mHomeMenu.getCode()) ? "loan_classify_credit" : "loan_classify");
            // 加载排序数据
            getSortOptions();
            // 加载额度数据
            getQuotaOptions();
            // 加载期限数据
            getTermOptions();
            // 加载更多数据
            getMoreOptions();
        }
    }

    /**
     * Only a HomeMenu stored under the "SERIALIZABLE" key is accepted. Any other or missing value
     * leaves mHomeMenu null, and onCreate then loads nothing.
     */
    @Override
    protected void initExtra(Intent extra) {
        super.initExtra(extra);
        // 序列化的值
        Object o = extra.getSerializableExtra("SERIALIZABLE");
        if (o instanceof HomeMenu) {
            this.mHomeMenu = (HomeMenu) o;
        }
    }

    @Override
    public String getActionBarTitle() {
        // The visible title is set later from the menu name in initView.
        return ""; // 注意：这里这里正常不需要设置 ActionBar Title
    }

    private void initView() {
        // 1.初始化选项卡
        initTabs();
        // 2.初始化下拉刷新控件
        initRefreshLayout();
        // 3.初始化列表及列表适配器
        initRecyclerView();
        // 加载页面标题
        if (mHomeMenu != null) {
            setTitle(mHomeMenu.getName());
        }
    }

    // 初始化筛选选项卡
    private void initTabs() {
        // 额外判断下是否需要局部显示类型选项卡
        if (mHomeMenu != null && (LoanUtils.isCredit(mHomeMenu.getCode()) || LoanUtils.isShopping(mHomeMenu.getCode()))) {
            // Credit and shopping menus get the extra type tab. mShowTypeTab is read again in
            // togglePopupWindow to map tab positions onto windows.
            mShowTypeTab = true;
        }

        // This order must stay in step with the switch in togglePopupWindow. With the type tab the
        // five tabs are type, quota, term, more and sort; without it the four tabs are the same
        // minus type.
        mTabList = new ArrayList<>();
        // 类型需要判断是否显示
        if (mShowTypeTab) mTabList.add(newItem("类型"));
        mTabList.add(newItem("额度"));
        mTabList.add(newItem("期限"));
        mTabList.add(newItem("更多"));
        mTabList.add(newItem("排序"));

        PageNavigationView.CustomBuilder builder = mViewBinding.optionTab.custom();
        // 添加集合中的所有自定义标签
        StreamSupport.stream(mTabList).forEach(builder::addItem);
        // Once built, the first tab's checked state is cleared below, so no tab appears open when
        // the page starts.
        NavigationController navigationController = builder.build();

        // 更新默认选择按钮
        mTabList.get(0).setChecked(false);
        // 设置点击事件的按钮选择监听
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            // Taps are ignored unless the refresh layout is idle, so a filter cannot be opened
            // while a load is running. The list is scrolled to its first row before the popup
            // opens below the tabs, and the tapped tab is highlighted.
            @Override
            public void onSelected(int index, int old) {
                if (RefreshState.None.equals(mViewBinding.refreshLayout.getState())) {
                    scrollToTop(); // 回到顶部
                    // 切换所点击按钮的选中状态
                    mTabList.get(index).setHighLight(true);
                    // 打开 Popup Window
                    togglePopupWindow(index, mTabList.get(index));
                }
            }

            // 点击同一个选项卡时候触发
            @Override
            public void onRepeat(int index) {
                // A second tap on the same tab flips its checked state rather than forcing the
                // highlight. It then toggles the same window, which closes it if it is already
                // open.
                if (RefreshState.None.equals(mViewBinding.refreshLayout.getState())) {
                    scrollToTop(); // 回到顶部
                    // 取反所点击按钮的选中状态
                    mTabList.get(index).reverseChecked();
                    // 打开 Popup Window
                    togglePopupWindow(index, mTabList.get(index));
                }
            }
        });
    }

    private void scrollToTop() {
        mViewBinding.rv.scrollToPosition(0); // 回到顶部
    }

    /**
     * Each tab shows a dim down-triangle when idle and a selected up-triangle when checked, with
     * primary and accent text colours for the two states.
     */
    private OptionTab newItem(String title) {
        OptionTab tab = new OptionTab(mActivity);
        tab.initialize(R.drawable.triangle_down_dim, R.drawable.triangle_up_selected, title);
        tab.setTextDefaultColor(ContextCompat.getColor(mActivity, R.color.textColorPrimary));
        tab.setTextCheckedColor(ContextCompat.getColor(mActivity, R.color.textColorAccent));
        return tab;
    }

    /**
     * Load-more on the refresh layout is switched off because paging is driven by the adapter's
     * load-more module. This layout handles only pull-to-refresh.
     */
    private void initRefreshLayout() {
        mViewBinding.refreshLayout
                .setEnableLoadMore(false)
                .setEnableAutoLoadMore(false)
                .setEnableLoadMoreWhenContentNotFull(false)
                .setOnRefreshListener(layout -> {
                    // Every refresh, whether from a pull, a filter change or onCreate, restarts at
                    // page 1 with the current filters. That makes isFirstPage true, so setupData
                    // replaces the list instead of appending.
                    if (mRequestBody != null) {
                        mRequestBody.setNumber(1);
                        getLoanItems(mRequestBody);
                    }
                })
        ;
    }

    /// ////////////////////////////////RecyclerView/////////////////////////////////

    private void initRecyclerView() {
        // 设置适配器
        mLoanAdapter = new LoanAdapter();
        // The detail page receives the tapped product under "SERIALIZABLE" and the current home
        // menu under "SERIALIZABLE2".
        mLoanAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 获取贷款产品数据
            LoanItem item = mLoanAdapter.getItem(position);
            // 初始化参数并启动 Activity
            Bundle bundle = new Bundle();
            bundle.putSerializable("SERIALIZABLE", item);
            bundle.putSerializable("SERIALIZABLE2", mHomeMenu);
            ActivityUtils.startActivity(bundle, LoanDetailActivity.class);
        });
        // 设置加载更多监听器
        BaseLoadMoreModule loadMoreModule = mLoanAdapter.getLoadMoreModule();
        loadMoreModule.setEnableLoadMore(true);
        // Runs when the list nears its end. The page number is advanced before the request, so
        // after page 1 the next call fetches page 2, and isFirstPage is false when its result
        // arrives.
        loadMoreModule.setOnLoadMoreListener(() -> {
            if (mRequestBody != null) {
                // 页码递增
                mRequestBody.increasePage();
                // 加载更多
                getLoanItems(mRequestBody);
            }
        });

        // Two columns in a vertical staggered layout, with an 8dp gap between cells.
        RecyclerView rv = mViewBinding.rv;
        // 设置瀑布流布局管理器
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        // 设置间隔装饰
        rv.addItemDecoration(new GridDecoration(ConvertUtils.dp2px(8)));
        rv.setAdapter(mLoanAdapter);
    }

    /**
     * A full page means more may follow, so load-more stays enabled. With a page size of 10, a
     * result of 10 items calls loadMoreComplete. A result of 7 items, an empty list or null calls
     * loadMoreEnd, which stops further load-more calls.
     */
    protected void finishLoadMore(List<LoanItem> loanItems) {
        if (!CollectionUtils.isEmpty(loanItems) && loanItems.size() >= getPageSize()) {
            mLoanAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            mLoanAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * First-page results replace the adapter's data, including null after a failed request. Later
     * pages are appended only when non-empty. Both the refresh spinner and the load-more state are
     * then finished, and the empty view is attached.
     */
    protected void setupData(List<LoanItem> loanItems) {
        // 如果是首页就替换数据
        if (isFirstPage()) {
            mLoanAdapter.setNewInstance(loanItems);
        }
        // 否则追加数据
        else if (CollectionUtils.isNotEmpty(loanItems)) {
            mLoanAdapter.addData(loanItems);
        }
        mViewBinding.refreshLayout.finishRefresh();
        finishLoadMore(loanItems);
        setEmptyView();
    }

    protected boolean isFirstPage() {
        // Depends on the refresh listener resetting the page to 1. It is false while no request
        // body exists.
        return mRequestBody != null && mRequestBody.getNumber() == 1;
    }

    private void setEmptyView() {
        // The empty view is inflated only once; later calls keep the existing one.
        if (mLoanAdapter.getEmptyLayout() == null) {
            mLoanAdapter.setEmptyView(LayoutInflater.from(mActivity)
                    .inflate(R.layout.layout_empty_data, mViewBinding.rv, false));
        }
    }

    /// ////////////////////////////////PopupWindow/////////////////////////////////

    private void togglePopupWindow(int index, OptionTab tab) {
        // Without the type tab the positions start at quota, so adding one lines them up with the
        // case labels. For example, tapped index 0 becomes 1 (quota) and tapped index 3 becomes 4
        // (sort).
        if (!mShowTypeTab) index += 1;
        switch (index) {
            case 0:
                toggleTypePopupWindow(tab);
                break;
            case 1:
                toggleQuotaPopupWindow(tab);
                break;
            case 2:
                toggleTermPopupWindow(tab);
                break;
            case 3:
                toggleMorePopupWindow(tab);
                break;
            case 4:
                toggleSortPopupWindow(tab);
                break;
        }
    }

    /**
     * Returns early while the sort dictionary has not loaded or came back empty. The window and
     * its dismiss callback are built once and keep the tab passed on that first call. Later calls
     * only toggle visibility.
     */
    private void toggleSortPopupWindow(OptionTab tab) {
        // 如果排序数据集合为空就取消打开窗口
        if (CollectionUtils.isEmpty(mSortList)) {
            return;
        }
        // 1.初始化 Popup Window
        if (mSortWindow == null) {
            mSortWindow = (ListPopupWindow) new XPopup.Builder(mActivity)
                    .atView(mViewBinding.optionTab)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss() {
                            // On close, the tab is unchecked and stays highlighted only while some
                            // sort option in mSortList is selected.
                            super.onDismiss();
                            // 将点击状态设置为 false
                            tab.setChecked(false);
                            // 判断排序筛选是否为空
                            tab.setHighLight(LoanUtils.isFilterSortNotEmpty(mSortList));
                        }
                    })
                    .asCustom(new ListPopupWindow(mActivity, mSortList))
            ;

            // 添加排序数据源选项回调
            mSortWindow.setOptionCallback(new OptionCallback() {
                @Override
                public void onItemClick(LoanOption loanOption) {
                    // Closes the window first. The new sort code is then stored, and autoRefresh
                    // reloads from page 1.
                    toggleWindow(mSortWindow);
                    // 更新请求参数并刷新页面
                    if (mRequestBody != null) {
                        mRequestBody.setSort_code(loanOption.getCode());
                        mViewBinding.refreshLayout.autoRefresh();
                    }
                }

                @Override
                public void onConfirmMore(Map<String, List<String>> map) {
                }

                @Override
                public void onConfirmQuota(LoanOption loanOption, float minPrice, float maxPrice) {
                }

                @Override
                public void onConfirmType(List<LoanOption> list) {
                }

                @Override
                public void onReset() {
                }
            });
        }
        // 2.切换显示状态
        toggleWindow(mSortWindow);
    }

    private void toggleTermPopupWindow(OptionTab tab) {
        // 如果期限数据集合为空就取消打开窗口
        if (CollectionUtils.isEmpty(mTermList)) {
            return;
        }
        // 1.初始化 Popup Window
        if (mTermWindow == null) {
            // Built the same way as the sort window: once, anchored under the tab row, and bound
            // to the term list loaded by getTermOptions.
            mTermWindow = (GridPopupWindow) new XPopup.Builder(mActivity)
                    .atView(mViewBinding.optionTab)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            // 将点击状态设置为 false
                            tab.setChecked(false);
                            // 判断产品期限类型过滤选项是否选中
                            tab.setHighLight(LoanUtils.isFilterTermNotEmpty(mTermList));
                        }
                    })
                    .asCustom(new GridPopupWindow(mActivity, mTermList))
            ;

            // 添加点击回调
            mTermWindow.setOptionCallback(new OptionCallback() {
                @Override
                public void onItemClick(LoanOption loanOption) {
                    toggleWindow(mTermWindow);
                    // 更新请求参数并刷新页面
                    if (mRequestBody != null) {
                        // A null option clears the term filter instead of setting a code.
                        mRequestBody.setLoan_term_code(loanOption == null ? null : loanOption.getCode());
                        mViewBinding.refreshLayout.autoRefresh();
                    }
                }

                @Override
                public void onConfirmMore(Map<String, List<String>> map) {
                }

                @Override
                public void onConfirmQuota(LoanOption loanOption, float minPrice, float maxPrice) {
                }

                @Override
                public void onConfirmType(List<LoanOption> list) {
                }

                @Override
                public void onReset() {
                }
            });
        }
        // 2.切换显示状态
        toggleWindow(mTermWindow);
    }

    private void toggleTypePopupWindow(OptionTab tab) {
        // 如果类型数据集合为空就取消打开窗口
        if (CollectionUtils.isEmpty(mTypeList)) {
            return;
        }
        // 1.初始化 Popup Window
        if (mTypeWindow == null) {
            // The type window confirms a set of choices rather than a single tap, so only
            // onConfirmType is handled.
            mTypeWindow = (TypePopupWindow) new XPopup.Builder(mActivity)
                    .atView(mViewBinding.optionTab)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss() {
                            // The highlight reflects whether any type item is still selected after
                            // the window closes.
                            super.onDismiss();
                            // 判断产品类型过滤选项是否选中
                            boolean notEmpty = LoanUtils.isFilterTypeNotEmpty(mTypeList);
                            // 将点击状态设置为 false
                            tab.setChecked(false);
                            tab.setHighLight(notEmpty);
                        }
                    })
                    .asCustom(new TypePopupWindow(mActivity, mTypeList))
            ;

            // 添加点击回调
            mTypeWindow.setOptionCallback(new OptionCallback() {
                @Override
                public void onConfirmType(List<LoanOption> list) {
                    toggleWindow(mTypeWindow);
                    // 判断状态并更新请求参数
                    if (mRequestBody != null) {
                        // All confirmed options are sent as a list of their codes. An empty
                        // confirmation sends an empty list, which removes the type filter.
                        mRequestBody.setProduct_sub_type_codes(StreamSupport.stream(list).map(LoanOption::getCode).collect(Collectors.toList()));
                        mViewBinding.refreshLayout.autoRefresh();
                    }
                }

                @Override
                public void onConfirmMore(Map<String, List<String>> map) {
                }

                @Override
                public void onConfirmQuota(LoanOption loanOption, float minPrice, float maxPrice) {
                }

                @Override
                public void onItemClick(LoanOption loanOption) {
                }

                @Override
                public void onReset() {
                }
            });
        }
        // 2.切换显示状态
        toggleWindow(mTypeWindow);
    }

    private void toggleQuotaPopupWindow(OptionTab tab) {
        // 如果额度数据集合为空就取消打开窗口
        if (CollectionUtils.isEmpty(mQuotaList)) {
            return;
        }
        // 1.初始化 Popup Window
        if (mQuotaWindow == null) {
            mQuotaWindow = (QuotaPopupWindow) new XPopup.Builder(mActivity)
                    .atView(mViewBinding.optionTab)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            // 将点击状态设置为 false
                            tab.setChecked(false);
                            // 判断产品额度类型过滤选项是否选中
                            tab.setHighLight(LoanUtils.isFilterQuotaNotEmpty(mQuotaList, mMinPrice, mMaxPrice));
                        }
                    })
                    .asCustom(new QuotaPopupWindow(mActivity, mQuotaList))
            ;

            // 添加点击回调
            mQuotaWindow.setOptionCallback(new OptionCallback() {
                // A preset option and a custom range exclude each other. A preset sets the quota
                // code and clears both bounds. A null option means a custom range: for example,
                // 1000f and 5000f are stored as "1000.0" and "5000.0" and the code is cleared. The
                // assignments inside the setter calls keep mMinPrice and mMaxPrice in step,
                // because the dismiss callback uses them to decide the highlight.
                @Override
                public void onConfirmQuota(LoanOption loanOption, float minPrice, float maxPrice) {
                    // Logs the chosen bounds and the option as JSON at warn level.
                    MyLogUtil.warn("min:" + minPrice + "max:" + maxPrice + "\nlist:" + new Gson().toJson(loanOption));
                    if (mRequestBody != null) {
                        if (loanOption != null) {
                            mRequestBody.setLoan_quota_code(loanOption.getCode());
                            mRequestBody.setLoan_quota_min(mMinPrice = null);
                            mRequestBody.setLoan_quota_max(mMaxPrice = null);
                        } else {
                            mRequestBody.setLoan_quota_code(null);
                            mRequestBody.setLoan_quota_min(mMinPrice = String.valueOf(minPrice));
                            mRequestBody.setLoan_quota_max(mMaxPrice = String.valueOf(maxPrice));
                        }
                        // The window closes and the list reloads only inside the request-body
                        // check.
                        toggleWindow(mQuotaWindow);
                        mViewBinding.refreshLayout.autoRefresh();
                    }
                }

                @Override
                public void onConfirmMore(Map<String, List<String>> map) {
                }

                @Override
                public void onConfirmType(List<LoanOption> list) {
                }

                @Override
                public void onItemClick(LoanOption loanOption) {
                }

                @Override
                public void onReset() {
                }
            });
        }
        // 2.切换显示状态
        toggleWindow(mQuotaWindow);
    }

    private void toggleMorePopupWindow(OptionTab tab) {
        // 如果更多数据集合为空就取消打开窗口
        if (CollectionUtils.isEmpty(mMoreList)) {
            return;
        }
        // 1.初始化 Popup Window
        if (mMoreWindow == null) {
            // Built once, like the other windows. It receives the grouped list from
            // getMoreOptions, in which each entry carries its child options.
            mMoreWindow = (MorePopupWindow) new XPopup.Builder(mActivity)
                    .atView(mViewBinding.optionTab)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            // 将点击状态设置为 false
                            tab.setChecked(false);
                            // 判断更多数据选项是否被选中
                            boolean isNotEmpty = LoanUtils.isFilterMoreNotEmpty(mMoreList);
                            // Highlighted when any child option across the groups is still
                            // selected. The result is also logged.
                            tab.setHighLight(isNotEmpty);
                            MyLogUtil.warn("isNotEmpty..." + isNotEmpty);
                        }
                    })
                    .asCustom(new MorePopupWindow(mActivity, mMoreList))
            ;

            // 添加点击回调
            mMoreWindow.setOptionCallback(new OptionCallback() {
                // The map keys are copied onto request fields. loan_object and the four *_req keys
                // hold a single value and take the first selection via getFirst. mortgage_type,
                // loan_period and loan_rate are sent as whole lists. A missing key sets that field
                // to null.
                @Override
                public void onConfirmMore(Map<String, List<String>> map) {
                    MyLogUtil.error("map:" + new Gson().toJson(map));
                    toggleWindow(mMoreWindow);
                    if (mRequestBody != null) {
                        mRequestBody.setLoan_object(getFirst(map.get("loan_object")));
                        mRequestBody.setMortgage_type_codes(map.get("mortgage_type"));
                        mRequestBody.setLoan_period_codes(map.get("loan_period"));
                        mRequestBody.setLoan_rate_codes(map.get("loan_rate"));
                        mRequestBody.setProvident_fund_require_code(getFirst(map.get("gjj_req")));
                        mRequestBody.setSocial_security_require_code(getFirst(map.get("sb_req")));
                        mRequestBody.setReal_estate_require_code(getFirst(map.get("fc_req")));
                        mRequestBody.setCar_require_code(getFirst(map.get("cl_req")));
                        mViewBinding.refreshLayout.autoRefresh();
                    }
                }

                @Override
                public void onConfirmQuota(LoanOption loanOption, float minPrice, float maxPrice) {
                }

                @Override
                public void onConfirmType(List<LoanOption> list) {
                }

                @Override
                public void onItemClick(LoanOption loanOption) {
                }

                @Override
                public void onReset() {
                }
            });
        }
        // 2.切换显示状态
        toggleWindow(mMoreWindow);
    }

    /**
     * Returns null for a null or empty list, otherwise the first element; for example, ["a","b"]
     * gives "a".
     */
    private String getFirst(List<String> data) {
        if (CollectionUtils.isEmpty(data)) return null;
        Optional<String> first = StreamSupport.stream(data).findFirst();
        return first.isPresent() ? first.get() : null;
    }

    /**
     * toggle flips the popup between shown and dismissed. A null window is ignored.
     */
    private void toggleWindow(PartShadowPopupView window) {
        if (window != null) {
            window.toggle();
        }
    }

    /// ////////////////////////////////API/////////////////////////////////

    private void getLoanItems(LoanBody body) {
        // Every call sends the shared mRequestBody, so the current filters and page number travel
        // with each request. The subscription is cut when the activity is destroyed, so a late
        // response does not touch the views.
        ApiService.getLoanApi().getLoanItems(body)
                // 在 IO 线程请求，在主线程回调
                .compose(RxSchedulers.ioMain())
                // 页面销毁时结束订阅
                .compose(bindUntilDestroy())
                .subscribe(new ApiPageItemsObserver<LoanItem>() {
                    @Override
                    public void onApiSuccess(ApiPageItemsResult<LoanItem> result) {
                        // Both refresh and load-more results land here. isFirstPage, checked
                        // inside setupData, decides whether they replace or append.
                        setupData(result.getItems());
                    }

                    // On failure the base error handling runs first. Null is then passed so the
                    // refresh and load-more indicators still finish; on page 1 this also resets
                    // the list.
                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        setupData(null);
                    }

                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches the "loan_seq" dictionary and wraps each option in a ChooseItem for selection state.
     * An empty result leaves mSortList null, so the sort tab opens nothing.
     */
    private void getSortOptions() {
        ApiService.getDictApi().getLoanOptions("loan_seq").compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<LoanOption>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<LoanOption> result) {
                        List<LoanOption> loanOptions = result.getItems();
                        if (CollectionUtils.isNotEmpty(loanOptions)) {
                            mSortList = StreamSupport.stream(loanOptions).map(ChooseItem::new).collect(Collectors.toList());
                        }
                    }

                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same pattern for the "loan_quota" dictionary. Until it arrives, toggleQuotaPopupWindow
     * returns early.
     */
    private void getQuotaOptions() {
        ApiService.getDictApi().getLoanOptions("loan_quota").compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<LoanOption>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<LoanOption> result) {
                        List<LoanOption> loanOptions = result.getItems();
                        if (CollectionUtils.isNotEmpty(loanOptions)) {
                            mQuotaList = StreamSupport.stream(loanOptions).map(ChooseItem::new).collect(Collectors.toList());
                        }
                    }

                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same pattern for the "loan_term" dictionary, which feeds the grid window.
     */
    private void getTermOptions() {
        ApiService.getDictApi().getLoanOptions("loan_term").compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<LoanOption>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<LoanOption> result) {
                        List<LoanOption> loanOptions = result.getItems();
                        if (CollectionUtils.isNotEmpty(loanOptions)) {
                            mTermList = StreamSupport.stream(loanOptions).map(ChooseItem::new).collect(Collectors.toList());
                        }
                    }

                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The dictionary key is chosen in onCreate: "loan_classify_credit" for credit menus, otherwise
     * "loan_classify".
     */
    private void getTypeOptions(String type) {
        ApiService.getDictApi().getLoanOptions(type).compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<LoanOption>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<LoanOption> result) {
                        List<LoanOption> loanOptions = result.getItems();
                        if (CollectionUtils.isNotEmpty(loanOptions)) {
                            mTypeList = StreamSupport.stream(loanOptions).map(ChooseItem::new).collect(Collectors.toList());
                        }
                    }

                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getMoreOptions() {
        ApiService.getDictApi().getLoanOptions("loan_more")
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<LoanOption>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<LoanOption> result) {
                        List<LoanOption> loanOptions = result.getItems();
                        if (CollectionUtils.isNotEmpty(loanOptions)) {
                            // Builds a two-level list. Groups that are null or have no children
                            // are dropped, and each kept group gets its non-null children wrapped
                            // as ChooseItems. For example, a group with three children, one of
                            // them null, becomes a group with two child items.
                            mMoreList = StreamSupport.stream(loanOptions)
                                    .filter(item -> item != null && CollectionUtils.isNotEmpty(item.getChildren()))
                                    .map(item -> {
                                        ChooseItem<LoanOption> group = new ChooseItem<>(item);
                                        group.setChildren(StreamSupport.stream(item.getChildren())
                                                .filter(children -> children != null)
                                                .map(ChooseItem::new)
                                                .collect(Collectors.toList()));
                                        return group;
                                    }).collect(Collectors.toList());
                        }
                    }

                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /// ////////////////////////////////其它/////////////////////////////////

    protected int getPageSize() {
        // The threshold used in this class by finishLoadMore to decide whether another page may
        // exist.
        return 10;
    }
}

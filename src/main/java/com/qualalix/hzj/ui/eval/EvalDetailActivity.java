/*
 * Shows one saved property valuation handed in through the launching intent. It fills the labels,
 * the price ratios, the risk figures and a six-row community detail list. A radio group switches
 * between a 6-month and a 12-month price chart and fetches each period's trend on first display,
 * caching it by scope key. The title bar's right text deletes the property after confirmation,
 * closes the page and posts a change event. Other buttons reopen the enquiry form or open the
 * house-loan filter. When the extra is missing, the labels, list and delete action stay unset and
 * no trend request is sent.
 */
package com.qualalix.hzj.ui.eval;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.github.mikephil.charting.charts.LineChart;
import com.qualalix.hzj.R;
import com.qualalix.hzj.adapter.NameValueAdapter;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.databinding.ActivityEvalDetailBinding;
import com.qualalix.hzj.model.EnquiryResult;
import com.qualalix.hzj.model.HomeMenu;
import com.qualalix.hzj.model.LoanTypeEnum;
import com.qualalix.hzj.model.NameCodePair;
import com.qualalix.hzj.model.PriceTrendWrapper;
import com.qualalix.hzj.model.event.HouseChangeEvent;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.ui.loan.LoanFilterActivity;
import com.qualalix.hzj.util.ChartUtils;
import com.qualalix.hzj.util.HouseUtils;
import com.qualalix.hzj.util.MyStringUtils;
import com.qualalix.hzj.widget.MyDialog;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 房产评估详情
 */
public class EvalDetailActivity extends BaseActivity<ActivityEvalDetailBinding>  {
    /**
     * Stays null unless the extra is an EnquiryResult, so initView and the chart listener check it
     * before use.
     */
    private EnquiryResult mEnquiryResult;
    /**
     * Keyed by the scope string sent to the API, "6" or "12". A missing or null entry makes the
     * next check of that period request again. A request still in flight adds no entry, so
     * toggling back and forth quickly can send a second request.
     */
    private HashMap<String, PriceTrendWrapper> mPriceTrendMap = new HashMap<>();
    /**
     * Created in initRvHouseInfo, which initView runs first so the adapter exists before
     * setNewInstance fills it.
     */
    private NameValueAdapter mHouseInfoAdapter;

    @Override
    protected void initExtra(Intent intent) {
        super.initExtra(intent);
        // "SERIALIZABLE" is also the key this screen uses when it hands the same object to
        // EnquiryActivity.
        Serializable dataSerializable = intent.getSerializableExtra("SERIALIZABLE");
        if (dataSerializable instanceof EnquiryResult) {
            mEnquiryResult = (EnquiryResult) dataSerializable;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        if (mEnquiryResult != null) {
            // Checking the button fires the listener attached in initChart, which shows the
            // 6-month chart and loads its trend. It therefore has to follow initView.
            mViewBinding.btn6Month.setChecked(true);   //默认6个月
        }
    }

    private void initView() {
        initRvHouseInfo();   //初始化 房屋信息 RecyclerView
        initChart();   //初始化图表
        if (mEnquiryResult != null) {
            setTextNull2Length0(mViewBinding.tvCommunityName, mEnquiryResult.getCommunity_name());
            setTextNull2Length0(mViewBinding.tvEvalTime,
                    "估价时间：" + MyStringUtils.null2SingleLine(mEnquiryResult.getValuation_time()));
            setTextNull2Length0(mViewBinding.tvLocation, mEnquiryResult.getDistrict_name());
            String houseInfo = HouseUtils.composeHouseInfo(mEnquiryResult);
            mViewBinding.tvHouseInfo.setText(houseInfo);
            // The quotient is shown with two decimal places.
            float totalPrice = mEnquiryResult.getTotal_price() / HouseUtils.TEN_THOUSAND;
            setTextNull2Length0(mViewBinding.tvTotalPrice, NumberUtils.format(totalPrice, 2));
            setTextNull2Length0(mViewBinding.tvUnitPrice, mEnquiryResult.getPrice() + "元/平");
            // A null ratio shows "-", and any other value gets a percent sign, so 3.2 shows as
            // "3.2%". The month-on-month ratio below uses the same rule, written in the opposite
            // order.
            String yearRatioStr = mEnquiryResult.getPrice_year_on_year() == null ? "-" :
                    mEnquiryResult.getPrice_year_on_year() + "%";  //同比
            mViewBinding.tvYearRatio.setText(yearRatioStr);
            String ringRatioStr = mEnquiryResult.getPrice_ring_ratio()  != null ?
                    mEnquiryResult.getPrice_ring_ratio() + "%" : "-";  //环比
            mViewBinding.tvRingRatio.setText(ringRatioStr);
            mViewBinding.tvRiskValue.setText(mEnquiryResult.getRisk_value());
            mViewBinding.tvRiskRank.setText(mEnquiryResult.getRisk_rank());
            mViewBinding.tvDistrictRisk.setText(mEnquiryResult.getDistrict_name() + "内风险排名");
            // The right-hand title text becomes the delete action only when a valuation is
            // present.
            TextView tvRight = getTitleRightTextView();
            tvRight.setText("删除");
            tvRight.setTextColor(ColorUtils.getColor(R.color.textColorAccent));
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog(mEnquiryResult.getId());
                }
            });
            // Six rows in fixed order. Values go to the adapter as read, including nulls.
            List<NameCodePair> pairList = new ArrayList<>();
            pairList.add(new NameCodePair("坐落", mEnquiryResult.getLocation()));   //小区其他信息
            pairList.add(new NameCodePair("建筑年代", mEnquiryResult.getBuild_year()));
            pairList.add(new NameCodePair("绿化率", mEnquiryResult.getGreen_rate()));
            pairList.add(new NameCodePair("容积率", mEnquiryResult.getPlot_ratio()));
            pairList.add(new NameCodePair("物业公司", mEnquiryResult.getProperty_company()));
            pairList.add(new NameCodePair("开发商", mEnquiryResult.getDevelopers()));
            // Replaces whatever list the adapter held with these six rows.
            mHouseInfoAdapter.setNewInstance(pairList);
        }
        mViewBinding.btnEditHouse.setOnClickListener(new View.OnClickListener() {   //编辑信息
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // Passes the current object back to the enquiry form. finish then removes this
                // page, so leaving the form does not return to the old details.
                b.putSerializable("SERIALIZABLE", mEnquiryResult);
                ActivityUtils.startActivity(b, EnquiryActivity.class);
                finish();
            }
        });
        mViewBinding.btnHouseLoan.setOnClickListener(new View.OnClickListener() {   //房屋抵押贷款
            @Override
            public void onClick(View v) {
                // The loan filter is opened with the house loan type code and a fixed title;
                // nothing from this property is passed.
                HomeMenu menu = new HomeMenu("住房快贷", LoanTypeEnum.HOUSE.getCode());
                Bundle bundle = new Bundle();
                bundle.putSerializable("SERIALIZABLE", menu);
                ActivityUtils.startActivity(bundle, LoanFilterActivity.class);
            }
        });
    }

    private void initRvHouseInfo() {   //初始化 房屋信息 RecyclerView
        mViewBinding.rvHouseInfo.setLayoutManager(new LinearLayoutManager(mActivity));
        mHouseInfoAdapter = new NameValueAdapter();
        mViewBinding.rvHouseInfo.setAdapter(mHouseInfoAdapter);
    }

    private void initChart() {
        // Each branch shows one chart, hides the other and loads only the visible chart's data.
        // Any other checked id is ignored.
        mViewBinding.radioGroupMonth.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_1_year:
                        setVisibleOrGone(mViewBinding.lineChartYear1, true);
                        setVisibleOrGone(mViewBinding.lineChartMonth6, false);
                        if (mPriceTrendMap.get("12") == null && mEnquiryResult != null) {   //尚未加载时才请求
                            getPriceTrend(mEnquiryResult.getId(), "12",
                                    mViewBinding.lineChartYear1);
                        }
                        break;
                    case R.id.btn_6_month:
                        setVisibleOrGone(mViewBinding.lineChartMonth6, true);
                        setVisibleOrGone(mViewBinding.lineChartYear1, false);
                        if (mPriceTrendMap.get("6") == null && mEnquiryResult != null) {
                            getPriceTrend(mEnquiryResult.getId(), "6",
                                    mViewBinding.lineChartMonth6);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        //初始化图表
        ChartUtils.initPriceTrendChart(mViewBinding.lineChartMonth6);
        // Both charts are styled once here; setPriceTrendChart fills them later when their data
        // arrives.
        ChartUtils.initPriceTrendChart(mViewBinding.lineChartYear1);
    }

    @Override
    public String getActionBarTitle() {
        return "房产估价详情";
    }

    //房产价格走势
    private void getPriceTrend(String houseId, final String scope, final LineChart lineChart) {
        // The subscription is tied to the activity's destroy via bindUntilDestroy. The loading
        // indicator shows in onStart and hides in onComplete.
        ApiService.getHouseApi()
                .getPriceTrend(houseId, scope)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<PriceTrendWrapper>() {
                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<PriceTrendWrapper> apiResult) {
                        // The first item is cached under the scope that was requested and drawn
                        // only into the chart passed in, so "12" data lands on the one-year chart.
                        mPriceTrendMap.put(scope, apiResult.getFirstItem());
                        ChartUtils.setPriceTrendChart(apiResult.getFirstItem(), lineChart);
                        // The marker text is a format string whose %s placeholder is left for
                        // ChartUtils, followed by the price unit resource.
                        ChartUtils.setMarkerView(lineChart, "均价:%s" + StringUtils.getString(R.string.house_price_unit_with_bracket));
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }
                });
    }

    //删除提示框
    private void showDialog(final String houseId) {
        final MyDialog dialog = new MyDialog(mActivity);
        dialog
                .title("提示")
                .content("确定删除房产？");
        // The left button only closes the dialog. The right one closes it and then sends the
        // delete for the id captured when the dialog was built.
        dialog.setOnBtnClickL(new OnBtnClickL() { //left btn click listener
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() { //right btn click listener
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        deleteHouse(houseId);
                    }
                });
        dialog.show();
    }

    //删除房产
    private void deleteHouse(String houseId) {
        ApiService.getHouseApi()
                .deleteHouse(houseId)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<Object>() {
                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<Object> apiResult) {
                        // The posted event carries no data; it only signals that the property list
                        // has changed.
                        finish();  //本页面关闭，并通知房产评估页面刷新数据
                        EventBus.getDefault().post(new HouseChangeEvent());
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }
                });
    }
}

/*
 * Collects the inputs for a loan calculation and hands them to the repayment screen. It works in
 * two modes: by loan amount, or by house price and loan ratio. Every input writes into one shared
 * LoanCalcBody and reposts it, and the body observer enables the next button only when the body is
 * complete for the checked mode. Rate way and loan year go into a separate LoanRateMiddle. Once
 * both are set, its observer clears the picked rate and fetches the matching rate list from the
 * activity-scoped dictionary ViewModel, and the rate picker then offers that list.
 */
package com.qualalix.hzj.ui.loan.calc.input;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.qualalix.hzj.R;
import com.qualalix.hzj.api.ApiEnum;
import com.qualalix.hzj.api.body.LoanCalcBody;
import com.qualalix.hzj.base.BaseFragment;
import com.qualalix.hzj.databinding.FragmentBusinessBinding;
import com.qualalix.hzj.model.LoanRate;
import com.qualalix.hzj.model.NameCodePair;
import com.qualalix.hzj.model.dict.RateWay;
import com.qualalix.hzj.model.middle.LoanRateMiddle;
import com.qualalix.hzj.ui.common.WebActivity;
import com.qualalix.hzj.ui.loan.calc.output.LoanCalcRepaymentActivity;
import com.qualalix.hzj.util.LoanUtils;
import com.qualalix.hzj.util.MyLogUtil;
import com.qualalix.hzj.util.MyNumberUtils;
import com.qualalix.hzj.util.MyStringUtils;
import com.qualalix.hzj.vm.LoanCalcDictVM;
import com.qualalix.hzj.widget.SimpleTextWatcher;
import com.qualalix.hzj.widget.picker.MyOptionsPickerBuilder;

import java.util.Arrays;
import java.util.List;

public class BusinessFragment extends BaseFragment<FragmentBusinessBinding> {

    public BusinessFragment() {
    }

    public static BusinessFragment newInstance() {
        Bundle args = new Bundle();
        BusinessFragment fragment = new BusinessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both init methods must run before initView, because its listeners and the mode reset it
        // triggers write to the body, the LiveData objects and the rate holder these methods
        // create.
        initLoanRateObserver();
        initBodyObserver();
        initView();
    }

    /**
     * Holds the rate way and loan year picked so far; the pickers change it in place and repost it
     * to mLoanRateLiveData.
     */
    private LoanRateMiddle mLoanRateMiddle;
    private MutableLiveData<LoanRateMiddle> mLoanRateLiveData;
    private void initLoanRateObserver() {
        mLoanRateMiddle = new LoanRateMiddle();
        mLoanRateLiveData = new MutableLiveData<>();
        mLoanRateLiveData.observe(getViewLifecycleOwner(), new Observer<LoanRateMiddle>() {
            @Override
            public void onChanged(LoanRateMiddle loanRateMiddle) {
                // A lookup needs both the rate way and the loan year. A change to either clears
                // the picked rate first, because that rate came from the old list.
                if (loanRateMiddle != null && loanRateMiddle.isInputOk()) {
                    resetLoanRate();

                    // The ViewModel is scoped to the activity, not to this fragment.
                    LoanCalcDictVM calcDictVM = new ViewModelProvider(getBaseActivity())
                            .get(LoanCalcDictVM.class);
                    observeApiState(calcDictVM);
                    calcDictVM.getLoanRate(loanRateMiddle.getRateWay(), loanRateMiddle.getLoanYear())
                            .observe(getViewLifecycleOwner(), new Observer<List<LoanRate>>() {
                                @Override
                                public void onChanged(List<LoanRate> loanRateList) {
                                    // Until this list arrives, a click on the rate field does
                                    // nothing, because the click handler requires a non-empty
                                    // list.
                                    mLoanRateList = loanRateList;
                                }
                            });
                }
            }
        });
    }

    /**
     * One body instance is changed in place by every input and reposted, so the observer always
     * checks the latest values.
     */
    private LoanCalcBody mLoanCalcBody;
    private MutableLiveData<LoanCalcBody> mBodyLiveData;
    private void initBodyObserver() {
        mLoanCalcBody = new LoanCalcBody();
        mBodyLiveData = new MutableLiveData<>();
        mBodyLiveData.observe(getViewLifecycleOwner(), new Observer<LoanCalcBody>() {
            @Override
            public void onChanged(LoanCalcBody body) {
                // The checked mode decides which completeness rule applies. If neither mode button
                // is checked, the next button keeps its current state.
                if (R.id.btn_loan_amount == mViewBinding.groupCalcMode.getCheckedRadioButtonId()) {
                    mViewBinding.btnNext.setEnabled(body != null && body.isByLoanAmountOk());
                } else if (R.id.btn_house_price == mViewBinding.groupCalcMode.getCheckedRadioButtonId()) {
                    mViewBinding.btnNext.setEnabled(body != null && body.isByHousePriceOk());
                }
            }
        });
        // Initial post, so the next button reflects the empty body as soon as the observer is
        // active.
        mBodyLiveData.postValue(mLoanCalcBody);
    }

    /**
     * Clears the picked rate and the old list, so the rate has to be chosen again from the new one.
     */
    private void resetLoanRate() {
        // The list is nulled first so the rate picker cannot open on rates from the old way or
        // year while the new fetch is pending.
        mLoanRateList = null;
        mViewBinding.tvLoanRate.setText("");
        mLoanCalcBody.setInterest_rate(null);
        mBodyLiveData.postValue(mLoanCalcBody);
    }

    private void initView() {
        mViewBinding.groupCalcMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.btn_loan_amount == checkedId) {
                    setVisibleOrGone(mViewBinding.layoutHousePrice, false);
                    setVisibleOrGone(mViewBinding.layoutLoanRatio, false);
                } else if (R.id.btn_house_price == checkedId) {
                    setVisibleOrGone(mViewBinding.layoutHousePrice, true);
                    setVisibleOrGone(mViewBinding.layoutLoanRatio, true);
                }

                // Switching mode clears the entered amounts, the year, the rate way and the rate,
                // so no values from the other mode stay in the body; the loan ratio is kept.
                resetInput();
                mBodyLiveData.postValue(mLoanCalcBody);
            }
        });
        // Checked after the listener is attached, so this first selection goes through it, hiding
        // the house price and ratio rows and resetting the input.
        mViewBinding.btnLoanAmount.setChecked(true);

        mViewBinding.etHousePrice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String housePrice = editable.toString();
                mLoanCalcBody.setTotal_amount(housePrice);
                mBodyLiveData.postValue(mLoanCalcBody);
                // The focus check lets only the field being typed in drive the derivation.
                // calcLoanAmount sets the loan amount text, and that field's watcher sees no
                // focus, so it does not recompute the house price; without the check the two
                // fields would keep rewriting each other.
                if (mViewBinding.etHousePrice.hasFocus() && MyStringUtils.notEmpty(mLoanCalcBody.getLoan_ratio(), housePrice)) {
                    calcLoanAmount(mLoanCalcBody.getLoan_ratio(), housePrice);
                }
            }
        });
        mViewBinding.etLoanRatio.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String loanRatio = editable.toString();
                mLoanCalcBody.setLoan_ratio(loanRatio);
                mBodyLiveData.postValue(mLoanCalcBody);
                if (mViewBinding.etLoanRatio.hasFocus() && MyStringUtils.notEmpty(loanRatio, mLoanCalcBody.getTotal_amount())) {
                    calcLoanAmount(loanRatio, mLoanCalcBody.getTotal_amount());
                }
            }
        });
        // Set after the watcher is attached, so this default ratio is also stored in the body. The
        // ratio field has no focus at this point, so nothing is derived.
        mViewBinding.etLoanRatio.setText("6.5");
        mViewBinding.etLoanAmount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String loanAmount = editable.toString();
                mLoanCalcBody.setLoan_amount(loanAmount);
                mBodyLiveData.postValue(mLoanCalcBody);
                // The same rule in the other direction: typing a loan amount while a ratio is set
                // recomputes the house price.
                if (mViewBinding.etLoanAmount.hasFocus() && MyStringUtils.notEmpty(mLoanCalcBody.getLoan_ratio(), loanAmount)) {
                    calcHousePrice(mLoanCalcBody.getLoan_ratio(), loanAmount);
                }
            }
        });

        mViewBinding.layoutLoanYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<NameCodePair> loanYears = LoanUtils.getLoanYears();
                showLoanYear(loanYears);
            }
        });
        mViewBinding.layoutRateWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<RateWay> rateWayList = Arrays.asList(RateWay.values());
                showRateWayPicker(rateWayList);
            }
        });
        mViewBinding.layoutLoanRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until a rate list has been fetched for the current rate way and year.
                if (CollectionUtils.isNotEmpty(mLoanRateList)) {
                    showRatePicker(mLoanRateList);
                }
            }
        });

        mViewBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoanCalcBody calcBody = mLoanCalcBody;
                if (R.id.btn_loan_amount == mViewBinding.groupCalcMode.getCheckedRadioButtonId()) {
                    // 计算方式：[贷款金额计算] 时，总价和贷款比例这两项不传递
                    calcBody = mLoanCalcBody.clone();
                    calcBody.setTotal_amount(null);
                    calcBody.setLoan_ratio(null);
                }

                Bundle bundle = new Bundle();
                // The repayment activity receives the body as a Serializable under this key.
                bundle.putSerializable("SERIALIZABLE2", calcBody);
                ActivityUtils.startActivity(bundle, LoanCalcRepaymentActivity.class);
            }
        });
        mViewBinding.tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startActivity(ApiEnum.LOAN_CALC_HELP_URL.getUrl());
            }
        });
    }

    /**
     * 根据 [贷款比例] [房屋总价] 计算出[贷款金额]
     * @param ratio     贷款比例
     * @param housePrice    房屋总价
     */
    private void calcLoanAmount(String ratio, String housePrice) {
        MyLogUtil.warn("calcLoanAmount...");
        // The ratio is entered in tenths. For example, 6.5 becomes 0.65, so a house price of 100
        // gives a loan amount of 65, formatted with two decimals.
        float floatRatio = MyNumberUtils.parseFloat(ratio) / 10f;
        float floatHousePrice = MyNumberUtils.parseFloat(housePrice);
        // A ratio or house price of zero or below leaves the loan amount field unchanged.
        if (floatRatio > 0 && floatHousePrice > 0) {
            float amountValue = floatRatio * floatHousePrice;
            String loanAmount = NumberUtils.format(amountValue, 2);
            mViewBinding.etLoanAmount.setText(loanAmount);
        }
    }

    /**
     * 根据 [贷款比例] [贷款金额] 计算出 [房屋总价]
     * @param ratio     贷款比例
     * @param loanAmount    贷款金额
     */
    private void calcHousePrice(String ratio, String loanAmount) {
        MyLogUtil.warn("calcHousePrice...");
        float floatRatio = MyNumberUtils.parseFloat(ratio) / 10f;
        float floatLoanAmount = MyNumberUtils.parseFloat(loanAmount);
        // Inverse of calcLoanAmount: with ratio 6.5 (0.65) and a loan amount of 65, the house
        // price is 65 / 0.65 = 100. The positive check also keeps the divisor away from zero.
        if (floatRatio > 0 && floatLoanAmount > 0) {
            float priceValue = floatLoanAmount / floatRatio;
            String housePrice = NumberUtils.format(priceValue, 2);
            mViewBinding.etHousePrice.setText(housePrice);
        }
    }

    private void resetInput() {
        // Clearing these edit texts runs their watchers, which store the empty strings in the body
        // and repost it.
        mViewBinding.etHousePrice.setText("");
        mViewBinding.etLoanAmount.setText("");
        mViewBinding.tvLoanYear.setText("");
        mLoanCalcBody.setPeriods(null);

        // The rate way and its rates go with their text, so both are picked again.
        mViewBinding.tvRateWay.setText("");
        // A fresh holder drops the old year and rate way, so both must be picked again before any
        // rate lookup.
        mLoanRateMiddle = new LoanRateMiddle();
        mLoanRateList = null;
        mViewBinding.tvLoanRate.setText("");
        mLoanCalcBody.setInterest_rate(null);
        mBodyLiveData.postValue(mLoanCalcBody);
    }

    private void showLoanYear(List<NameCodePair> list) {
        new MyOptionsPickerBuilder(getBaseActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index of the picked row in the list the picker was built from.
                NameCodePair loanYear = list.get(options1);
                if (loanYear != null) {
                    setTextNull2Length0(mViewBinding.tvLoanYear, loanYear.getPickerViewText());
                    // The year code feeds both the rate lookup and the body's periods.
                    mLoanRateMiddle.setLoanYear(loanYear.getCode());
                    mLoanRateLiveData.postValue(mLoanRateMiddle);

                    mLoanCalcBody.setPeriods(loanYear.getCode());
                    mBodyLiveData.postValue(mLoanCalcBody);
                }
            }
        }).build(list).show();
    }

    private void showRateWayPicker(List<RateWay> list) {
        new MyOptionsPickerBuilder(getBaseActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                RateWay rateWay = list.get(options1);
                if (rateWay != null) {
                    setTextNull2Length0(mViewBinding.tvRateWay, rateWay.getPickerViewText());
                    // Only the rate lookup uses the rate way. The body gets the rate picked later
                    // from the resulting list.
                    mLoanRateMiddle.setRateWay(rateWay.getCode());
                    mLoanRateLiveData.postValue(mLoanRateMiddle);
                }
            }
        }).build(list).show();
    }

    /**
     * Rates for the current rate way and year. It is null until a fetch returns, and it is cleared
     * when either choice changes or the mode is switched.
     */
    private List<LoanRate> mLoanRateList;
    private void showRatePicker(List<LoanRate> list) {
        new MyOptionsPickerBuilder(getBaseActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                LoanRate rate = list.get(options1);
                if (rate != null) {
                    setTextNull2Length0(mViewBinding.tvLoanRate, rate.getPickerViewText());
                    // The rate value goes into the body, not its display text.
                    mLoanCalcBody.setInterest_rate(rate.getRate());
                    mBodyLiveData.postValue(mLoanCalcBody);
                }
            }
        }).build(list).show();
    }
}

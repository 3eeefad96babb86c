/*
 * Collects the inputs for a renovation loan quota estimate into one request body and keeps the
 * submit button enabled only while that body passes its own check and the agreement box is ticked.
 * It then sends the body and opens the result screen. Every text watcher, picker listener and the
 * checkbox write into the shared mBody, then post the same CheckedMiddle wrapper to mLiveData,
 * whose single observer recomputes the button state. The product id arrives through the intent, is
 * copied into the body and is carried on to the result screen. Submitting calls the quota API and,
 * on success, passes the first returned item forward.
 */
package com.qualalix.hzj.ui.loan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.hzj.R;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.LoanQuotaCalcBody;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.databinding.ActivityLoanQuotaCalcBinding;
import com.qualalix.hzj.model.LoanQuotaCalcResult;
import com.qualalix.hzj.model.RegionItem2;
import com.qualalix.hzj.model.dict.Bank;
import com.qualalix.hzj.model.dict.Bool;
import com.qualalix.hzj.model.dict.DecoType;
import com.qualalix.hzj.model.middle.CheckedMiddle;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.util.MyStringUtils;
import com.qualalix.hzj.util.RegionUtils;
import com.qualalix.hzj.util.UserUtils;
import com.qualalix.hzj.widget.SimpleTextWatcher;
import com.qualalix.hzj.widget.picker.MyOptionsPickerBuilder;
import com.qualalix.hzj.widget.picker.MyRegionPickerDialog;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

public class LoanQuotaCalcActivity extends BaseActivity<ActivityLoanQuotaCalcBinding> {

    /**
     * Last region chosen, handed back to the region dialog on its next opening; null until the
     * first selection.
     */
    private RegionItem2 mProvince;
    private RegionItem2 mCity;
    private RegionItem2 mDistrict;

    /**
     * Product id read from the "STRING" intent extra; copied into the request body and forwarded
     * to the result screen.
     */
    private String mProductId;

    /**
     * Single request body that every input handler mutates in place; submit sends this same
     * instance.
     */
    private LoanQuotaCalcBody mBody;
    /**
     * Pairs the body with the agreement checkbox state; the same instance is posted on every
     * change, so the observer always reads current values.
     */
    private CheckedMiddle<LoanQuotaCalcBody> mVM;
    private MutableLiveData<CheckedMiddle<LoanQuotaCalcBody>> mLiveData;

    @Override
    protected void initExtra(Intent data) {
        super.initExtra(data);
        mProductId = data.getStringExtra("STRING");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLiveData must run before initView, because the listeners registered there write into
        // mBody, mVM and mLiveData.
        initLiveData();
        initView();
    }

    @Override
    public String getActionBarTitle() {
        return "装修额度测算";
    }

    private void initLiveData() {
        mBody = new LoanQuotaCalcBody();
        mBody.setApply_user_id(UserUtils.getUserInfo().getId());
        // Reads mProductId, so the intent extra must already have been read by this point; a
        // missing extra leaves the product id null in the request.
        mBody.setProduct_id(mProductId);
        mVM = new CheckedMiddle<>();
        mLiveData = new MutableLiveData<>();
        // The observer is tied to the activity lifecycle, so values reach it only while the
        // activity is at least started.
        mLiveData.observe(mActivity, new Observer<CheckedMiddle<LoanQuotaCalcBody>>() {
            @Override
            public void onChanged(CheckedMiddle<LoanQuotaCalcBody> vm) {
                if (vm == null) {
                    return;
                }
                // All three conditions must hold: ticking the agreement while checkParams returns
                // false still leaves the button disabled, and a valid body with the box unticked
                // does too.
                mViewBinding.btnNext.setEnabled(
                        vm.isAgreementChecked() &&
                                vm.getBody() != null &&
                                vm.getBody().checkParams());
            }
        });
        // setValue stores the initial state synchronously, so the button state is computed once
        // before any input changes.
        mLiveData.setValue(mVM);
    }

    private void initView() {
        mViewBinding.layoutRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegionPicker();
            }
        });
        mViewBinding.layoutDecoType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picker receives the full enum list, and the selected index is mapped back
                // into that same list.
                showDecoTypePicker(Arrays.asList(DecoType.values()));
            }
        });
        mViewBinding.layoutBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBankPicker(Arrays.asList(Bank.values()));
            }
        });
        mViewBinding.layoutUndergraduate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The undergraduate and business-licence pickers both offer the Bool values and
                // differ only in which label and body field they update.
                showUndergraduatePicker(Arrays.asList(Bool.values()));
            }
        });
        mViewBinding.layoutBizLicence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBizLicensePicker(Arrays.asList(Bool.values()));
            }
        });
        mViewBinding.etArea.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text is stored exactly as typed, so clearing the field stores an empty string
                // and leaves validation to checkParams.
                mBody.setDecorate_area(s.toString());
                mVM.setBody(mBody);
                // postValue hands the update to the main thread; several posts before it runs
                // collapse into one delivery of the latest value.
                mLiveData.postValue(mVM);
            }
        });
        mViewBinding.etPayment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBody.setMonthly_pay(s.toString());
                mVM.setBody(mBody);
                mLiveData.postValue(mVM);
            }
        });
        mViewBinding.etIncome.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBody.setMonthly_income(s.toString());
                mVM.setBody(mBody);
                mLiveData.postValue(mVM);
            }
        });
        mViewBinding.etSupply.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBody.setReport_flow_months_num(s.toString());
                mVM.setBody(mBody);
                mLiveData.postValue(mVM);
            }
        });
        mViewBinding.etSocialBase.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBody.setSocial_security_base(s.toString());
                mVM.setBody(mBody);
                mLiveData.postValue(mVM);
            }
        });
        mViewBinding.etSocialMonths.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBody.setPay_social_security_month(s.toString());
                mVM.setBody(mBody);
                mLiveData.postValue(mVM);
            }
        });
        mViewBinding.etDailyAsset.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBody.setLatest_half_year_avg_daily_assets(s.toString());
                mVM.setBody(mBody);
                mLiveData.postValue(mVM);
            }
        });
        mViewBinding.etMobile.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBody.setPhone(s.toString());
                mVM.setBody(mBody);
                mLiveData.postValue(mVM);
            }
        });
        mViewBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the shared body as it stands; the click can only arrive while the observer
                // has enabled the button.
                submit(mBody);
            }
        });
        int colorAccent = ColorUtils.getColor(R.color.textColorAccent);
        Spanny agreement = new Spanny("我已阅读并同意");
        // The agreement title is a clickable span inside the sentence; tapping it only shows a
        // short toast.
        agreement.append("《中国建设银行龙卡信用卡装修分期业务客户信用授权协议》", new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ToastUtils.showShort("授权协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the span in the paint's link colour without the default underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, new ForegroundColorSpan(colorAccent));
        // LinkMovementMethod is required for the ClickableSpan to receive taps inside the
        // TextView.
        mViewBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mViewBinding.tvAgreement.setText(agreement);
        mViewBinding.checkboxAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only the agreement flag changes here; the body stays untouched.
            mVM.setAgreementChecked(isChecked);
            mLiveData.postValue(mVM);
        });
    }

    private void showDecoTypePicker(final List<DecoType> decoTypes) {
        OnOptionsSelectListener optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                DecoType decoType = decoTypes.get(options1);
                // options1 indexes the decoTypes list given to build, so the code stored is the
                // one for the entry the user saw; only the first level is used.
                if (decoType != null) {
                    // The visible label gets the name while the body gets the code.
                    setTextNull2Length0(mViewBinding.tvDecoType, decoType.getName());
                    mBody.setDecorate_type(decoType.getCode());
                    mVM.setBody(mBody);
                    mLiveData.postValue(mVM);
                }
            }
        };
        new MyOptionsPickerBuilder(mActivity, optionsSelectListener)
                .build(decoTypes)
                .show();
    }

    private void showBankPicker(final List<Bank> banks) {
        OnOptionsSelectListener optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                Bank bank = banks.get(options1);
                if (bank != null) {
                    setTextNull2Length0(mViewBinding.tvBank, bank.getName());
                    // The body stores the bank's code, not its display name.
                    mBody.setHouse_loan_bank(bank.getCode());
                    mVM.setBody(mBody);
                    mLiveData.postValue(mVM);
                }
            }
        };
        new MyOptionsPickerBuilder(mActivity, optionsSelectListener)
                .build(banks)
                .show();
    }

    private void showUndergraduatePicker(final List<Bool> bools) {
        OnOptionsSelectListener optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                Bool bool = bools.get(options1);
                if (bool != null) {
                    setTextNull2Length0(mViewBinding.tvUndergraduate, bool.getName());
                    // Stores the option's boolean value in the body, while the label shows its
                    // name.
                    mBody.setUndergraduate(bool.isBool());
                    mVM.setBody(mBody);
                    mLiveData.postValue(mVM);
                }
            }
        };
        new MyOptionsPickerBuilder(mActivity, optionsSelectListener)
                .build(bools)
                .show();
    }

    private void showBizLicensePicker(final List<Bool> bools) {
        OnOptionsSelectListener optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                Bool bool = bools.get(options1);
                if (bool != null) {
                    setTextNull2Length0(mViewBinding.tvBizLicence, bool.getName());
                    mBody.setHas_business_license(bool.isBool());
                    mVM.setBody(mBody);
                    mLiveData.postValue(mVM);
                }
            }
        };
        new MyOptionsPickerBuilder(mActivity, optionsSelectListener)
                .build(bools)
                .show();
    }

    private void showRegionPicker() {
        // Province data is checked first; with none loaded, only an error toast appears and no
        // dialog opens.
        if (CollectionUtils.isEmpty(RegionUtils.getProvinces())) {
            RegionUtils.toastProvinceDataErr();
        } else {
            // The previous province, city and district are passed to the dialog; all three are
            // null before the first selection.
            new MyRegionPickerDialog(
                    RegionUtils.getProvinces(),
                    new MyRegionPickerDialog.OnSelectListener() {
                        @Override
                        public void onSelect(RegionItem2 prov, RegionItem2 city, RegionItem2 district) {
                            // Keeps the selected objects for the next dialog opening, while the
                            // body gets their codes and names.
                            mProvince = prov;
                            mCity = city;
                            mDistrict = district;
                            mBody.setProvince_code(prov.getCode());
                            mBody.setProvince_name(prov.getName());
                            mBody.setCity_code(city.getCode());
                            mBody.setCity_name(city.getName());
                            mBody.setDistrict_code(district.getCode());
                            mBody.setDistrict_name(district.getName());
                            mVM.setBody(mBody);
                            mLiveData.postValue(mVM);
                            // The joined picker texts are for display only; the body already holds
                            // the codes and names separately.
                            String regionName = MyStringUtils.joinSeparator(
                                    prov.getPickerViewText(),
                                    city.getPickerViewText(),
                                    district.getPickerViewText());
                            mViewBinding.tvRegion.setText(regionName);
                        }
                    },
                    mProvince, mCity, mDistrict)
                    .show(getSupportFragmentManager(), "");
        }
    }

    private void submit(LoanQuotaCalcBody body) {
        // Each click issues a new request: loading UI is shown in onStart and hidden in
        // onComplete, and bindUntilDestroy ties the subscription to the activity lifecycle.
        ApiService.getApplyAPi()
                .calcLoanQuota(body)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<LoanQuotaCalcResult>() {
                    @Override
                    public void onComplete() {
                        LoanQuotaCalcActivity.this.hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        LoanQuotaCalcActivity.this.showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<LoanQuotaCalcResult> apiResult) {
                        Bundle bundle = new Bundle();
                        // Only the first returned item is forwarded, under the "SERIALIZABLE" key
                        // that LoanQuotaCalcResultActivity reads, with the product id under
                        // "STRING".
                        bundle.putSerializable("SERIALIZABLE", apiResult.getFirstItem());
                        bundle.putString("STRING", body.getProduct_id());
                        // This activity is not finished, so going back from the result screen
                        // returns to the filled-in form.
                        ActivityUtils.startActivity(bundle, LoanQuotaCalcResultActivity.class);
                    }
                });
    }
}

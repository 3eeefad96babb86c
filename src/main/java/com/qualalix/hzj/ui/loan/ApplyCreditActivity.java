/*
 * Collects an appointment application for credit and submits it. onCreate fills one shared
 * ApplyCreditBody from the stored user and the intent extras. Each picker, text field and the
 * agreement checkbox then writes into that same body. Each change wraps the body in mVM and posts
 * it to mLiveData, whose observer enables btnNext only when the body reports valid params and the
 * agreement is checked. Pressing next sends the body to the apply API, and on success the result
 * screen opens and this activity closes.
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
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.qualalix.hzj.R;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.ApplyCreditBody;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.databinding.ActivityApplyCreditBinding;
import com.qualalix.hzj.model.LoanItem;
import com.qualalix.hzj.model.MessageResult;
import com.qualalix.hzj.model.RegionItem2;
import com.qualalix.hzj.model.UserInfo;
import com.qualalix.hzj.model.dict.Bool;
import com.qualalix.hzj.model.dict.DecoUsage;
import com.qualalix.hzj.model.middle.CheckedMiddle;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.ui.common.ResultActivity;
import com.qualalix.hzj.util.MyLogUtil;
import com.qualalix.hzj.util.MyStringUtils;
import com.qualalix.hzj.util.RegionUtils;
import com.qualalix.hzj.util.UserUtils;
import com.qualalix.hzj.widget.SimpleTextWatcher;
import com.qualalix.hzj.widget.picker.MyOptionsPickerBuilder;
import com.qualalix.hzj.widget.picker.MyRegionPickerDialog;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ApplyCreditActivity extends BaseActivity<ActivityApplyCreditBinding> {

    /**
     * Set only when the "SERIALIZABLE" extra is a LoanItem; when present, its id is used as the
     * product id and mQuotaId and mProductId are ignored.
     */
    private LoanItem mLoan;
    private String mQuotaId;
    private String mProductId;

    /**
     * Current region choice, handed back to the picker as its initial selection; mDistrict stays
     * null until the user picks a region, because initLocation only sets a default province and
     * city.
     */
    private RegionItem2 mProvince, mCity, mDistrict;

    /**
     * mBody is the single request object mutated by every input handler; mVM pairs it with the
     * agreement flag, and the same mVM instance is reposted after each change.
     */
    private ApplyCreditBody mBody;
    private CheckedMiddle<ApplyCreditBody> mVM;
    private MutableLiveData<CheckedMiddle<ApplyCreditBody>> mLiveData;

    @Override
    public String getActionBarTitle() {
        return "预约申请";
    }

    @Override
    protected void initExtra(Intent intent) {
        super.initExtra(intent);
        // The extras are read by type-based keys: "SERIALIZABLE" for the loan, "STRING" for the
        // quota id, "STRING2" for the product id.
        Serializable serializable = intent.getSerializableExtra("SERIALIZABLE");
        if (serializable instanceof LoanItem) {
            mLoan = (LoanItem) serializable;
        }
        mQuotaId = intent.getStringExtra("STRING");
        mProductId = intent.getStringExtra("STRING2");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initLiveData must run before any listener set up in initView can fire, since those
        // listeners all use mBody, mVM and mLiveData.
        initLocation();
        initView();
        initLiveData();

        UserInfo userInfo = UserUtils.getUserInfo();
        if (userInfo != null) {
            setupData(userInfo);
            mBody.setApplicant_name(userInfo.getReal_name());
            mBody.setApply_user_id(userInfo.getId());
            // Maps the gender value stored on the user into the code the body expects; a gender
            // missing from the map leaves the body's gender null.
            mBody.setGender(UserUtils.GENDER_REVERSE_MAP.get(userInfo.getGender()));
            mBody.setPhone(userInfo.getMobile());
            mBody.setIdcard(userInfo.getId_card_no());
        }

        // A passed LoanItem takes priority; otherwise both the product and quota ids come from the
        // string extras, either of which may be null.
        if (mLoan != null) {
            mBody.setProduct_id(mLoan.getId());
        } else {
            mBody.setProduct_id(mProductId);
            mBody.setQuota_id(mQuotaId);
        }

        // Logs the prefilled body as JSON at warn level.
        MyLogUtil.warn("mBody:" + new Gson().toJson(mBody));
    }

    private void initLiveData() {
        mBody = new ApplyCreditBody();
        mVM = new CheckedMiddle<>();
        mLiveData = new MutableLiveData<>();
        // Bound to the activity lifecycle, so updates stop after destroy. postValue delivers on
        // the main thread later, and quick successive posts may collapse into one. Because every
        // post carries the same mVM, the last delivered value still reflects the latest state.
        mLiveData.observe(mActivity, new Observer<CheckedMiddle<ApplyCreditBody>>() {
            @Override
            public void onChanged(CheckedMiddle<ApplyCreditBody> checkedMiddle) {
                // For example, a valid body with the box unchecked gives false, and checking the
                // box then posts mVM again and enables the button.
                mViewBinding.btnNext.setEnabled(checkedMiddle != null
                        && checkedMiddle.getBody() != null
                        && checkedMiddle.getBody().isParamsOk()
                        && checkedMiddle.isAgreementChecked());
            }
        });
    }

    private void setupData(UserInfo userInfo) {
        setTextNull2Length0(mViewBinding.tvName, userInfo.getReal_name());
        setTextNull2Length0(mViewBinding.tvGender, userInfo.getGender());
        setTextNull2Length0(mViewBinding.etMobile, userInfo.getMobile());
        setTextNull2Length0(mViewBinding.tvIdNum, userInfo.getId_card_no());
    }

    private void initView() {
        mViewBinding.layoutDecoRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegionPicker();
            }
        });

        mViewBinding.layoutDecoUsage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUsage();
            }
        });

        mViewBinding.layoutIfHasCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIfHasCredit();
            }
        });

        mViewBinding.etMobile.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String mobile = s.toString();
                // The phone is kept in mBody because the captcha button reads the number from the
                // body, not from the field.
                mBody.setPhone(mobile);
                mVM.setBody(mBody);
                mLiveData.postValue(mVM);
            }
        });

        mViewBinding.etCaptcha.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String captcha = s.toString();
                mBody.setVerification_code(captcha);
                mVM.setBody(mBody);
                mLiveData.postValue(mVM);
            }
        });

        mViewBinding.tvGetCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = mBody.getPhone();
                // Stops before any network call when the typed number fails the simple mobile
                // pattern.
                if (!RegexUtils.isMobileSimple(mobile)) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                getCaptcha(mobile);
            }
        });

        int colorAccent = ColorUtils.getColor(R.color.textColorAccent);
        Spanny stringSpanny = new Spanny("我已阅读并同意");
        // The agreement title is a clickable span that currently only shows a toast. A
        // ForegroundColorSpan in the accent colour is also applied to the same text.
        stringSpanny.append("《中国建设银行龙卡信用卡装修分期业务客户信用授权协议》", new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ToastUtils.showShort("授权协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the paint's link colour with no underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, new ForegroundColorSpan(colorAccent));
        // Without LinkMovementMethod, the TextView would not pass touches to the ClickableSpan.
        mViewBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mViewBinding.tvAgreement.setText(stringSpanny);
        mViewBinding.checkboxAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The agreement state lives only in mVM, not in the body, so the observer checks it
            // separately from isParamsOk.
            mVM.setAgreementChecked(isChecked);
            mLiveData.postValue(mVM);
        });
        mViewBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends mBody as it stands; the button's enabled state is the only check before
                // submitting.
                applyCredit(mBody);
            }
        });
    }

    private void initLocation() {
        mProvince = RegionUtils.getDefaultProvince();
        mCity = RegionUtils.getDefaultCity();
    }

    private void showRegionPicker() {
        // The picker needs loaded province data; when the list is empty or null, a data-error
        // toast is shown instead.
        if (CollectionUtils.isNotEmpty(RegionUtils.getProvinces())) {
            new MyRegionPickerDialog(RegionUtils.getProvinces(), new MyRegionPickerDialog.OnSelectListener() {
                @Override
                public void onSelect(RegionItem2 prov, RegionItem2 city, RegionItem2 district) {
                    mProvince = prov;
                    mCity = city;
                    mDistrict = district;
                    // Both code and name are stored for each level, so a selection must supply
                    // non-null province, city and district items.
                    mBody.setProvince_code(prov.getCode());
                    mBody.setProvince_name(prov.getName());
                    mBody.setCity_code(city.getCode());
                    mBody.setCity_name(city.getName());
                    mBody.setDistrict_code(district.getCode());
                    mBody.setDistrict_name(district.getName());
                    mVM.setBody(mBody);
                    mLiveData.postValue(mVM);
                    // The label shown is the three picker texts joined by MyStringUtils'
                    // separator.
                    String regionName = MyStringUtils.joinSeparator(prov.getPickerViewText(),
                            city.getPickerViewText(), district.getPickerViewText());
                    mViewBinding.tvRegion.setText(regionName);
                }
            }, mProvince, mCity, mDistrict).show(getSupportFragmentManager(), "");
        } else {
            RegionUtils.toastProvinceDataErr();
        }
    }

    private void showUsage() {
        // options1 is the index of the chosen row, so it indexes this list built in enum
        // declaration order.
        final List<DecoUsage> list = Arrays.asList(DecoUsage.values());
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                DecoUsage usage = list.get(options1);
                if (usage != null) {
                    setTextNull2Length0(mViewBinding.tvUsage, usage.getName());
                    // The body stores the enum's code, while the view shows its name.
                    mBody.setDecorate_range(usage.getCode());
                    mVM.setBody(mBody);
                    mLiveData.postValue(mVM);
                }
            }
        })
                .build(list)
                .show();
    }

    private void showIfHasCredit() {
        // Same picker pattern as showUsage, built over the Bool values.
        final List<Bool> list = Arrays.asList(Bool.values());
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                Bool hasCredit = list.get(options1);
                if (hasCredit != null) {
                    setTextNull2Length0(mViewBinding.tvHasCredit, hasCredit.getName());
                    // Stores the chosen enum's boolean, not its display name, in has_credit_card.
                    mBody.setHas_credit_card(hasCredit.isBool());
                    mVM.setBody(mBody);
                    mLiveData.postValue(mVM);
                }
            }
        })
                .build(list)
                .show();
    }

    private void getCaptcha(String mobile) {
        // The loading progress is shown in onStart and hidden in onComplete. bindUntilDestroy ties
        // the request to the activity's lifetime.
        ApiService.getUserApi().getCaptcha(mobile)
                .compose(bindUntilDestroy())
                .compose(RxSchedulers.ioMain())
                .subscribe(new ApiItemsObserver<String>() {
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<String> o) {
                        // Only a successful API result calls start() on tvGetCaptcha.
                        mViewBinding.tvGetCaptcha.start();
                    }
                });
    }

    private void applyCredit(ApplyCreditBody body) {
        // On success, a MessageResult is passed to ResultActivity under the same "SERIALIZABLE"
        // key that initExtra reads.
        ApiService.getApplyAPi().applyLoan(body)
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
                    public void onApiSuccess(ApiItemsResult<Object> o) {
                        MessageResult m = new MessageResult("预约申请", "提交成功",
                                "请保持电话畅通，我行客户经理将在2小时内与您联系",
                                "完成");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SERIALIZABLE", m);
                        ActivityUtils.startActivity(bundle, ResultActivity.class);
                        // Finishing removes the filled form, so back from the result screen does
                        // not return to it.
                        ApplyCreditActivity.this.finish();
                    }
                });
    }
}

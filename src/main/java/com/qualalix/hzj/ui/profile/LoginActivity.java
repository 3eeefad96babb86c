/*
 * Runs a phone-number and captcha login. Text watchers and the agreement checkbox update one
 * LoginMiddle and push it through mLoginData, whose observer toggles the clear icons and the login
 * button. A valid mobile number enables the get-captcha view, which requests a captcha for the
 * typed number. The login button sends the mobile number and captcha, and a successful login
 * caches the returned token and then fetches the user info. Only when that user info arrives
 * non-null is it cached, posted on the EventBus and the activity finished.
 */
package com.qualalix.hzj.ui.profile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.qualalix.hzj.R;
import com.qualalix.hzj.api.ApiEnum;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.LoginBody;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.base.BaseEvent;
import com.qualalix.hzj.databinding.ActivityLoginBinding;
import com.qualalix.hzj.model.UserInfo;
import com.qualalix.hzj.model.middle.LoginMiddle;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.ui.common.WebActivity;
import com.qualalix.hzj.util.MyLogUtil;
import com.qualalix.hzj.util.UserUtils;
import com.qualalix.hzj.widget.SimpleTextWatcher;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    @Override
    public String getActionBarTitle() {
        return "";
    }

    /**
     * Carries the single mLoginMiddle. Every change mutates that object and sets it again, so the
     * observer re-evaluates the views.
     */
    private MutableLiveData<LoginMiddle> mLoginData;
    private LoginMiddle mLoginMiddle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideDivider();
        // initLiveData creates mLoginMiddle and mLoginData, which the listeners registered in
        // initView use, so it has to run first.
        initLiveData();
        initView();
    }


    private void initLiveData() {
        mLoginData = new MutableLiveData<>();
        mLoginMiddle = new LoginMiddle();
        mLoginData.observe(this, new Observer<LoginMiddle>() {
            @Override
            public void onChanged(LoginMiddle vm) {
                if (vm == null) return;

                // INVISIBLE rather than GONE keeps the icon's space in the layout while the field
                // is empty.
                mViewBinding.ivClearMobile.setVisibility(!TextUtils.isEmpty(vm.getMobile())
                        ? View.VISIBLE : View.INVISIBLE);
                mViewBinding.ivClearCaptcha.setVisibility(!TextUtils.isEmpty(vm.getCaptcha())
                        ? View.VISIBLE : View.INVISIBLE);

                // The validity checks live in LoginMiddle. This line only combines them with the
                // agreement flag.
                mViewBinding.btnLogin.setEnabled(vm.isMobileValid()
                        && vm.isCaptchaValid()
                        && vm.isAgreementChecked());
            }
        });
    }

    private void initView() {
        // 手机号输入更改
        mViewBinding.etMobile.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String inputMobile = s.toString();
                // The get-captcha view follows the RegexUtils simple mobile check on every
                // keystroke. The model still receives the raw text for the login button's own
                // check.
                boolean validMobile = RegexUtils.isMobileSimple(inputMobile);
                setGetCaptchaState(validMobile);
                mLoginMiddle.setMobile(inputMobile);
                // setValue notifies active observers at once on the main thread, where text
                // watchers run, so the views update within the same edit.
                mLoginData.setValue(mLoginMiddle);
            }
        });
        mViewBinding.ivClearMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which stores the empty string, hides
                // this icon and disables get-captcha.
                mViewBinding.etMobile.setText("");
            }
        });

        // 验证码输入改变
        mViewBinding.etCaptcha.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String inputCaptcha = s.toString();
                mLoginMiddle.setCaptcha(inputCaptcha);
                mLoginData.setValue(mLoginMiddle);
            }
        });
        mViewBinding.ivClearCaptcha.setOnClickListener(view -> mViewBinding.etCaptcha.setText(""));

        // 协议条款checkbox
        mViewBinding.checkboxAgreement.setOnCheckedChangeListener((button, isChecked) -> {
            mLoginMiddle.setAgreementChecked(isChecked);
            mLoginData.setValue(mLoginMiddle);
        });

        // 获取验证码
        mViewBinding.tvGetCaptcha.setOnClickListener(view ->
                getCaptcha(mViewBinding.etMobile.getText().toString())
        );

        // 登录
        mViewBinding.btnLogin.setOnClickListener(view -> {
            String mobile = getText(mViewBinding.etMobile);
            String captcha = getText(mViewBinding.etCaptcha);
            // The button can only be tapped under the observer's rule, so this runs with a mobile
            // number and captcha that the model accepted.
            login(new LoginBody(mobile, captcha));
        });

        int color = ColorUtils.getColor(R.color.textColorAccent);
        // The agreement line links the privacy policy and the user agreement. Each opens in
        // WebActivity and is drawn in the link color without an underline.
        Spanny spanny = new Spanny("我已阅读并同意慧知家")
                .append("《隐私政策》", new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        WebActivity.startActivity(ApiEnum.URL_PRIVACY.getUrl(), "");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }, new ForegroundColorSpan(color)).append("和").append("《用户服务协议》", new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        WebActivity.startActivity(ApiEnum.URL_USER_AGREEMENT.getUrl(), "");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }, new ForegroundColorSpan(color));
        mViewBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mViewBinding.tvAgreement.setText(spanny);
    }


    /**
     * 根据手机号输入状态更新获取验证码的状态
     *
     * @param validMobile 手机号是否合法
     */
    private void setGetCaptchaState(boolean validMobile) {
        // Also recolors the text so the state is visible: accent when enabled, textColorDisable
        // otherwise.
        mViewBinding.tvGetCaptcha.setEnabled(validMobile);
        mViewBinding.tvGetCaptcha.setTextColor(ColorUtils.getColor(validMobile
                ? R.color.textColorAccent
                : R.color.textColorDisable));
    }

    /**
     * 获取验证码
     *
     * @param mobile 手机号
     */
    private void getCaptcha(String mobile) {
        ApiService.getUserApi()
                .getCaptcha(mobile)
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
                    public void onApiSuccess(ApiItemsResult<String> apiResult) {
                        // On success the sent notice becomes visible and tvGetCaptcha.start() is
                        // called. onDestroy calls its cancel().
                        mViewBinding.tvCaptchaSent.setVisibility(View.VISIBLE);
                        mViewBinding.tvGetCaptcha.start();
                    }
                });
    }

    /**
     * 登录
     *
     * @param loginBody 登录表单
     */
    private void login(LoginBody loginBody) {
        ApiService.getUserApi()
                .userLogin(loginBody)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<String>() {
                    // Set once a token arrives, so onComplete leaves the progress to getUserInfo,
                    // whose own onComplete hides it.
                    boolean next = false;

                    @Override
                    public void onComplete() {
                        if (!next)
                            hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<String> apiResult) {
                        next = true;

                        String token = apiResult.getFirstItem();

                        MyLogUtil.debug("token received");

                        // The token is cached before getUserInfo is requested.
                        UserUtils.cacheToken(token);

                        getUserInfo();
                    }
                });
    }

    /**
     * 获取并缓存用户信息
     */
    private void getUserInfo() {
        ApiService.getUserApi()
                .getUserInfo()
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<UserInfo>() {
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<UserInfo> apiResult) {
                        UserInfo userInfo = apiResult.getFirstItem();
                        // A null user leaves the activity open with nothing cached. onComplete
                        // still hides the progress.
                        if (userInfo == null) return;
                        UserUtils.cacheUserInfo(userInfo);
                        EventBus.getDefault().post(new BaseEvent<>(userInfo));
                        // The activity closes only after the info is cached and the event is
                        // posted.
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with start() in getCaptcha. It runs on every destroy, whether or not a captcha was
        // requested.
        mViewBinding.tvGetCaptcha.cancel();
    }
}

/*
 * Offers a one-tap login for the user whose info is already cached, plus a link to the full
 * LoginActivity. The quick-login button is enabled only while the agreement box is ticked; the
 * box's listener posts mLoginMiddle into mLoginData to drive this. A tap sends the cached mobile
 * number to userQuickLogin, caches the returned token, then requests the user info. Once that
 * arrives, it is cached and posted on EventBus, and the screen closes. Any BaseEvent delivered to
 * onMessage also closes it.
 */
package com.qualalix.hzj.ui.profile;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.qualalix.hzj.R;
import com.qualalix.hzj.api.ApiEnum;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.QuickLoginBody;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.base.BaseEvent;
import com.qualalix.hzj.databinding.ActivityFastLoginBinding;
import com.qualalix.hzj.model.UserInfo;
import com.qualalix.hzj.model.middle.LoginMiddle;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.ui.common.WebActivity;
import com.qualalix.hzj.util.MyLogUtil;
import com.qualalix.hzj.util.MyNumberUtils;
import com.qualalix.hzj.util.UserUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FastLoginActivity extends BaseActivity<ActivityFastLoginBinding> {

    /**
     * The single state object; the checkbox listener updates it and posts the same instance again
     * each time.
     */
    private LoginMiddle                 mLoginMiddle;
    private MutableLiveData<LoginMiddle> mLoginData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLiveData();
        initView();
    }

    @Override
    public String getActionBarTitle() {
        return null;
    }

    private void initLiveData() {
        mLoginMiddle = new LoginMiddle();
        mLoginData = new MutableLiveData<>();
        // The observer is tied to this activity's lifecycle, so a value posted while it is
        // inactive is delivered when it becomes active again.
        mLoginData.observe(this, loginMiddle -> {
            if (loginMiddle == null) {
                return;
            }
            mViewBinding.btnQuickLogin.setEnabled(loginMiddle.isAgreementChecked());
        });
    }

    private void initView() {
        UserInfo userInfo = UserUtils.getUserInfo();
        // Without cached user info the name stays unset and the quick-login button gets no click
        // listener, which leaves only the link to LoginActivity.
        if (userInfo != null) {
            setTextNull2Length0(mViewBinding.tvUsername, MyNumberUtils.hideMobile(userInfo.getMobile()));
            // The request carries the mobile number from the cached user, not anything typed on
            // this screen.
            mViewBinding.btnQuickLogin.setOnClickListener(view -> quickLogin(new QuickLoginBody(userInfo.getMobile())));
        }
        mViewBinding.tvLogin.setOnClickListener(view -> ActivityUtils.startActivity(LoginActivity.class));

        // ==== 隐私政策 ====
        int colorAccent = ColorUtils.getColor(R.color.textColorAccent);
        Spanny spanny = new Spanny("我已阅读并同意慧知家");
        // Each link is a ClickableSpan that opens its page in WebActivity with an empty second
        // argument; updateDrawState draws it in the paint's link color without the usual
        // underline.
        spanny.append("《隐私政策》", new ClickableSpan() {
            @Override
            public void onClick(View v) {
                WebActivity.startActivity(ApiEnum.URL_PRIVACY.getUrl(), "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, new ForegroundColorSpan(colorAccent));
        spanny.append("和");
        spanny.append("《用户服务协议》", new ClickableSpan() {
            @Override
            public void onClick(View v) {
                WebActivity.startActivity(ApiEnum.URL_USER_AGREEMENT.getUrl(), "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, new ForegroundColorSpan(colorAccent));
        // LinkMovementMethod is what passes taps on the text to the ClickableSpans; without it the
        // links would show but not respond.
        mViewBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mViewBinding.tvAgreement.setText(spanny);
        mViewBinding.checkboxAgreement.setOnCheckedChangeListener((compoundButton, b) -> {
            // 更新 checkbox 状态
            mLoginMiddle.setAgreementChecked(b);
            // postValue delivers the update on the main thread, where the observer enables the
            // button only while the box is checked.
            mLoginData.postValue(mLoginMiddle);
        });
    }

    private void quickLogin(QuickLoginBody quickLoginBody) {
        ApiService.getUserApi().userQuickLogin(quickLoginBody)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<String>() {
                    // Set on success so that onComplete leaves the progress showing while
                    // getUserInfo runs. getUserInfo shows and hides progress itself, so the
                    // indicator stays up across both requests.
                    boolean next = false;

                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (!next)
                            hideLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<String> apiResult) {
                        next = true;
                        // The first result item is taken as the token and cached before the
                        // user-info request is sent.
                        String token = apiResult.getFirstItem();
                        MyLogUtil.debug("token received");
                        // 保存登录信息到本地
                        UserUtils.cacheToken(token);
                        getUserInfo();
                    }
                });
    }

    private void getUserInfo() {
        ApiService.getUserApi().getUserInfo()
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<UserInfo>() {
                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<UserInfo> apiResult) {
                        UserInfo userInfo = apiResult.getFirstItem();
                        // A null user skips the caching, the event and finish, so the screen stays
                        // open.
                        if (userInfo != null) {
                            // 保存用户信息到本地
                            UserUtils.cacheUserInfo(userInfo);
                            EventBus.getDefault().post(new BaseEvent<>(userInfo));
                            // 成功才关闭
                            finish();
                        }
                    }
                });
    }

    /**
     * EventBus matches events by class, so any BaseEvent posted, whatever its payload, reaches
     * this method and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BaseEvent<UserInfo> event) {
        finish();
    }
}

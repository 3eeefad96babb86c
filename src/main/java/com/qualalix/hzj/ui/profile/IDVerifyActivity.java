/*
 * Collects a real name and ID number, enables the verify button only when both are filled and the
 * agreement box is ticked, then runs a chain of calls. getToken fetches a verification token for a
 * random business id, and gotoVerify hands that token to the RPVerify native flow. A passing audit
 * makes getFaceImage fetch the face image URL for the same id, and idAuth then submits the name,
 * ID number and URL. The name and ID number are copied into mRealName and mIdNum at the moment of
 * the click, and the later steps read those copies rather than the live fields. Each network step
 * shows the loading progress when it starts and hides it when it completes.
 */
package com.qualalix.hzj.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.hzj.R;
import com.qualalix.hzj.api.ApiEnum;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.AuthBody;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.base.BaseEvent;
import com.qualalix.hzj.databinding.ActivityIdVerifyBinding;
import com.qualalix.hzj.model.MessageResult;
import com.qualalix.hzj.model.middle.AuthMiddle;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.ui.common.ResultActivity;
import com.qualalix.hzj.ui.common.WebActivity;
import com.qualalix.hzj.util.MyLogUtil;
import com.qualalix.hzj.util.UserUtils;
import com.qualalix.hzj.widget.SimpleTextWatcher;

import io.reactivex.disposables.Disposable;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 身份验证页面
 */
public class IDVerifyActivity extends BaseActivity<ActivityIdVerifyBinding> {

    @Override
    public String getActionBarTitle() {
        return "身份认证";
    }

    /**
     * Holds the form model. Every edit changes the single mVM instance and posts it again, so the
     * observer in initLiveData recomputes whether the verify button is enabled.
     */
    private MutableLiveData<AuthMiddle> mLiveData;
    private AuthMiddle mVM;
    /**
     * Copies of the fields taken on each click. getFaceImage passes these to idAuth, so text typed
     * after the click does not reach the submission.
     */
    private String mRealName, mIdNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before anything posts to mLiveData or registers a listener that does, because
        // the field stays null until then.
        initLiveData();
        mVM = new AuthMiddle();
        // postValue delivers the value on the main thread later, and when several posts arrive
        // before delivery only the last is seen. That is harmless here because every post carries
        // the same mVM object.
        mLiveData.postValue(mVM);

        mViewBinding.btnIdVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads both fields again here rather than from mVM. The check below repeats the
                // observer's rule that both must be non-empty.
                mRealName = getText(mViewBinding.etName);
                mIdNum = getText(mViewBinding.etIdNum);
                // 点击验证
                if (!TextUtils.isEmpty(mRealName) && !TextUtils.isEmpty(mIdNum)) {
                    // A fresh UUID for each tap becomes the business id that getToken, the
                    // RPVerify flow and getFaceImage all share.
                    getToken(UUID.randomUUID().toString());
                }
            }
        });

        // Builds the agreement line. Each bracketed title gets a ClickableSpan that opens its page
        // in WebActivity, plus a ForegroundColorSpan in textColorAccent.
        int color = ColorUtils.getColor(R.color.textColorAccent);
        Spanny spanny = new Spanny("我已阅读并同意");
        spanny.append("《用户服务协议》", new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebActivity.startActivity(ApiEnum.URL_USER_AGREEMENT.getUrl(), "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Paints the span in the paint's link color without the default underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, new ForegroundColorSpan(color))
                .append("《数字证书服务协议》", new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        WebActivity.startActivity(ApiEnum.URL_CERTIFICATION.getUrl(), "");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }, new ForegroundColorSpan(color))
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
                }, new ForegroundColorSpan(color));
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod, so the
        // three links depend on this line.
        mViewBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mViewBinding.tvAgreement.setText(spanny);

        // 姓名输入
        mViewBinding.etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit copies the full text into the model and posts it again, which re-runs
                // the enable check.
                mVM.setName(s.toString());
                mLiveData.postValue(mVM);
            }
        });
        // 身份证号输入
        mViewBinding.etIdNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mVM.setIdNum(s.toString());
                mLiveData.postValue(mVM);
            }
        });
        mViewBinding.checkboxAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking the box disables the button again even when both fields are filled.
                mVM.setChecked(isChecked);
                mLiveData.postValue(mVM);
            }
        });
    }

    private void initLiveData() {
        mLiveData = new MutableLiveData<>();
        mLiveData.observe(mActivity, new Observer<AuthMiddle>() {
            @Override
            public void onChanged(AuthMiddle vm) {
                // Enabled only for a non-null, ticked model with a non-empty name and ID number.
                // For example, a filled name with an empty ID number leaves the button disabled.
                mViewBinding.btnIdVerify.setEnabled(vm != null
                        && vm.isChecked()
                        && !TextUtils.isEmpty(vm.getName())
                        && !TextUtils.isEmpty(vm.getIdNum()));
            }
        });
    }


    /**
     * Shows the progress on subscribe and hides it on completion. On success, the first item of
     * the result is used as the token and passed with the same bizId to gotoVerify.
     */
    private void getToken(String bizId) {
        ApiService.getVerifyApi()
                .getToken(bizId)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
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
                        String token = apiResult.getFirstItem();
                        gotoVerify(mActivity, token, bizId);
                    }
                });
    }

    private void gotoVerify(Context context, String token, String bizId) {
        RPVerify.startByNative(context, token, new RPEventListener() {
            @Override
            public void onFinish(RPResult auditResult, String code, String msg) {
                // Every finish is logged with its result, message and code before any branching.
                MyLogUtil.warn("on finish:" + auditResult + "-" + msg + "-" + code);
                // A null result ends here with no toast and no further call.
                if (null == auditResult) {
                    return;
                }
                switch (auditResult) {
                    // Only a passing audit continues the chain. The two failure results show a
                    // retry toast and leave the form as it is, and any other value is ignored.
                    case AUDIT_PASS:
                        getFaceImage(bizId);
                        break;
                    case AUDIT_FAIL:
                        ToastUtils.showLong("活体检测认证不通过,请重试");
                        break;
                    case AUDIT_NOT:
                        ToastUtils.showLong("活体检测不通过,请重试");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 获取实名认证人像照片
     *
     * @param bizId 认证业务id
     */
    private void getFaceImage(String bizId) {
        ApiService.getVerifyApi()
                .getFaceImage(bizId)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<String>() {
                    // Set when idAuth is started, so onComplete leaves the progress indicator to
                    // idAuth's own observer instead of hiding it here.
                    boolean next;

                    @Override
                    public void onComplete() {
                        if (!next) {
                            hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<String> apiResult) {
                        String faceUrl = apiResult.getFirstItem();
                        MyLogUtil.warn("faceUrl:" + faceUrl);
                        // If the returned URL or either copied field is empty, idAuth is not
                        // called and next stays false. onComplete then hides the progress, and the
                        // user sees no message.
                        if (!TextUtils.isEmpty(mRealName) &&
                                !TextUtils.isEmpty(mIdNum) &&
                                !TextUtils.isEmpty(faceUrl)) {
                            next = true;
                            idAuth(mRealName, mIdNum, faceUrl);
                        }
                    }
                });
    }

    /**
     * This submits the name, ID number and face URL. On success it posts the update event, on which
     * ProfileActivity fetches the user info again, opens ResultActivity and leaves this activity in
     * the back stack.
     */
    private void idAuth(String name, String idNo, String faceUrl) {
        ApiService.getVerifyApi()
                .idAuth(new AuthBody(name, idNo, faceUrl))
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
                    public void onApiSuccess(ApiItemsResult<Object> apiResult) {
                        EventBus.getDefault().post(new BaseEvent<>(UserUtils.getUserInfo()));
                        MessageResult messageResult = new MessageResult("身份认证", "认证成功");
                        Bundle bundle = new Bundle();
                        // The MessageResult with title and success text goes into the bundle under
                        // the key SERIALIZABLE for ResultActivity.
                        bundle.putSerializable("SERIALIZABLE", messageResult);
                        ActivityUtils.startActivity(bundle, ResultActivity.class);
                    }
                });
    }

}

/*
 * Edits the user's nickname. The field is prefilled from the cached UserInfo, and the right title
 * view saves the name when its length is between 4 and 20. A successful update writes the new name
 * into the cached UserInfo, posts that object on the EventBus and closes the screen.
 */
package com.qualalix.hzj.ui.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.hzj.R;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.ProfileBody;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.base.BaseEvent;
import com.qualalix.hzj.databinding.ActivityNicknameSetttingBinding;
import com.qualalix.hzj.model.UserInfo;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.util.UserUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑昵称
 */
public class NickNameSettingActivity extends BaseActivity<ActivityNicknameSetttingBinding> {

    @Override
    public String getActionBarTitle() {
        return "昵称";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        initActionBar();

        // Without cached user info, the field keeps its layout content and gets no cursor
        // placement.
        UserInfo userInfo = UserUtils.getUserInfo();
        if (userInfo != null) {
            setTextNull2Length0(mViewBinding.etNickname, userInfo.getUser_name());
            // With a non-empty name, the cursor moves to its end and the field takes focus, so
            // typing continues after the current name.
            if (!TextUtils.isEmpty(userInfo.getUser_name())){
                mViewBinding.etNickname.setSelection(userInfo.getUser_name().length());
                mViewBinding.etNickname.requestFocus();
            }
        }

        mViewBinding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinding.etNickname.setText("");
            }
        });
    }

    private void initActionBar() {
        TextView titleRightTextView = getTitleRightTextView();
        titleRightTextView.setText("保存");
        titleRightTextView.setTextColor(ColorUtils.getColor(R.color.textColorAccent));
        titleRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = getText(mViewBinding.etNickname);
                // Length is counted in Java chars and both bounds are inclusive. Three characters
                // are rejected with a toast, four and twenty are accepted, and twenty-one is
                // rejected.
                if (nickname != null && nickname.length() >= 4 && nickname.length() <= 20) {
                    ProfileBody profileBody = new ProfileBody();
                    profileBody.setUser_name(nickname);
                    updateProfile(profileBody);
                } else {
                    ToastUtils.showShort("昵称长度不合法");
                }
            }
        });
    }

    private void updateProfile(ProfileBody profileBody) {
        ApiService.getUserApi()
                .updateProfile(profileBody)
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
                        // Only the name in the cached object is changed and cached again. The
                        // event carries that object, or null when nothing was cached, and the
                        // screen then finishes.
                        UserInfo userInfo = UserUtils.getUserInfo();
                        if (userInfo != null) {
                            userInfo.setUser_name(profileBody.getUser_name());
                            UserUtils.cacheUserInfo(userInfo);
                        }
                        EventBus.getDefault().post(new BaseEvent<>(userInfo));
                        finish();
                    }
                });
    }
}

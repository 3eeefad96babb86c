/*
 * Account settings screen. Each row either opens another screen, dials a fixed service number,
 * opens the app's store page, or shows a confirm dialog. Logging out clears the stored avatar and
 * token, broadcasts the resulting user info over EventBus and closes the screen. Clearing the
 * cache deletes Glide's disk cache on a background thread, shows a loading indicator until that
 * finishes, and then refreshes the displayed cache size.
 */
package com.qualalix.hzj.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnClickL;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.base.BaseEvent;
import com.qualalix.hzj.databinding.ActivityAccountSettingBinding;
import com.qualalix.hzj.ui.message.MessageSettingActivity;
import com.qualalix.hzj.util.AppStoreUtils;
import com.qualalix.hzj.util.CacheUtils;
import com.qualalix.hzj.util.MyLogUtil;
import com.qualalix.hzj.util.UserUtils;
import com.qualalix.hzj.widget.MyDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class AccountSettingActivity extends BaseActivity<ActivityAccountSettingBinding> {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        mViewBinding.layoutMessageSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ActivityUtils.startActivity(MessageSettingActivity.class);
            }
        });

        mViewBinding.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showLogoutDialog();
            }
        });

        // The cache size is computed once on open and again only after a successful clear.
        String cacheSize = CacheUtils.getCacheSize();
        mViewBinding.tvCache.setText(cacheSize);

        mViewBinding.layoutClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showClearCacheDialog();
            }
        });

        mViewBinding.layoutAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ActivityUtils.startActivity(AgreementActivity.class);
            }
        });

        mViewBinding.layoutContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                PhoneUtils.dial("0000-00000000");
            }
        });

        mViewBinding.layoutAboutApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ActivityUtils.startActivity(AboutAppActivity.class);
            }
        });

        mViewBinding.layoutGotoAppStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String pName = AppUtils.getAppPackageName();
                MyLogUtil.warn("pName:" + pName);
                // The store intent is built from the running app's package name, so the same code
                // targets whichever build is installed.
                Intent appStoreIntent = AppStoreUtils.getAppStoreIntent(pName);
                ActivityUtils.startActivity(appStoreIntent);
            }
        });
    }

    private void showLogoutDialog() {
        final MyDialog dialog = new MyDialog(mActivity);
        dialog.title("提示").content("确定退出当前账号？");
        // The first listener only dismisses; the second carries out the logout.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                UserUtils.clearAvatar();
                UserUtils.clearToken();

                // Posted after the token and avatar are cleared, so subscribers receive the user
                // info as it stands once logged out.
                EventBus.getDefault().post(new BaseEvent<>(UserUtils.getUserInfo()));

                dialog.dismiss();
                // The screen closes after logout rather than keep showing settings for an account
                // that is no longer signed in.
                finish();
            }
        });
        dialog.show();
    }

    private void showClearCacheDialog() {
        final MyDialog dialog = new MyDialog(mActivity);
        dialog.title("提示").content("确定清除本地缓存？");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // The dialog is dismissed first; the clear then reports through its own progress
                // indicator and toast.
                dialog.dismiss();
                clearImageCache();
            }
        });
        dialog.show();
    }

    private void clearImageCache() {
        // Void is used because nothing is emitted: the work ends in onComplete or onError, and
        // onNext is never called.
        Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                // Glide requires clearDiskCache to run off the main thread, hence subscribeOn(io);
                // the top activity serves as the context.
                Glide.get(ActivityUtils.getTopActivity()).clearDiskCache();
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shown when subscription starts, before the io work runs; both onError
                        // and onComplete hide it, so either outcome clears it.
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingProgress();
                        ToastUtils.showShort("清理缓存出错，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                        ToastUtils.showShort("清理完成");
                        // Re-reads the size after deletion so the row reflects the cleared cache.
                        String cacheSize = CacheUtils.getCacheSize();
                        mViewBinding.tvCache.setText(cacheSize);
                    }
                });
    }

    @Override
    public String getActionBarTitle() {
        return "账号设置";
    }
}

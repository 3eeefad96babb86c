/*
 * Shows the signed-in user's profile (phone, gender, nickname, verification state, avatar) and
 * lets the user change gender and avatar. The screen first draws the cached UserInfo through a
 * LiveData whose observer redraws every row. A gender pick or an avatar upload goes to
 * updateProfile, which writes the new value into the cached UserInfo and posts a BaseEvent. The
 * avatar path runs a dialog choice, then Luban compression, then a multipart upload, then
 * updateProfile with the returned URL. A BaseEvent not raised by this screen makes it fetch fresh
 * user info from the server and push it into the same LiveData.
 */
package com.qualalix.hzj.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.qualalix.hzj.R;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.ProfileBody;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.base.BaseEvent;
import com.qualalix.hzj.databinding.ActivityProfileBinding;
import com.qualalix.hzj.model.Avatar;
import com.qualalix.hzj.model.UserInfo;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.util.MyImageUtils;
import com.qualalix.hzj.util.UserUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ProfileActivity extends BaseActivity<ActivityProfileBinding> {

    /**
     * Holds the user the profile rows are drawn from; both the cached user and server results are
     * posted here, and the observer registered in initLiveData redraws from it.
     */
    private MutableLiveData<UserInfo> mLiveData;

    /**
     * Set just before this screen posts its own BaseEvent, so onEvent skips that delivery instead
     * of refetching what was just saved. It is a single boolean, so it swallows whichever
     * BaseEvent arrives next and then resets.
     */
    private boolean mLocalEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLiveData must run before initView, because initView posts the cached user into
        // mLiveData, which would still be null otherwise.
        initLiveData();
        initView();
    }

    private void initLiveData() {
        mLiveData = new MutableLiveData<>();
        // Bound to the activity lifecycle, so values are drawn only while the screen is started; a
        // null UserInfo leaves the current rows untouched.
        mLiveData.observe(mActivity, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (userInfo != null) {
                    setTextNull2Length0(mViewBinding.tvMobile, userInfo.getMobile());
                    setTextNull2Length0(mViewBinding.tvGender, userInfo.getGender());
                    setTextNull2Length0(mViewBinding.tvNickname, userInfo.getUser_name());
                    // The verification flag is shown as 已认证 (verified) or 未认证 (not verified).
                    String authText = userInfo.getAuth_flag() ? "已认证" : "未认证";
                    setTextNull2Length0(mViewBinding.tvAuth, authText);
                    // The avatar is center-cropped and its corners rounded by 28 dp; the bundled
                    // avatar drawable shows until the image loads.
                    Glide.with(mActivity).load(userInfo.getAvatar())
                            .placeholder(R.drawable.avatar)
                            .transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(28)))
                            .into(mViewBinding.ivAvatar);
                }
            }
        });
    }

    @Override
    public String getActionBarTitle() {
        return "个人主页";
    }

    private void initView() {
        mViewBinding.layoutAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAvatarClick(mActivity);
            }
        });
        mViewBinding.layoutNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(NickNameSettingActivity.class);
            }
        });
        mViewBinding.layoutGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectGender(mActivity);
            }
        });
        mViewBinding.layoutIdVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the cache at click time, so a verification finished elsewhere is seen; the
                // verify screen opens only for a cached user not yet verified, and a missing user
                // makes the tap do nothing.
                UserInfo userInfo = UserUtils.getUserInfo();
                if (userInfo != null && !userInfo.getAuth_flag()) {
                    ActivityUtils.startActivity(IDVerifyActivity.class);
                }
            }
        });
        // postValue hands the cached user to the observer on the main thread later, which draws
        // the first state of the screen; a null user draws nothing.
        UserInfo userInfo = UserUtils.getUserInfo();
        mLiveData.postValue(userInfo);
    }

    /**
     * Offers 男 (male) and 女 (female); the chosen label itself is sent as the gender, not a code.
     */
    void selectGender(Context context) {
        final String[] stringItems = new String[]{"男", "女"};
        final ActionSheetDialog dialog = new ActionSheetDialog(context, stringItems, null);
        dialog.title("请选择性别").titleTextSize_SP(13).titleTextColor(ColorUtils.getColor(R.color.textColorAssist))
                .itemTextColor(ColorUtils.getColor(R.color.textColorPrimaryDark)).itemTextSize(15)
                .layoutAnimation(null).cancelText("取消")
                .cancelTextSize(15).cancelText(ColorUtils.getColor(R.color.textColorAccent)).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before the request; position indexes stringItems, so 0 sends 男 and 1
                // sends 女.
                dialog.dismiss();
                ProfileBody body = new ProfileBody();
                body.setGender(stringItems[position]);
                updateProfile(body);
            }
        });
    }

    /**
     * Sends a partial ProfileBody (callers here set only the gender or only the avatar), shows
     * progress from start to completion, and on success mirrors the change into the cached user.
     */
    private void updateProfile(ProfileBody body) {
        ApiService.getUserApi()
                .updateProfile(body)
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
                    public void onApiSuccess(ApiItemsResult<Object> result) {
                        UserInfo userInfo = UserUtils.getUserInfo();
                        // Only the gender path is mirrored here: the label, e.g. 男, is turned back
                        // into its stored form through GENDER_REVERSE_MAP before caching, while
                        // the row shows the label. An avatar-only body has no gender and skips
                        // this, since uploadUserAvatar has already cached the URL.
                        if (userInfo != null && !TextUtils.isEmpty(body.getGender())) {
                            userInfo.setGender(UserUtils.GENDER_REVERSE_MAP.get(body.getGender()));
                            UserUtils.cacheUserInfo(userInfo);
                            setTextNull2Length0(mViewBinding.tvGender, body.getGender());
                        }
                        // Flag first, then post: both this callback and onEvent run on the main
                        // thread, so the skip flag is already set when the event arrives. The
                        // event carries the cached user, which may be null.
                        mLocalEvent = true;
                        EventBus.getDefault().post(new BaseEvent<>(userInfo));
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent<UserInfo> event) {
        // A null event is ignored; this screen's own event is skipped once, and any other event
        // triggers a server reload.
        if (event == null) return;
        if (mLocalEvent) {
            mLocalEvent = false;
            return;
        }
        getUserInfo();
    }

    /**
     * Reloads the user from the server, then refreshes the cache and, through mLiveData, the
     * screen; an empty result changes nothing.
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
                    public void onApiSuccess(ApiItemsResult<UserInfo> result) {
                        UserInfo userInfo = result.getFirstItem();
                        if (userInfo != null) {
                            UserUtils.cacheUserInfo(userInfo);
                            mLiveData.postValue(userInfo);
                        }
                    }
                });
    }

    /**
     * Two choices: 从照片库选择 (pick from photo library) at position 0 and 拍照 (take photo) at position
     * 1; both end in compressImage with a one-element path list.
     */
    private void onAvatarClick(Context context) {
        final String[] stringItems = new String[]{"从照片库选择", "拍照"};
        final ActionSheetDialog dialog = new ActionSheetDialog(context, stringItems, null);
        dialog.isTitleShow(false).itemTextColor(ColorUtils.getColor(R.color.textColorAccent)).itemTextSize(20)
                .layoutAnimation(null).cancelText("取消")
                .cancelTextSize(19).cancelText(ColorUtils.getColor(R.color.textColorPrimary)).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice, so only the first entry of the picker result is used.
                if (position == 0) {
                    Album.image(context)
                            .singleChoice()
                            .onResult(new Action<ArrayList<AlbumFile>>() {
                                @Override
                                public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                    AlbumFile albumFile = result.get(0);
                                    if (albumFile != null) {
                                        Logger.d("item path:" + albumFile.getPath());
                                        compressImage(context, Collections.singletonList(albumFile.getPath()));
                                    }
                                }
                            })
                            .start();
                }
                if (position == 1) {
                    Album.camera(context)
                            .image()
                            .onResult(new Action<String>() {
                                @Override
                                public void onAction(@NonNull String result) {
                                    Logger.w("camera path:" + result);
                                    compressImage(context, Collections.singletonList(result));
                                }
                            })
                            .start();
                }
                // The sheet is dismissed right after the picker or camera is started, whatever
                // position was tapped.
                dialog.dismiss();
            }
        });
    }

    /**
     * Luban skips compression for images under 100 KB (ignoreBy) and writes its output into the
     * app's inner image directory. The predicate returns false for an empty path or a name ending
     * in .gif in any letter case, e.g. PHOTO.GIF, so those are not compressed.
     */
    private void compressImage(Context context, List<String> pathList) {
        Luban.with(context).load(pathList).ignoreBy(100)
                .setTargetDir(MyImageUtils.getInnerImageDir(Utils.getApp()))
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoadingProgress();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Progress is hidden before uploadUserAvatar, which shows its own; with a
                        // one-path list this runs once.
                        hideLoadingProgress();
                        String path = file.getPath();
                        uploadUserAvatar(path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingProgress();
                        ToastUtils.showShort(e.getMessage());
                    }
                }).launch();
    }

    /**
     * Sends the compressed file as multipart form field "file" under its own file name, then
     * chains into updateProfile with the returned URL.
     */
    private void uploadUserAvatar(String filePath) {
        File file = new File(filePath);
        RequestBody fileBody = RequestBody.create(MultipartBody.FORM, file);
        MultipartBody.Part part = MultipartBody.Part.createFormData(
                "file", file.getName(), fileBody);
        ApiService.getUserApi()
                .uploadUserAvatar(part)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<Avatar>() {
                    // Set when a URL arrives and updateProfile is about to run, so onComplete
                    // leaves the progress indicator up for that follow-up call; updateProfile's
                    // own completion hides it.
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
                    public void onApiSuccess(ApiItemsResult<Avatar> result) {
                        Avatar avatar = result.getFirstItem();
                        // No item or an empty URL leaves next false, so onComplete hides progress
                        // and nothing is saved.
                        if (avatar != null) {
                            String url = avatar.getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                next = true;
                                // The cache and the image view are updated before the server
                                // profile is, so the new avatar shows at once without waiting for
                                // updateProfile.
                                UserInfo info = UserUtils.getUserInfo();
                                if (info != null) {
                                    info.setAvatar(url);
                                    UserUtils.cacheUserInfo(info);
                                }
                                Glide.with(mActivity).load(url)
                                        .transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(28)))
                                        .into(mViewBinding.ivAvatar);
                                ProfileBody body = new ProfileBody();
                                body.setAvatar(url);
                                updateProfile(body);
                            }
                        }
                    }
                });
    }
}

/*
 * Profile tab that shows the user's name and avatar, login-dependent actions and the user's
 * houses. All per-user UI is rebuilt in one observer on mUserInfo, a LiveData tied to the view
 * lifecycle. initView posts the stored user info when the view is created, and the user-info event
 * posts the event's payload, so both paths run the same refresh. Each refresh sets up the click
 * listeners and empty view again, then either requests houses or clears the list. A house-change
 * event fetches the houses again while logged in.
 */
package com.qualalix.hzj.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.qualalix.hzj.R;
import com.qualalix.hzj.adapter.HouseAdapter;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.base.BaseEvent;
import com.qualalix.hzj.base.BaseFragment;
import com.qualalix.hzj.databinding.FragmentProfileBinding;
import com.qualalix.hzj.model.EnquiryResult;
import com.qualalix.hzj.model.UserInfo;
import com.qualalix.hzj.model.event.HouseChangeEvent;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.ui.eval.EnquiryActivity;
import com.qualalix.hzj.ui.eval.EvalDetailActivity;
import com.qualalix.hzj.ui.profile.AccountSettingActivity;
import com.qualalix.hzj.ui.profile.CollectionActivity;
import com.qualalix.hzj.ui.profile.FastLoginActivity;
import com.qualalix.hzj.ui.profile.LoginActivity;
import com.qualalix.hzj.ui.profile.ProfileActivity;
import com.qualalix.hzj.ui.profile.TrackActivity;
import com.qualalix.hzj.util.UserUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends BaseFragment<FragmentProfileBinding> {

    private HouseAdapter mAdapter;
    /**
     * Current user shown on screen; null means the logged-out look. A new instance and observer
     * are created on each onViewCreated.
     */
    private MutableLiveData<UserInfo> mUserInfo;

    public static ProfileFragment newInstance() {
        
        Bundle args = new Bundle();
        
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, which posts the first value into mUserInfo.
        initLiveData();
        initView();
    }

    private void initLiveData() {
        mUserInfo = new MutableLiveData<>();
        mUserInfo.observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // The token is read when the value changes, and the listener below keeps that
                // value rather than reading it again at click time.
                String token = UserUtils.getToken();
                mViewBinding.layoutUserInfo.setOnClickListener((v) -> {
                    if (TextUtils.isEmpty(token)) {
                        UserUtils.gotoLogin();
                    }
                });

                // 1.名字 头像
                boolean isUserLogin = UserUtils.isUserLogin() && userInfo !=null;
                mViewBinding.tvName.setText(
                        isUserLogin ? null2Length0(userInfo.getUser_name())
                                : "快速登录");
                String url = (userInfo == null) ? null : userInfo.getAvatar();
                // The avatar is center-cropped with 28dp rounded corners. The drawable avatar is
                // the placeholder while loading.
                Glide.with(mViewBinding.ivAvatar)
                        .load(url)
                        .placeholder(R.drawable.avatar)
                        .transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(28)))
                        .into(mViewBinding.ivAvatar);

                // 2.完善信息
                mViewBinding.tvDesc.setText(isUserLogin ? "贴近你的生活，懂家，更懂你" : "点击快速登录");
                mViewBinding.tvProfile.setVisibility(isUserLogin ? View.VISIBLE : View.GONE);

                // 3.设置
                mViewBinding.ivAccountSetting.setOnClickListener((v) ->
                        ActivityUtils.startActivity(
                                isUserLogin ? AccountSettingActivity.class :
                                        userInfo == null ? LoginActivity.class :
                                                FastLoginActivity.class));

                // 4.房子
                // 4.1 设置emptyView
                View emptyView = LayoutInflater.from(getContext()).inflate(
                        UserUtils.isUserLogin() ? R.layout.empty_view_add_house : R.layout.empty_view_login,
                        mViewBinding.rv,
                        false);

                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserUtils.isUserLogin()) {
                            ActivityUtils.startActivity(EnquiryActivity.class);
                        } else {
                            UserUtils.gotoLogin();
                        }
                    }
                });

                // Replaces the previous empty view on every change, so it always matches the
                // current login state.
                mAdapter.setEmptyView(emptyView);

                // 4.2 请求接口
                if (UserUtils.isUserLogin()) {
                    getHouses();
                }else{
                    // Clearing the data lets the login empty view show when logged out.
                    mAdapter.setNewInstance(null);
                }
            }
        });
    }

    private void initView() {
        UserInfo userInfo = UserUtils.getUserInfo();
        // postValue hands the value to the main thread later, after initRecyclerView below has
        // created mAdapter, which the observer uses.
        mUserInfo.postValue(userInfo);

        mViewBinding.tvProfile.setOnClickListener((v) ->
            ActivityUtils.startActivity(ProfileActivity.class));
        mViewBinding.layoutCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CollectionActivity opens only when UserUtils.checkLogin() returns true; the same
                // gate applies to the track entry below.
                if (UserUtils.checkLogin()) {
                    ActivityUtils.startActivity(CollectionActivity.class);
                }
            }
        });

        mViewBinding.layoutTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.checkLogin()) {
                    ActivityUtils.startActivity(TrackActivity.class);
                }
            }
        });

        initRecyclerView();
    }

    private void initRecyclerView() {
        mViewBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HouseAdapter();
        // Reacts to child-view clicks, not whole-row clicks. The add-house view opens the enquiry
        // screen. The card opens the evaluation detail with its item passed as a Serializable
        // under "SERIALIZABLE".
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.layout_add_house) {
                    ActivityUtils.startActivity(EnquiryActivity.class);
                } else if (view.getId() == R.id.card_box) {
                    // 跳转评测页面
                    EnquiryResult bean = mAdapter.getItem(position);

                    Bundle bundle = new Bundle();

                    bundle.putSerializable("SERIALIZABLE", bean);
                    ActivityUtils.startActivity(bundle, EvalDetailActivity.class);
                }
            }
        });
        mViewBinding.rv.setAdapter(mAdapter);
    }

    private void getHouses() {
        ApiService.getHouseApi().getHouses()
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<EnquiryResult>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<EnquiryResult> apiResult) {
                        // Replaces the whole list; an empty result shows the add-house empty view
                        // set by the observer.
                        mAdapter.setNewInstance(apiResult.getItems());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BaseEvent<UserInfo> messageEvent) {
        // Sends the event payload through the LiveData so the same observer refreshes the screen.
        // A null payload shows the logged-out look.
        mUserInfo.postValue(messageEvent.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(HouseChangeEvent houseChangeEvent) {
        // Fetches again only when logged in; a logged-out user's list stays empty.
        boolean isUserLogin = UserUtils.isUserLogin();

        if (isUserLogin) {
            getHouses();
        }
    }


}

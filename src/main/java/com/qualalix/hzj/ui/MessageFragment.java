/*
 * Shows the signed-in user's latest messages with an unread-count header, or a login prompt when
 * nobody is logged in. onResume switches between list and prompt on every resume, but fetches only
 * on the first resume that finds the user logged in. getMessage stores the returned wrapper,
 * replaces the adapter data and rebuilds the header. readAll posts the read-all request and
 * fetches again on success, so the header goes away once the unread total reaches zero. A
 * user-info event on the event bus clears the list on logout or fetches again on login; every
 * request runs through ioMain and is bound to fragment destruction.
 */
package com.qualalix.hzj.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qualalix.hzj.R;
import com.qualalix.hzj.adapter.MessageAdapter;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.base.BaseEvent;
import com.qualalix.hzj.base.BaseFragment;
import com.qualalix.hzj.databinding.FragmentMessageBinding;
import com.qualalix.hzj.model.MessageItem;
import com.qualalix.hzj.model.MessageWrapper;
import com.qualalix.hzj.model.UserInfo;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.ui.message.MessageAbstractActivity;
import com.qualalix.hzj.util.UserUtils;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment<FragmentMessageBinding> {

    /**
     * Limits the onResume fetch to once. If the first resume happens while logged out, the flag
     * stays true, so the first resume after logging in still fetches. After that, refreshes come
     * only from readAll or the user event.
     */
    private boolean isFirstResume = true;

    private MessageAdapter mMessageAdapter;
    /**
     * Last wrapper from a successful fetch; null until then. The item click reads its unread
     * total.
     */
    private MessageWrapper mMessageWrapper;

    public static MessageFragment newInstance() {

        Bundle args = new Bundle();

        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sizes the spacer above the action bar to the status bar height by changing the height on
        // its current LayoutParams.
        addStatusBarHeight();
        initActionBar();
        initRecyclerView();

        mViewBinding.layoutMessageNotLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserUtils.gotoLogin();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the list/prompt switch reflects a login or logout made on
        // another screen.
        showMessageList(UserUtils.isUserLogin());
        if (isFirstResume && UserUtils.isUserLogin()) {
            isFirstResume = false;
            getMessage();
        }
    }

    private void initActionBar() {
        mViewBinding.actionbar.ivBack.setVisibility(View.GONE);
        mViewBinding.actionbar.tvTitle.setText("消息");
    }

    private void addStatusBarHeight() {
        ViewGroup.LayoutParams layoutParams = mViewBinding.actionbar.spaceStatusBar.getLayoutParams();

        layoutParams.height = BarUtils.getStatusBarHeight();
    }

    private void initRecyclerView() {
        mMessageAdapter = new MessageAdapter();
        mMessageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only items that exist at this position and have a non-empty message type open;
                // other clicks do nothing.
                MessageItem messageItem = mMessageAdapter.getItem(position);
                if (messageItem != null && !TextUtils.isEmpty(messageItem.getMessage_type()))  {
                    // 1.设置为已读
                    if (mMessageWrapper.getTotal_unread() > 0) {
                        // Calls the read-all endpoint for any unread message, not just the clicked
                        // one. The request runs in the background while the next screen opens, and
                        // its success refreshes this list.
                        readAll();
                    }

                    // 2.跳转不同消息
                    Bundle bundle = new Bundle();
                    // The whole clicked item is passed as a Serializable under the key
                    // "SERIALIZABLE".
                    bundle.putSerializable("SERIALIZABLE", messageItem);
                    ActivityUtils.startActivity(bundle, MessageAbstractActivity.class);
                }
            }
        });

        RecyclerView rvMessage = mViewBinding.rvMessage;
        rvMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMessage.setAdapter(mMessageAdapter);

    }

    private void getMessage() {
        // Fetch result replaces the list data and header; an error leaves both as they were,
        // because only onApiSuccess changes anything.
        ApiService.getMessageApi().getMessage()
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<MessageWrapper>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<MessageWrapper> apiResult) {
                        // Only the first item is used. A null leaves the current list, header and
                        // unread count unchanged.
                        MessageWrapper messageWrapper = apiResult.getFirstItem();
                        if (messageWrapper != null) {
                            mMessageWrapper = messageWrapper;
                            mMessageAdapter.setNewInstance(mMessageWrapper.getNewest_message_list());
                            setHeader(mMessageWrapper);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setHeader(MessageWrapper messageWrapper) {
        // Removing first keeps repeated fetches from stacking headers. Example: a total of 3
        // unread inflates one header with the text formatted to "3条未读消息"; a total of 0 leaves no
        // header.
        mMessageAdapter.removeAllHeaderView();
        if (messageWrapper.getTotal_unread() > 0) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.header_message,
                    mViewBinding.rvMessage, false);
            TextView tvUnread = view.findViewById(R.id.tv_unread);
            tvUnread.setText(String.format(Locale.getDefault(), "%d条未读消息", messageWrapper.getTotal_unread()));
            // The read-all button starts a refresh. When the new total is 0, the next setHeader
            // removes this header.
            view.findViewById(R.id.btn_read_all).setOnClickListener(v -> readAll());
            mMessageAdapter.addHeaderView(view);
        }
    }

    /**
     * Shows the loading progress from subscription until completion, and fetches messages again on
     * success so the list and header show the new read state.
     */
    private void readAll() {
        ApiService.getMessageApi().readAllMessage()
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<Object>() {
                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<Object> apiResult) {
                        getMessage();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }
                });
    }

    private void readMessage(int message_id) {
        ApiService.getMessageApi().readMessage(message_id)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<Object>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<Object> apiResult) {
                        getMessage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Exactly one of the two views is visible: the list when logged in, the login prompt
     * otherwise.
     */
    private void showMessageList(boolean isLogin) {
        setVisibleOrGone(mViewBinding.rvMessage, isLogin);
        setVisibleOrGone(mViewBinding.layoutMessageNotLogin.layoutParent, !isLogin);
    }

    /**
     * Handled on the main thread. This is the only path that fetches after a re-login, because
     * isFirstResume is already false after the first fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent<UserInfo> event) {
        showMessageList(UserUtils.isUserLogin());
        if (!UserUtils.isUserLogin()) {
            // Clears data and header on logout, so nothing from the previous account stays on
            // screen.
            mMessageAdapter.setNewInstance(null);
            mMessageAdapter.removeAllHeaderView();
        } else {
            getMessage();
        }
    }
}

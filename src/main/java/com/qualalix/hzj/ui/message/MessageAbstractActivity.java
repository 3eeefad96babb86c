/*
 * Lists message abstracts for one message category received through the intent. Paging goes
 * through RecyclerViewActivity's loadData, which posts a MessageBody with the page and the
 * category's message type and passes the result items to setupData. onCreate starts an automatic
 * refresh so the first page loads without a pull. Tapping an item of biz type NOTICE_HZJ calls
 * addNewsCount with its biz id, shows progress during the call, and opens the first returned
 * item's content as a URL in WebActivity.
 */
package com.qualalix.hzj.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qualalix.hzj.R;
import com.qualalix.hzj.adapter.MessageAbstractAdapter;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.MessageBody;
import com.qualalix.hzj.api.error.ApiException;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.observer.ApiPageItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.api.result.ApiPageItemsResult;
import com.qualalix.hzj.base.RecyclerViewActivity;
import com.qualalix.hzj.model.MessageAbstract;
import com.qualalix.hzj.model.MessageItem;
import com.qualalix.hzj.model.NewsItem;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.ui.common.WebActivity;
import com.qualalix.hzj.widget.MyViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;

/**
 * 消息摘要
 */
public class MessageAbstractActivity extends RecyclerViewActivity<MessageAbstract> {


    /**
     * Stays null when the extra is missing or is not a MessageItem. In that case no title is set
     * and loadData sends no request.
     */
    private MessageItem mMessage;

    @Override
    protected void initExtra(Intent intent) {
        super.initExtra(intent);
        Serializable value = intent.getSerializableExtra("SERIALIZABLE");
        // The instanceof check also rejects a null extra.
        if (value instanceof MessageItem) {
            mMessage = (MessageItem) value;
        }
    }

    @Override
    public BaseQuickAdapter<MessageAbstract, ? extends MyViewHolder> newAdapter() {
        MessageAbstractAdapter adapter = new MessageAbstractAdapter();
        // Load-more is enabled so the adapter can ask for the next page when scrolled to the end.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MessageAbstract item = (MessageAbstract) adapter.getItem(position);
                // A null item is ignored.
                if (item == null) {
                    return;
                }

                String bizType = item.getNotice_biz_type();
                // Only NOTICE_HZJ items respond to clicks. Putting the constant first keeps a null
                // biz type from throwing.
                if ("NOTICE_HZJ".equals(bizType)) {
                    String newsId = item.getBiz_id();
                    getNoticeDetail(newsId);
                }
            }
        });
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // Triggers the first load through the refresh layout instead of waiting for the user to
        // pull.
        mViewBinding.refreshLayout.autoRefresh();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }


    private void initView() {
        if (mMessage != null) {
            setTitle(mMessage.getMessage_type_name());
            String messageType = mMessage.getMessage_type();
            //ACCOUNT_INFO 类型设置白底
            if ("ACCOUNT_INFO".equals(messageType)) {
                mViewBinding.rv.setBackgroundResource(R.color.white);
            }
        }
    }


    @Override
    protected void loadData(int page) {
        if (mMessage != null) {
            String messageType = mMessage.getMessage_type();
            // The page number comes from the base class unchanged and is sent with the message
            // type.
            MessageBody body = new MessageBody(page, messageType);
            getMessages(body);
        }
    }

    /**
     * 获取消息摘要
     *
     * @param body 请求参数
     */
    private void getMessages(MessageBody body) {
        ApiService.getMessageApi().getMessages(body)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiPageItemsObserver<MessageAbstract>() {
                    @Override
                    public void onApiSuccess(ApiPageItemsResult<MessageAbstract> apiResult) {
                        setupData(apiResult.getItems());
                    }

                    @Override
                    public void onApiError(ApiException ex) {
                        super.onApiError(ex);
                        // After the base observer handles the error, setupData is called with
                        // null, so the list-handling path runs with no items.
                        setupData(null);
                    }

                    // Both callbacks are left empty, so loading a list shows no progress dialog,
                    // unlike the detail request.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onStart(Disposable d) {

                    }
                });
    }


    /**
     * 获取消息详情
     *
     * @param newsId 消息摘要ID
     */
    private void getNoticeDetail(String newsId) {
        // The news item returned by addNewsCount serves as the detail, and its content field is
        // used as the page URL.
        ApiService.getNewsApi().addNewsCount(newsId)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<NewsItem>() {
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        // The progress indicator shown here is hidden again in onComplete.
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<NewsItem> apiResult) {
                        NewsItem item = apiResult.getFirstItem();
                        if (item != null) {
                            String url = item.getContent();
                            // An empty or missing content opens nothing.
                            if (!TextUtils.isEmpty(url)) {
                                WebActivity.startActivity(url);
                            }
                        }
                    }

                });
    }

    @Override
    public String getActionBarTitle() {
        // Returns an empty title; initView sets the visible title from the message type name
        // instead.
        return "";
    }
}

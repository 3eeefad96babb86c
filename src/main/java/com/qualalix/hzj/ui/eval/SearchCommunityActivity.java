/*
 * Searches communities by name within one district and returns the chosen one to the caller. The
 * district code arrives as a string extra. Every text change toggles the clear icon and may send a
 * search. Each result list replaces the one shown, together with the query that produced it.
 * Tapping a row writes the CommunityItem into the launching intent under "SERIALIZABLE" and
 * finishes with RESULT_OK.
 */
package com.qualalix.hzj.ui.eval;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qualalix.hzj.adapter.SearchAdapter;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.databinding.ActivitySearchBinding;
import com.qualalix.hzj.model.CommunityItem;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.widget.SimpleTextWatcher;

import io.reactivex.disposables.Disposable;

/**
 * @description: 搜索小区名称
 */
public class SearchCommunityActivity extends BaseActivity<ActivitySearchBinding> {
    /**
     * Null when the "STRING" extra is absent. In that case doSearch never sends a request,
     * whatever is typed.
     */
    private String mDistrictCode;
    private SearchAdapter mAdapter;
    /**
     * The search still running, cancelled by the next one so that only the newest query lists.
     */
    private Disposable mSearchDisposable;

    @Override
    protected void initExtra(Intent intent) {
        super.initExtra(intent);
        mDistrictCode = intent.getStringExtra("STRING");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public String getActionBarTitle() {
        return null;
    }

    private void initView() {
        mViewBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mViewBinding.ivClearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text triggers afterTextChanged with an empty string, which hides
                // this icon; no search is sent.
                mViewBinding.etSearch.setText("");
            }
        });
        mViewBinding.etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String words = s.toString();
                if (TextUtils.isEmpty(words)) {
                    mViewBinding.ivClearInput.setVisibility(View.GONE);
                } else {
                    mViewBinding.ivClearInput.setVisibility(View.VISIBLE);
                }
                // Runs for every change, typed or set in code, so the length and district checks
                // live in doSearch rather than here.
                doSearch(words);
            }
        });
        RecyclerView recyclerView = mViewBinding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new SearchAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CommunityItem item = mAdapter.getItem(position);
                // Reuses the starting intent, so its original extras, including the district code,
                // go back along with the chosen item.
                Intent intent = getIntent();
                intent.putExtra("SERIALIZABLE", item);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Searches only with a district code and at least two characters. Shorter or empty input sends
     * nothing and leaves the previous results listed. Each qualifying keystroke sends its own
     * request and cancels the one before.
     */
    private void doSearch(String words) {   //输入2个字后触发搜索
        if (!TextUtils.isEmpty(mDistrictCode) && !TextUtils.isEmpty(words) &&
                words.length() >= 2) {
            // commName is kept in the observer so the results can be shown with the query they
            // belong to.
            searchCommunity(words, mDistrictCode);
        }
    }

    private void searchCommunity(final String commName, String districtCode) {   //搜索小区
        ApiService.getHouseApi()
                .searchCommunity(commName, districtCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<CommunityItem>() {
                    @Override
                    public void onStart(Disposable d) {
                        // onStart receives the new subscription before any reply arrives, so the
                        // older search is disposed here. Disposing one that has already finished
                        // has no effect.
                        if (mSearchDisposable != null) {
                            mSearchDisposable.dispose();
                        }
                        mSearchDisposable = d;
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<CommunityItem> apiResult) {
                        // The query is passed to the adapter along with the items, which replace
                        // the list shown before.
                        mAdapter.setNewData(apiResult.getItems(), commName);
                    }

                    // Left empty because this screen shows no loading indicator to hide.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}

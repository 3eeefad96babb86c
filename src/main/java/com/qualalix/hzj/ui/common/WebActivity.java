package com.qualalix.hzj.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ActivityUtils;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.databinding.ActivityWebBinding;
import com.qualalix.hzj.util.BundleUtils;

/**
 * Shows a web page. The title is the one given, or else the page's own. Back goes back through the
 * pages opened here before it closes the screen.
 */
public class WebActivity extends BaseActivity<ActivityWebBinding> {
    private String mUrl;
    private String mTitle;

    public static void startActivity(String url) {
        startActivity(url, null);
    }

    public static void startActivity(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BundleUtils.URL, url);
        bundle.putString(BundleUtils.STRING, title);
        ActivityUtils.startActivity(bundle, WebActivity.class);
    }

    @Override
    protected void initExtra(Intent intent) {
        super.initExtra(intent);
        mUrl = intent.getStringExtra(BundleUtils.URL);
        mTitle = intent.getStringExtra(BundleUtils.STRING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Links open in this WebView, not in a browser.
        mViewBinding.webView.setWebViewClient(new WebViewClient());
        mViewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(mTitle)) setTitle(title);
            }
        });
        // Some callers pass a URL from the server that may be missing.
        if (!TextUtils.isEmpty(mUrl)) mViewBinding.webView.loadUrl(mUrl);
    }

    @Override
    public String getActionBarTitle() {
        // An empty title keeps the bar for the page's own title.
        return TextUtils.isEmpty(mTitle) ? "" : mTitle;
    }

    @Override
    public void onBackPressed() {
        if (mViewBinding.webView.canGoBack()) mViewBinding.webView.goBack();
        else super.onBackPressed();
    }
}

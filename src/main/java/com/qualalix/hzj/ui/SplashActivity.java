/*
 * Splash screen that hides the navigation bar, waits one second on the main thread, then opens
 * MainActivity and finishes itself. The back key is swallowed, so the wait can't be cut short.
 */
package com.qualalix.hzj.ui;

import android.os.Bundle;
import android.os.Handler;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.databinding.ActivitySplashBinding;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {

        //屏幕最底部导航条的显示隐藏 false:隐藏  true：显示
        BarUtils.setNavBarVisibility(this,false);

        // The no-argument Handler uses the looper of the creating thread, here the main one; the
        // delay is 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toNextActivity();
            }
        }, 1000);
    }

    private void showAgreementDialog() {
    }

    private void toNextActivity() {
        ActivityUtils.startActivity(MainActivity.class);
        // Finishing removes the splash from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }


    @Override
    public void onBackPressed() {
        // 禁止点返回键
    }

    @Override
    public String getActionBarTitle() {
        return null;
    }

}

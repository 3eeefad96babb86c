/*
 * Shows the app icon with rounded corners and the current version name, and puts a click listener
 * on the update row.
 */
package com.qualalix.hzj.ui.profile;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.qualalix.hzj.R;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.databinding.ActivityAboutAppBinding;

public class AboutAppActivity extends BaseActivity<ActivityAboutAppBinding> {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        Glide.with(mActivity)
                .load(R.mipmap.ic_launcher)
                .transform(new RoundedCorners(ConvertUtils.dp2px(16)))
                .into(mViewBinding.ivApp);

        // The version text is read at runtime from the installed package and prefixed with a fixed
        // label.
        mViewBinding.tvAppVersion.setText("当前版本 V" + AppUtils.getAppVersionName());
        mViewBinding.layoutUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

            }
        });
    }

    @Override
    public String getActionBarTitle() {
        return "关于慧知家";
    }
}

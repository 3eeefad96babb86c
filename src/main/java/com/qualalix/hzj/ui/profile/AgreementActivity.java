/*
 * Lets the user open the user agreement or the privacy policy; each row starts WebActivity with a
 * URL taken from ApiEnum.
 */
package com.qualalix.hzj.ui.profile;

import android.os.Bundle;
import android.view.View;

import com.qualalix.hzj.api.ApiEnum;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.databinding.ActivityAgreementBinding;
import com.qualalix.hzj.ui.common.WebActivity;

public class AgreementActivity extends BaseActivity<ActivityAgreementBinding> {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewBinding.layoutAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Both rows use the two-argument form of WebActivity.startActivity, unlike the
                // one-argument call used for news items.
                WebActivity.startActivity(ApiEnum.URL_USER_AGREEMENT.getUrl(), "");
            }
        });

        mViewBinding.layoutPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                WebActivity.startActivity(ApiEnum.URL_PRIVACY.getUrl(), "");
            }
        });
    }

    @Override
    public String getActionBarTitle() {
        return "用户隐私与服务协议";
    }
}

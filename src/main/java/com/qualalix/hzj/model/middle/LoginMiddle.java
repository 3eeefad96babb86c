/*
 * Gathers the login form's mobile number, captcha and agreement checkbox. The mobile number and
 * captcha each get their own validity check.
 */
package com.qualalix.hzj.model.middle;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;

public class LoginMiddle {
    private String mobile;
    private String captcha;
    private boolean isAgreementChecked;

    /**
     * 手机号是否合法
     *
     * @return true - 合法
     */
    public boolean isMobileValid() {
        // Delegates to RegexUtils.isMobileSimple, so the format rule is whatever that library's
        // simple mobile pattern accepts.
        return RegexUtils.isMobileSimple(mobile);
    }

    /**
     * 验证码是否合法
     *
     * @return true - 合法
     */
    public boolean isCaptchaValid() {
        // Any non-empty captcha passes; its length and content are not checked here.
        return !TextUtils.isEmpty(captcha);
    }

    public boolean isAgreementChecked() {
        return isAgreementChecked;
    }

    public void setAgreementChecked(boolean agreementChecked) {
        isAgreementChecked = agreementChecked;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCaptcha() {
        return captcha;
    }
}

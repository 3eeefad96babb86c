/*
 * Message settings screen, which only supplies the action bar title "消息设置" to BaseActivity.
 */
package com.qualalix.hzj.ui.message;

import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.databinding.ActivityMessageSettingBinding;

/**
 * 消息设置
 */
public class MessageSettingActivity extends BaseActivity<ActivityMessageSettingBinding> {
    @Override
    public String getActionBarTitle() {
        return "消息设置";
    }
}

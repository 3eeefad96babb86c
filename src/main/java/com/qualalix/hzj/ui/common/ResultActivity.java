/*
 * Shows a result message on a screen that closes when its one button is pressed. It reads a
 * MessageResult from the "SERIALIZABLE" intent extra and copies its title, message, content and
 * optional button label onto the views.
 */
package com.qualalix.hzj.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.databinding.ActivityResultBinding;
import com.qualalix.hzj.model.MessageResult;

import java.io.Serializable;

public class ResultActivity extends BaseActivity<ActivityResultBinding> {
    /**
     * Stays null unless the extra is a MessageResult, in which case onCreate leaves every text as
     * the layout defines it.
     */
    private MessageResult mResult;

    @Override
    protected void initExtra(Intent intent) {
        super.initExtra(intent);
        Serializable serializable = intent.getSerializableExtra("SERIALIZABLE");
        if (serializable instanceof MessageResult) {
            mResult = (MessageResult) serializable;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mResult != null) {
            setTitle(mResult.getTitle());
            mViewBinding.tvMessage.setText(mResult.getMessage());
            mViewBinding.tvContent.setText(mResult.getContent());
            // Without a label from the result, the button keeps the text set in the layout.
            if (mResult.getButton() != null) {
                mViewBinding.btnOk.setText(mResult.getButton());
            }
        }
        mViewBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public String getActionBarTitle() {
        return "";
    }
}

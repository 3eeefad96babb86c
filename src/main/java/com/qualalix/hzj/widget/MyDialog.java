/*
 * Preconfigures a centered confirmation dialog with fixed colors, sizes, cancel/confirm labels and
 * no animations, and lets callers supply styled Spanny content. The constructor sets the base
 * style. The hook setUiBeforShow picks button colors by button count, lets the base apply its
 * settings, then restyles the title and content views. Text given to content(Spanny) replaces the
 * plain text the base sets.
 */
package com.qualalix.hzj.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.ColorUtils;
import com.flyco.dialog.widget.NormalDialog;
import com.qualalix.hzj.R;

public class MyDialog extends NormalDialog {

    private Spanny content;

    public MyDialog(Context context) {
        super(context);

        isTitleShow(true)
                .titleLineHeight(0.5f)
                .titleLineColor(ColorUtils.getColor(R.color.divider))
                .titleTextColor(ColorUtils.getColor(R.color.textColorPrimaryDark))
                .titleTextSize(15)
                .bgColor(ContextCompat.getColor(getContext(), R.color.white))
                .cornerRadius(12)
                .content("")
                .contentGravity(Gravity.CENTER)
                .contentTextColor(ColorUtils.getColor(R.color.textColorPrimaryDark))
                .contentTextSize(15)
                .dividerColor(ContextCompat.getColor(getContext(), R.color.divider))
                .btnTextSize(15, 15)
                .btnPressColor(ContextCompat.getColor(getContext(), R.color.textColorDisable))
                .btnText("取消", "确定")
                .widthScale(0.85f)
                .showAnim(null)
                .dismissAnim(null);
        // Neither a touch outside nor the back key closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void setUiBeforShow() {
        // Colors are passed before the super call so the base applies them: one button gets the
        // accent color, two get dark then accent, and other counts keep the base colors.
        if(mBtnNum==1){
            btnTextColor(ColorUtils.getColor(R.color.textColorAccent));
        }else if(mBtnNum==2){
            btnTextColor(ColorUtils.getColor(R.color.textColorPrimaryDark),
                    ColorUtils.getColor(R.color.textColorAccent));
        }
        super.setUiBeforShow();
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(0, 0, 0, 0);
        mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        int px = dp2px(36f);
        mTvContent.setPadding(px, px, px, px);
        // Only a Spanny set through content(Spanny) replaces the text; LinkMovementMethod lets
        // clickable spans in it react to taps.
        if(content != null) {
            mTvContent.setText(content);
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The text is stored only here and is applied when setUiBeforShow runs.
     */
    public NormalDialog content(Spanny spanny) {
        this.content = spanny;
        return this;
    }
}

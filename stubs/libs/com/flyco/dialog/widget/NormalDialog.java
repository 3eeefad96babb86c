/*
 * Shows an alert of at most two buttons, whose show and dismiss animations are plain Android
 * Animations played on the root view, where FlycoDialog takes its own animator sets.
 */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Stand-in for FlycoDialog (com.flyco.dialog), which no registry here serves: a centred alert
 * with a title over a line, a content text and a row of mBtnNum buttons (left, right). The
 * chained setters keep their values; setUiBeforShow() applies them to the views on every show.
 * A button runs its OnBtnClickL, or closes the dialog when it has none.
 */
public class NormalDialog extends Dialog {

    /**
     * No setter for the button count exists here and only two buttons are built, unlike
     * FlycoDialog, whose btnNum accepts one to three buttons.
     */
    protected int mBtnNum = 2;
    protected TextView mTvTitle;
    protected TextView mTvContent;

    private LinearLayout mRoot;
    private View mTitleLine;
    private View mDivider;
    private View mBtnDivider;
    private final TextView[] mBtns = new TextView[2];
    private final OnBtnClickL[] mBtnClickLs = new OnBtnClickL[2];

    private boolean mTitleShow = true;
    private String mTitle = "提示";
    private float mTitleLineHeight = 1;
    private int mTitleLineColor = 0xFFE0E0E0;
    private int mTitleTextColor = 0xFF333333;
    private float mTitleTextSize = 17;
    private int mBgColor = Color.WHITE;
    private float mCornerRadius = 4;
    private String mContent = "";
    private int mContentGravity = Gravity.CENTER_VERTICAL;
    private int mContentTextColor = 0xFF333333;
    private float mContentTextSize = 15;
    private int mDividerColor = 0xFFE0E0E0;
    private float[] mBtnTextSizes = {15, 15};
    private int[] mBtnTextColors = {0xFF333333, 0xFF333333};
    private int mBtnPressColor = 0xFFE5E5E5;
    private String[] mBtnTexts = {"取消", "确定"};
    private float mWidthScale = 0.88f;
    private Animation mShowAnim;
    private Animation mDismissAnim;

    public NormalDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);

        mTvTitle = new TextView(context);
        mTvTitle.setGravity(Gravity.CENTER_VERTICAL);
        mTvTitle.setPadding(dp2px(15), dp2px(15), dp2px(15), dp2px(15));
        mRoot.addView(mTvTitle);
        mTitleLine = new View(context);
        mRoot.addView(mTitleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mTvContent = new TextView(context);
        mTvContent.setPadding(dp2px(15), dp2px(15), dp2px(15), dp2px(15));
        mTvContent.setMinHeight(dp2px(68));
        mRoot.addView(mTvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mDivider = new View(context);
        mRoot.addView(mDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout btnRow = new LinearLayout(context);
        for (int i = 0; i < 2; i++) {
            final int index = i;
            mBtns[i] = new TextView(context);
            mBtns[i].setGravity(Gravity.CENTER);
            mBtns[i].setOnClickListener(v -> {
                if (mBtnClickLs[index] != null) {
                    mBtnClickLs[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            btnRow.addView(mBtns[i], new LinearLayout.LayoutParams(0, dp2px(45), 1));
            if (i == 0) {
                mBtnDivider = new View(context);
                btnRow.addView(mBtnDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        mRoot.addView(btnRow);

        setContentView(mRoot);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * mWidthScale);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        if (mShowAnim != null) {
            mRoot.startAnimation(mShowAnim);
        }
    }

    /** Applies the settings to the views; runs before every show. */
    public void setUiBeforShow() {
        mTvTitle.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setTextSize(mTitleTextSize);
        mTitleLine.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        mTitleLine.getLayoutParams().height = Math.max(1, dp2px(mTitleLineHeight));
        mTitleLine.setBackgroundColor(mTitleLineColor);

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mBgColor);
        bg.setCornerRadius(dp2px(mCornerRadius));
        mRoot.setBackground(bg);

        mTvContent.setText(mContent);
        mTvContent.setGravity(mContentGravity);
        mTvContent.setTextColor(mContentTextColor);
        mTvContent.setTextSize(mContentTextSize);

        mDivider.setBackgroundColor(mDividerColor);
        mBtnDivider.setBackgroundColor(mDividerColor);
        mBtnDivider.setVisibility(mBtnNum > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < 2; i++) {
            TextView btn = mBtns[i];
            btn.setVisibility(i < mBtnNum ? View.VISIBLE : View.GONE);
            if (i < mBtnTexts.length) btn.setText(mBtnTexts[i]);
            if (i < mBtnTextColors.length) btn.setTextColor(mBtnTextColors[i]);
            if (i < mBtnTextSizes.length) btn.setTextSize(mBtnTextSizes[i]);
            StateListDrawable press = new StateListDrawable();
            press.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(mBtnPressColor));
            press.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
            btn.setBackground(press);
        }
    }

    @Override
    public void dismiss() {
        if (mDismissAnim == null || mRoot == null || !isShowing()) {
            super.dismiss();
            return;
        }
        mDismissAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                NormalDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mRoot.startAnimation(mDismissAnim);
    }

    /** Left, then right button. */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        for (int i = 0; i < mBtnClickLs.length && i < onBtnClickLs.length; i++) {
            mBtnClickLs[i] = onBtnClickLs[i];
        }
    }

    protected int dp2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public NormalDialog isTitleShow(boolean isTitleShow) {
        mTitleShow = isTitleShow;
        return this;
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    /** In dp. */
    public NormalDialog titleLineHeight(float height) {
        mTitleLineHeight = height;
        return this;
    }

    public NormalDialog titleLineColor(int color) {
        mTitleLineColor = color;
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    /** In sp. */
    public NormalDialog titleTextSize(float size) {
        mTitleTextSize = size;
        return this;
    }

    public NormalDialog bgColor(int color) {
        mBgColor = color;
        return this;
    }

    /** In dp. */
    public NormalDialog cornerRadius(float radius) {
        mCornerRadius = radius;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        mContentGravity = gravity;
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        mContentTextColor = color;
        return this;
    }

    /** In sp. */
    public NormalDialog contentTextSize(float size) {
        mContentTextSize = size;
        return this;
    }

    public NormalDialog dividerColor(int color) {
        mDividerColor = color;
        return this;
    }

    /** One size per button, in sp. */
    public NormalDialog btnTextSize(float... sizes) {
        mBtnTextSizes = sizes;
        return this;
    }

    /** One colour per button. */
    public NormalDialog btnTextColor(int... colors) {
        mBtnTextColors = colors;
        return this;
    }

    public NormalDialog btnPressColor(int color) {
        mBtnPressColor = color;
        return this;
    }

    /** One text per button. */
    public NormalDialog btnText(String... texts) {
        mBtnTexts = texts;
        return this;
    }

    /** The dialog's width as a share of the screen's. */
    public NormalDialog widthScale(float scale) {
        mWidthScale = scale;
        return this;
    }

    /** Played on show; null for none. */
    public NormalDialog showAnim(Animation animation) {
        mShowAnim = animation;
        return this;
    }

    /** Played before the dialog closes; null for none. */
    public NormalDialog dismissAnim(Animation animation) {
        mDismissAnim = animation;
        return this;
    }
}

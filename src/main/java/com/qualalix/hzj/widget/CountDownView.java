package com.qualalix.hzj.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The get-captcha text. start() disables it and counts 60 seconds down in its text ("60s", "59s",
 * ...); at the end, or on cancel() or when it leaves the window, its text and enabled state come
 * back. setEnabled during a count is kept for the end.
 */
public class CountDownView extends AppCompatTextView {
    private static final int SECONDS = 60;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = this::tick;
    private boolean mCounting;
    private int mLeft;
    private CharSequence mText;
    private boolean mEnabledAfter;

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        cancel();
        mText = getText();
        mEnabledAfter = isEnabled();
        super.setEnabled(false);
        mCounting = true;
        mLeft = SECONDS;
        tick();
    }

    public void cancel() {
        if (!mCounting) return;
        mCounting = false;
        mHandler.removeCallbacks(mTick);
        setText(mText);
        super.setEnabled(mEnabledAfter);
    }

    private void tick() {
        if (mLeft == 0) {
            cancel();
            return;
        }
        setText(mLeft-- + "s");
        mHandler.postDelayed(mTick, 1000);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (mCounting) mEnabledAfter = enabled;
        else super.setEnabled(enabled);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
    }
}

package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup shown below its
 * anchor view. It is added to the activity's content, covering everything under the anchor with a
 * dim shadow; its layout (getImplLayoutId()) sits at the top of that area, full width. A tap on
 * the shadow dismisses it. The layout is inflated and onCreate() called once, before the first
 * show.
 */
public abstract class PartShadowPopupView extends FrameLayout {

    private View mAtView;
    private SimpleCallback mCallback;
    private boolean mCreated;

    public PartShadowPopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> dismiss());
    }

    /** Set by XPopup.Builder.asCustom. */
    public void setPopupInfo(View atView, SimpleCallback callback) {
        mAtView = atView;
        mCallback = callback;
    }

    protected abstract int getImplLayoutId();

    /** Runs once, after the layout is inflated. */
    protected void onCreate() {
    }

    /** Shows the popup if it is hidden, else dismisses it. */
    public void toggle() {
        if (getParent() != null) {
            dismiss();
        } else {
            show();
        }
    }

    private void show() {
        if (!mCreated) {
            mCreated = true;
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            // Taps on the popup's own layout don't reach the shadow.
            impl.setClickable(true);
            addView(impl);
            onCreate();
        }
        ViewGroup content = mAtView.getRootView().findViewById(android.R.id.content);
        int[] anchor = new int[2];
        int[] origin = new int[2];
        mAtView.getLocationInWindow(anchor);
        content.getLocationInWindow(origin);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = anchor[1] + mAtView.getHeight() - origin[1];
        content.addView(this, params);
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        if (mCallback != null) {
            mCallback.onDismiss();
        }
    }
}

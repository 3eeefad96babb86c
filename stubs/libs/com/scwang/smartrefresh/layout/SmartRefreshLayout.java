package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves: a layout holding one content view that fills it. A downward drag while the content
 * cannot scroll up moves the content down; let go past the threshold, it starts a refresh, as
 * autoRefresh() does: the state becomes Refreshing and the listener is called. finishRefresh()
 * returns the state to None. There is no header and no load-more; the load-more settings are only
 * kept.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;

    private final int mTouchSlop;
    // The content follows the finger at half its distance, up to mMaxPull; past mRefreshPull a
    // release refreshes.
    private final int mRefreshPull;
    private final int mMaxPull;
    private float mDownX;
    private float mDownY;
    private boolean mPulling;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mRefreshPull = (int) (60 * density);
        mMaxPull = (int) (120 * density);
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContent();
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        if (content != null) {
            content.measure(fill(widthMeasureSpec, padW), fill(heightMeasureSpec, padH));
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width + padW, widthMeasureSpec),
                resolveSize(height + padH, heightMeasureSpec));
    }

    /** The content takes all the room given; with no limit it takes what it wants. */
    private static int fill(int spec, int padding) {
        if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED) {
            return spec;
        }
        return MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(spec) - padding), MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContent();
        if (content != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkPullStart(ev);
                break;
            default:
                break;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child takes the touch: keep the gesture to be able to pull.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPulling = false;
                return mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                checkPullStart(ev);
                if (mPulling && content != null) {
                    float offset = Math.max(0, ev.getY() - mDownY) / 2;
                    content.setTranslationY(Math.min(offset, mMaxPull));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling && content != null) {
                    boolean enough = content.getTranslationY() >= mRefreshPull;
                    content.animate().translationY(0).start();
                    mPulling = false;
                    if (enough && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        autoRefresh();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** A pull starts with a mostly downward move past the slop while the content is at its top. */
    private void checkPullStart(MotionEvent ev) {
        View content = getContent();
        if (mPulling || mState != RefreshState.None || content == null || content.canScrollVertically(-1)) {
            return;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (dy > mTouchSlop && dy > Math.abs(dx)) {
            mPulling = true;
            mDownY += mTouchSlop;
        }
    }

    /**
     * Starts a refresh: the state becomes Refreshing and the listener is called. Returns false,
     * doing nothing, unless the layout is idle.
     */
    public boolean autoRefresh() {
        if (mState != RefreshState.None) {
            return false;
        }
        mState = RefreshState.Refreshing;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mState = RefreshState.None;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }
}

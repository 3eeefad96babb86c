/*
 * Base for list screens that builds the same title bar frame as the generic base activity. Instead
 * of using reflection, it always inflates ActivityRecyclerviewBinding and adds it below the bar.
 * The activity registers with EventBus from onCreate until onDestroy. One lazily built loading HUD
 * is shared by three show overloads and hideLoadingProgress, and a touch that starts outside the
 * focused text field hides the soft keyboard. Subclasses give the title and may read intent extras
 * before the layout is built.
 */
package com.qualalix.hzj.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.qualalix.hzj.R;
import com.qualalix.hzj.databinding.ActivityRecyclerviewBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseRecyclerViewActivity extends RxAppCompatActivity {
    /**
     * Equal to this after onCreate and used as the context for the HUD and keyboard calls.
     */
    protected BaseRecyclerViewActivity mActivity;
    private KProgressHUD mLoadingProgress;
    private TextView mTvTitle;
    protected TextView tv_title_right;
    private View mDivider;
    /**
     * Always the recycler layout binding, through which subclasses reach the refresh layout and
     * the list.
     */
    protected ActivityRecyclerviewBinding mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Runs before the layout and getActionBarTitle, so a title built from extras is ready in
        // time.
        initExtra(getIntent());
        setContentView(R.layout.activity_base);
        LinearLayout ll_content = findViewById(R.id.layout_child_activity);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle = findViewById(R.id.tv_title);
        String actionBarTitle = getActionBarTitle();
        // A null title hides the whole bar, while an empty string keeps it blank.
        if (actionBarTitle == null) findViewById(R.id.actionbar).setVisibility(View.GONE);
        else mTvTitle.setText(actionBarTitle);
        tv_title_right = findViewById(R.id.tv_title_right);
        mDivider = findViewById(R.id.divider);
        BarUtils.setStatusBarLightMode(this, true);

        // View binding
        mViewBinding = ActivityRecyclerviewBinding.inflate(getLayoutInflater());
        // The root is inflated without parent params, so these make it fill the content container.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_content.addView(mViewBinding.getRoot(), layoutParams);

        // event bus
        EventBus.getDefault().register(this);
    }

    /**
     * Hook for reading the launch Intent; no views exist yet when it runs.
     */
    protected void initExtra(Intent intent) {
    }

    @Override
    protected void onDestroy() {
        // The unregister below pairs with the register at the end of onCreate.
        super.onDestroy();
        // event bus
        EventBus.getDefault().unregister(this);
        // A screen destroyed while loading (a rotation, say) takes its HUD with it.
        hideLoadingProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
    }

    /**
     * Read once in onCreate, and returning null hides the title bar.
     */
    public abstract String getActionBarTitle();

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // mTvTitle is null until onCreate runs, so an early call only changes the window title.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    protected TextView getTitleRightTextView() {
        return tv_title_right;
    }

    protected void setStatusBarImmerse() {
        BarUtils.setStatusBarLightMode(mActivity, true);
        BarUtils.transparentStatusBar(mActivity);
    }

    protected void hideDivider() {
        // Valid only after onCreate, which looks up mDivider.
        mDivider.setVisibility(View.GONE);
    }

    public <K> LifecycleTransformer<K> bindUntilDestroy() {
        // Compose this into an Rx chain so the subscription ends at this activity's DESTROY.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Shows a bare spinner, because the label is reset to null each time the HUD opens from
     * hidden, which clears text left by the String overload.
     */
    public void showLoadingProgress() {
        if (mLoadingProgress == null) {
            mLoadingProgress = KProgressHUD.create(mActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);
        }
        // The guard keeps repeated calls from showing the HUD again or changing its label while it
        // is visible.
        if (!mLoadingProgress.isShowing()) {
            mLoadingProgress.setLabel(null);
            mLoadingProgress.show();
        }
    }

    /**
     * The label is applied only while the HUD is hidden, so a call while it shows keeps the
     * current text.
     */
    public void showLoadingProgress(String msg) {
        if (mLoadingProgress == null) {
            mLoadingProgress = KProgressHUD.create(mActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);
        }
        if (!mLoadingProgress.isShowing()) {
            mLoadingProgress.setLabel(msg);
            mLoadingProgress.show();
        }
    }

    /**
     * delayInMills becomes the grace time, so a show that is dismissed sooner never appears; e.g.
     * with 500, a request finishing in 300 ms shows nothing.
     */
    public void showLoadingProgress(int delayInMills) {
        if (mLoadingProgress == null) {
            mLoadingProgress = KProgressHUD.create(mActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);
        }
        if (!mLoadingProgress.isShowing()) {
            mLoadingProgress.setGraceTime(delayInMills);
            mLoadingProgress.show();
        }
    }

    /**
     * Dismissed even while a grace time still holds it back, so the delayed show is cancelled.
     */
    public void hideLoadingProgress() {
        if (mLoadingProgress != null) {
            mLoadingProgress.dismiss();
        }
    }

    protected void setTextNull2Length0(TextView textView, String text) {
        // A null text is shown as an empty string.
        textView.setText(null2Length0(text));
    }

    protected String null2Length0(String text) {
        return StringUtils.null2Length0(text);
    }

    protected String getText(TextView textView) {
        // Gives the current text as a String, which is empty when the view has no text.
        return textView.getText().toString();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a drag that leaves the field keeps the keyboard open.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // A null focus, or a focused view that is not an EditText, leaves the keyboard alone.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The bounds are strict, so for a field at left 100 with width 200, a touch at raw x
            // 300 counts as outside and hides the keyboard.
            return !(event.getRawX() > left) || !(event.getRawX() < right) || !(event.getRawY() > top) || !(event.getRawY() < bottom);
        }
        return false;
    }

    protected void setVisibleOrGone(View view, boolean visible) {
        // GONE takes the view out of layout instead of keeping its space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finish() {
        // The keyboard and HUD are dismissed before the window goes away.
        if (KeyboardUtils.isSoftInputVisible(mActivity)) {
            KeyboardUtils.hideSoftInput(mActivity);
        }
        hideLoadingProgress();
        super.finish();
    }
}

/*
 * Base screen for activities whose content is a view binding. onCreate puts a shared title bar
 * layout on screen, reads the subclass's binding class from its generic superclass, inflates it by
 * reflection and adds its root to the content container. The activity registers with EventBus from
 * onCreate until onDestroy. One lazily built loading HUD is shared by the show and hide methods
 * and the API-state observer. A touch that starts outside the focused text field hides the soft
 * keyboard, and subclasses supply the title and may read intent extras before the layout is built.
 */
package com.qualalix.hzj.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.florent37.viewanimator.ViewAnimator;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.qualalix.hzj.R;
import com.qualalix.hzj.base.vm.ApiStateModel;
import com.qualalix.hzj.base.vm.BaseViewModel;
import com.qualalix.hzj.util.MyLogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<T extends ViewBinding> extends RxAppCompatActivity {
    /**
     * Set to this in onCreate and used as the context for the HUD and keyboard calls, so those
     * need onCreate to have run.
     */
    protected BaseActivity<T> mActivity;
    private KProgressHUD mLoadingProgress;
    /**
     * Kept only so onDestroy can cancel the endless rotation started together with the first HUD.
     */
    private ViewAnimator mLoadingAnimator;
    private TextView mTvTitle;
    protected TextView tv_title_right;
    private View mDivider;
    /**
     * Null until onCreate inflates it, and it stays null when no generic binding type can be read.
     */
    protected T mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Runs before setContentView and getActionBarTitle, so a title built from intent extras is
        // ready when the bar is filled in.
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
        // A null title hides the whole bar, while an empty string keeps the bar with blank text.
        if (actionBarTitle == null) findViewById(R.id.actionbar).setVisibility(View.GONE);
        else mTvTitle.setText(actionBarTitle);
        tv_title_right = findViewById(R.id.tv_title_right);
        mDivider = findViewById(R.id.divider);
        BarUtils.setStatusBarLightMode(this, true);

        // View binding
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        if (type != null) {
            // Index 0 is the binding class named where the concrete subclass extends BaseActivity,
            // e.g. class X extends BaseActivity<ActivityXBinding> yields ActivityXBinding, so the
            // subclass must extend this class directly with a concrete binding type.
            Class viewBindingClass = (Class) type.getActualTypeArguments()[0];
            try {
                Method inflate = viewBindingClass.getDeclaredMethod("inflate", LayoutInflater.class);
                // inflate is the static factory on generated binding classes, so it is invoked
                // with a null receiver and builds the views without a parent.
                mViewBinding = (T) inflate.invoke(null, getLayoutInflater());
                if (mViewBinding != null) {
                    // Inflated without a parent, the root carries no layout params of its own, so
                    // these make it fill the container.
                    ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ll_content.addView(mViewBinding.getRoot(), layoutParams);
                }
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // The real failure, e.g. an inflation error, surfaces here, not as a null binding
                // later.
                MyLogUtil.error("view binding:" + e);
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }

        // event bus
        EventBus.getDefault().register(this);
    }

    /**
     * Hook for reading the launch Intent; it is empty by default and called before any view
     * exists, so overrides must not touch views.
     */
    protected void initExtra(Intent intent) {
    }

    @Override
    protected void onDestroy() {
        // The unregister below pairs with the register at the end of onCreate.
        super.onDestroy();
        // event bus
        EventBus.getDefault().unregister(this);
        // A screen destroyed while loading (a rotation, say) takes its HUD and spinner with it.
        hideLoadingProgress();
        // The animator keeps running after the HUD is dismissed, so it is cancelled separately.
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
    }

    /**
     * Called once from onCreate, and returning null hides the title bar.
     */
    public abstract String getActionBarTitle();

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // mTvTitle is null until onCreate has set the layout, so an early call only changes the
        // window title.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    protected TextView getTitleRightTextView() {
        return tv_title_right;
    }

    protected void setStatusBarImmerse() {
        // Makes the status bar transparent and gives it dark icons.
        BarUtils.setStatusBarLightMode(mActivity, true);
        BarUtils.transparentStatusBar(mActivity);
    }

    protected void hideDivider() {
        // Valid only after onCreate, which looks up mDivider.
        mDivider.setVisibility(View.GONE);
    }

    public <K> LifecycleTransformer<K> bindUntilDestroy() {
        // Compose this into an Rx chain so the subscription ends when this activity reaches
        // DESTROY.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * The HUD is created once and shared by all three overloads, so whichever overload runs first
     * fixes its look. This one adds a rotating image that turns once per second until the screen
     * is destroyed.
     */
    public void showLoadingProgress() {
        if (mLoadingProgress == null) {
            ImageView imageView = new ImageView(mActivity);
            imageView.setBackgroundResource(R.drawable.loading);
            // LinearInterpolator keeps the speed even through each turn, and repeatCount -1
            // repeats the turn without end.
            mLoadingAnimator = ViewAnimator.animate(imageView)
                    .rotation(360)
                    .repeatCount(-1)
                    .duration(1000)
                    .interpolator(new LinearInterpolator())
                    .start();
            // Cancellable lets the back key dismiss the HUD, and a later show simply opens it
            // again.
            mLoadingProgress = KProgressHUD.create(mActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCustomView(imageView)
                    .setLabel("加载中", ColorUtils.getColor(R.color.textColorAssist))
                    .setBackgroundColor(ColorUtils.getColor(R.color.white))
                    .setSize(120, 90)
                    .setCornerRadius(4)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);
        }
        // The guard keeps repeated ON_START events from showing the HUD a second time.
        if (!mLoadingProgress.isShowing()) {
            mLoadingProgress.show();
        }
    }

    /**
     * The label is applied only while the HUD is hidden, so a call while it shows keeps the
     * current text; the label then stays on the shared HUD for later shows from the other
     * overloads.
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
     * delayInMills becomes the HUD grace time, so a show that is dismissed sooner never appears;
     * e.g. with 500, a request that finishes in 300 ms shows nothing.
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
        // Only ACTION_DOWN is checked, so a drag that starts inside the field and leaves it keeps
        // the keyboard open.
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
        // A null focus, or a focused view that is not an EditText, fails instanceof and leaves the
        // keyboard alone.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // Raw coordinates are screen-based, matching getLocationOnScreen, and the bounds are
            // strict: a field at left 100 with width 200 gives right 300, so a touch at x 300
            // counts as outside and hides the keyboard.
            return !(event.getRawX() > left) || !(event.getRawX() < right) || !(event.getRawY() > top) || !(event.getRawY() < bottom);
        }
        return false;
    }

    protected void setVisibleOrGone(View view, boolean visible) {
        // GONE takes the view out of layout instead of keeping its space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call returns a new observer instance.
     */
    protected Observer<ApiStateModel> getApiStateObserver() {
        return new Observer<ApiStateModel>() {
            @Override
            public void onChanged(ApiStateModel apiStateModel) {
                // ON_START shows the HUD and ON_COMPLETE hides it. Any other code leaves the HUD as
                // it is.
                switch (apiStateModel.getCode()) {
                    case ApiStateModel.ON_START:
                        showLoadingProgress();
                        break;
                    case ApiStateModel.ON_COMPLETE:
                        hideLoadingProgress();
                        break;
                }
            }
        };
    }

    protected void observeApiState(BaseViewModel viewModel) {
        // Observed with this activity as lifecycle owner, so LiveData stops delivering to it once
        // the activity is destroyed.
        viewModel.getApiLiveData().observe(this, getApiStateObserver());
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

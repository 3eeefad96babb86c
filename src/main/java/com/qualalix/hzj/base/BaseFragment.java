/*
 * Base fragment whose view comes from a view binding, found from the subclass's generic type and
 * inflated by reflection in onCreateView. The fragment registers with EventBus for the life of
 * that view and drops the binding when the view is destroyed. The loading and lifecycle helpers
 * forward to the host activity when it is a BaseActivity. Otherwise they do nothing or return
 * null.
 */
package com.qualalix.hzj.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.StringUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.qualalix.hzj.base.vm.ApiStateModel;
import com.qualalix.hzj.base.vm.BaseViewModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment<T extends ViewBinding> extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView, so do not read it after the view is
     * gone.
     */
    protected T mViewBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // event bus
        EventBus.getDefault().register(this);
        // 获取泛型
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        if (type != null) {
            // The type argument comes from the immediate superclass, so the subclass must extend
            // BaseFragment directly with a concrete binding class.
            Class viewBindingClass = (Class) type.getActualTypeArguments()[0];
            try {
                Method inflate = viewBindingClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                // The container supplies layout params, but attachToParent is false because the
                // fragment manager attaches the returned root itself.
                mViewBinding = (T) inflate.invoke(null, inflater, container, false);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
                // The real failure, e.g. an inflation error, surfaces here, not as a null binding
                // later.
                throw new RuntimeException(e);
            }
            if (mViewBinding != null) {
                return mViewBinding.getRoot();
            }
        }
        // Without a readable binding type, the fragment has no view.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // event bus
        EventBus.getDefault().unregister(this);
        // Cleared because the views die here while the fragment object may live on, e.g. on the
        // back stack.
        mViewBinding = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
    }

    /**
     * Returns null when the host is not a BaseActivity or the fragment is not attached.
     */
    protected BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return null;
    }

    /**
     * The stream ends at the host activity's DESTROY, not the fragment's, and the method returns
     * null without a BaseActivity host, so callers must check before passing the result to
     * compose.
     */
    protected <T> LifecycleTransformer<T> bindUntilDestroy() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            return baseActivity.bindUntilDestroy();
        }
        return null;
    }

    protected void showLoadingProgress() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            // Uses the activity's shared HUD, so a fragment and its host show one HUD between
            // them.
            baseActivity.showLoadingProgress();
        }
    }

    protected void hideLoadingProgress() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.hideLoadingProgress();
        }
    }

    protected String null2Length0(String text) {
        return StringUtils.null2Length0(text);
    }

    protected void setVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected Observer<ApiStateModel> getApiStateObserver() {
        return new Observer<ApiStateModel>() {
            @Override
            public void onChanged(ApiStateModel apiStateModel) {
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
        // Observed with the fragment as owner, so updates stop when the fragment is destroyed.
        viewModel.getApiLiveData().observe(this, getApiStateObserver());
    }

    protected void setTextNull2Length0(TextView textView, String text) {
        textView.setText(null2Length0(text));
    }
}

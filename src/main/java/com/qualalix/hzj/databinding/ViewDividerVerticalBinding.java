/*
 * Wraps a vertical divider layout whose root linear layout is its only referenced view. inflate
 * creates the view from the layout resource and passes it to bind, which does no child lookups and
 * just wraps the root.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualalix.hzj.R;

/**
 * Vertical divider binding.
 */
public final class ViewDividerVerticalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewDividerVerticalBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDividerVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDividerVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is done by hand after inflation. parent must be non-null when attachToParent is
        // true, or addView throws.
        View root = inflater.inflate(R.layout.view_divider_vertical, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDividerVerticalBinding bind(@NonNull View rootView) {
        // Rejects a null root with an exception naming the parameter. Otherwise the view is cast
        // straight to LinearLayout, which throws for any other root type.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewDividerVerticalBinding((LinearLayout) rootView);
    }
}

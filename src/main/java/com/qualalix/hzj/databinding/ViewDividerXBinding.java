/*
 * Wraps a horizontal divider layout whose root linear layout is its only referenced view. inflate
 * creates the view from the layout resource, and bind wraps that root without looking up any
 * children.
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
 * Horizontal divider binding.
 */
public final class ViewDividerXBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewDividerXBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDividerXBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDividerXBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is done by hand below rather than by the inflater. A true attachToParent
        // therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.view_divider_x, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDividerXBinding bind(@NonNull View rootView) {
        // Rejects a null root with an exception naming the parameter. The cast below throws if the
        // root is not a LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewDividerXBinding((LinearLayout) rootView);
    }
}

/*
 * Looks up the key and value text views inside an inflated marker layout whose root is a
 * LinearLayout, and exposes them as final fields. Both inflate overloads load
 * R.layout.chart_xy_marker_view and pass the result to bind. Bind does the lookups once, so
 * callers can read tvKey and tvValue without searching the view tree again.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualalix.hzj.R;

/**
 * A view binding class for the "chart_xy_marker_view" layout file.
 */
public final class ChartXyMarkerViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvKey;

    @NonNull
    public final TextView tvValue;

    /**
     * Private, so instances come only from bind, which has already confirmed that both text views
     * exist.
     */
    private ChartXyMarkerViewBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final TextView tvKey,
            @NonNull final TextView tvValue) {
        this.rootView = rootView;
        this.tvKey = tvKey;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChartXyMarkerViewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChartXyMarkerViewBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Passing false makes inflate return the inflated root rather than the parent, while a
        // non-null parent still supplies layout parameters. When attachToParent is true the root
        // is added by hand, which requires parent to be non-null.
        final View root = inflater.inflate(R.layout.chart_xy_marker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChartXyMarkerViewBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_key;
            final TextView tvKey = rootView.findViewById(id);
            if (tvKey != null) {
                id = R.id.tv_value;
                final TextView tvValue = rootView.findViewById(id);
                if (tvValue != null) {
                    return new ChartXyMarkerViewBinding(
                            (LinearLayout) rootView,
                            tvKey, tvValue);
                }
            }
            // Reached when either lookup returns null, and id still holds the ID that failed. If
            // tv_key is absent it is the one reported, and tv_value is never searched.
            break missingId;
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

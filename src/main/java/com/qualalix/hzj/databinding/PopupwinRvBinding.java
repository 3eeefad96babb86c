/*
 * Binds a popup layout made of a root linear layout, a footer and a list. inflate creates the view
 * from the layout resource and passes it to bind. bind checks that the footer and the list exist
 * before building the instance.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qualalix.hzj.R;

/**
 * List popup binding.
 */
public final class PopupwinRvBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutFooter;

    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final RecyclerView rv;

    private PopupwinRvBinding(@NonNull LinearLayout rootView,
                              @NonNull LinearLayout layoutFooter,
                              @NonNull LinearLayout layoutRoot,
                              @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.layoutFooter = layoutFooter; // 底部栏。
        this.layoutRoot = layoutRoot; // 根布局。
        this.rv = rv; // 列表区域。
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwinRvBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwinRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. A true attachToParent adds the view to parent below,
        // so parent must then not be null.
        View root = inflater.inflate(R.layout.popupwin_rv, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwinRvBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run footer first, then list. id keeps the last id tried, so after a break it
        // holds the first missing view's id.
        missingId: {
            id = R.id.layout_footer;
            LinearLayout layoutFooter = rootView.findViewById(id);
            if (layoutFooter == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }

            // layoutRoot is the root view itself, not a child found by id, so it shares its object
            // with rootView.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            return new PopupwinRvBinding((LinearLayout) rootView, layoutFooter, layoutRoot, rv);
        }
        // getResourceName turns the id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

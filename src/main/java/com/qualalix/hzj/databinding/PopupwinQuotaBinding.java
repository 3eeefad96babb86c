/*
 * Binds a popup layout made of a minimum and a maximum text field, a footer, a list and the root
 * linear layout itself. Both inflate overloads inflate the layout resource and hand the view to
 * bind. bind finds each child by id and throws if one is absent, so every public field of a
 * returned instance is set.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qualalix.hzj.R;

/**
 * Quota popup binding.
 */
public final class PopupwinQuotaBinding implements ViewBinding {
    /**
     * Private root returned by getRoot. It is the same object as layoutRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etMax;

    @NonNull
    public final EditText etMin;

    @NonNull
    public final LinearLayout layoutFooter;

    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final RecyclerView rv;

    private PopupwinQuotaBinding(@NonNull LinearLayout rootView,
                                 @NonNull EditText etMax,
                                 @NonNull EditText etMin,
                                 @NonNull LinearLayout layoutFooter,
                                 @NonNull LinearLayout layoutRoot,
                                 @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.etMax = etMax; // 最大值输入框。
        this.etMin = etMin; // 最小值输入框。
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
    public static PopupwinQuotaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwinQuotaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater. The view is added to parent afterwards, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.popupwin_quota, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwinQuotaBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so on the first null result the break leaves it naming the
        // missing view for the message below. The four checks run in the order et_max, et_min,
        // layout_footer, rv.
        missingId: {
            id = R.id.et_max;
            EditText etMax = rootView.findViewById(id);
            if (etMax == null) {
                break missingId;
            }

            id = R.id.et_min;
            EditText etMin = rootView.findViewById(id);
            if (etMin == null) {
                break missingId;
            }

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

            // layoutRoot is not looked up by id; the root view itself is used. So layoutRoot and
            // rootView refer to the same object, and a root that is not a LinearLayout fails this
            // cast.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            return new PopupwinQuotaBinding((LinearLayout) rootView, etMax, etMin, layoutFooter,
                    layoutRoot, rv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

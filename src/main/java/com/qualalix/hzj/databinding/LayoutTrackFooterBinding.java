/*
 * Holds typed references to a footer layout: two StateButton views and a select-all check box
 * under a root linear layout. Both inflate overloads create the view from the layout resource and
 * pass it to bind, and a view inflated elsewhere can go to bind directly. bind looks up each child
 * by id and throws with the name of the first one it cannot find. So a returned instance always
 * has every reference set.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.qualalix.hzj.R;

/**
 * Track footer binding.
 */
public final class LayoutTrackFooterBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot. bind casts the passed view to LinearLayout, so a
     * root of any other type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final StateButton btnCancelCollect;

    @NonNull
    public final StateButton btnClearInvalid;

    @NonNull
    public final CheckBox checkBoxSelectAll;

    private LayoutTrackFooterBinding(@NonNull LinearLayout rootView,
                                     @NonNull StateButton btnCancelCollect,
                                     @NonNull StateButton btnClearInvalid,
                                     @NonNull CheckBox checkBoxSelectAll) {
        this.rootView = rootView;
        this.btnCancelCollect = btnCancelCollect; // 取消收藏按钮。
        this.btnClearInvalid = btnClearInvalid; // 清空失效按钮。
        this.checkBoxSelectAll = checkBoxSelectAll; // 全选按钮。
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTrackFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root's layout parameters are not
        // resolved against any container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTrackFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always passed as false here and the view is added by hand below. parent must
        // therefore be non-null whenever attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.layout_track_footer, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTrackFooterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id before searching. When a lookup returns null and the block is
        // left, id names the view that was missing. If several are missing, the first in this
        // order is the one reported.
        missingId: {
            id = R.id.btn_cancel_collect;
            StateButton btnCancelCollect = rootView.findViewById(id);
            if (btnCancelCollect == null) {
                break missingId;
            }

            id = R.id.btn_clear_invalid;
            StateButton btnClearInvalid = rootView.findViewById(id);
            if (btnClearInvalid == null) {
                break missingId;
            }

            id = R.id.check_box_select_all;
            CheckBox checkBoxSelectAll = rootView.findViewById(id);
            if (checkBoxSelectAll == null) {
                break missingId;
            }

            return new LayoutTrackFooterBinding((LinearLayout) rootView, btnCancelCollect,
                    btnClearInvalid, checkBoxSelectAll);
        }
        // Turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

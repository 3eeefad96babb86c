/*
 * Wraps the layout_collection_footer layout, exposing its LinearLayout root, two StateButtons and
 * a CheckBox. The inflate overloads end in bind, which looks up btn_cancel_collect,
 * btn_clear_invalid and check_box_select_all in that order. bind builds the object only when all
 * three are present; otherwise it throws, naming the first missing id.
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

public final class LayoutCollectionFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateButton btnCancelCollect;

  @NonNull
  public final StateButton btnClearInvalid;

  @NonNull
  public final CheckBox checkBoxSelectAll;

  private LayoutCollectionFooterBinding(@NonNull LinearLayout rootView,
      @NonNull StateButton btnCancelCollect, @NonNull StateButton btnClearInvalid,
      @NonNull CheckBox checkBoxSelectAll) {
    this.rootView = rootView;
    this.btnCancelCollect = btnCancelCollect;
    this.btnClearInvalid = btnClearInvalid;
    this.checkBoxSelectAll = checkBoxSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollectionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the footer view is attached below only when asked,
    // so bind always receives the footer root.
    View root = inflater.inflate(R.layout.layout_collection_footer, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectionFooterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view id.
    int id;
    // For example, if both buttons exist but the checkbox does not, id stays
    // R.id.check_box_select_all and the message names it.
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
      // Assigning to CheckBox throws ClassCastException if the view with this id has a different
      // type.
      CheckBox checkBoxSelectAll = rootView.findViewById(id);
      if (checkBoxSelectAll == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutCollectionFooterBinding((LinearLayout) rootView, btnCancelCollect,
          btnClearInvalid, checkBoxSelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

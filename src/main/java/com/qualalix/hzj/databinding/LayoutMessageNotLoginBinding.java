/*
 * Wraps the layout_message_not_login layout, exposing its LinearLayout root, a login StateButton
 * and layoutParent. Only btn_login is looked up by id; layoutParent is the root view itself. bind
 * can therefore fail on a missing id only for btn_login.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.qualalix.hzj.R;

public final class LayoutMessageNotLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateButton btnLogin;

  /**
   * Always refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout layoutParent;

  private LayoutMessageNotLoginBinding(@NonNull LinearLayout rootView,
      @NonNull StateButton btnLogin, @NonNull LinearLayout layoutParent) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.layoutParent = layoutParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageNotLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the view is attached below only on request.
    View root = inflater.inflate(R.layout.layout_message_not_login, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageNotLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view id.
    int id;
    missingId: {
      id = R.id.btn_login;
      StateButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // There is no lookup here; the root is reused, so this step cannot trigger the missing-id
      // path.
      LinearLayout layoutParent = (LinearLayout) rootView;

      return new LayoutMessageNotLoginBinding((LinearLayout) rootView, btnLogin, layoutParent);
    }
    // Reached only when btn_login is absent, so the message always names btn_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

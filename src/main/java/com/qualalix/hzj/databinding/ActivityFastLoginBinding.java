/*
 * Holds references to the five views of the quick login layout under a LinearLayout root. The
 * inflate methods end in bind, which looks up each id in order and either builds the binding or
 * throws naming the first missing id.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.qualalix.hzj.R;

/**
 * Every public field is final and non-null once constructed, since only bind calls the private
 * constructor.
 */
public final class ActivityFastLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateButton btnQuickLogin;

  @NonNull
  public final AppCompatCheckBox checkboxAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvUsername;

  private ActivityFastLoginBinding(@NonNull LinearLayout rootView,
      @NonNull StateButton btnQuickLogin, @NonNull AppCompatCheckBox checkboxAgreement,
      @NonNull TextView tvAgreement, @NonNull TextView tvLogin, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnQuickLogin = btnQuickLogin;
    this.checkboxAgreement = checkboxAgreement;
    this.tvAgreement = tvAgreement;
    this.tvLogin = tvLogin;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFastLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is what bind receives; with attachToParent
    // true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_fast_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves id holding the missing view's id, and control
    // skips the return to reach the throw.
    missingId: {
      id = R.id.btn_quick_login;
      StateButton btnQuickLogin = rootView.findViewById(id);
      if (btnQuickLogin == null) {
        break missingId;
      }

      // R ids are shared across the app, so this same id is also used by other layouts; the lookup
      // is confined to rootView's subtree, so only this layout's checkbox is found.
      id = R.id.checkbox_agreement;
      AppCompatCheckBox checkboxAgreement = rootView.findViewById(id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown even
      // though every lookup passed.
      return new ActivityFastLoginBinding((LinearLayout) rootView, btnQuickLogin, checkboxAgreement,
          tvAgreement, tvLogin, tvUsername);
    }
    // Resolves the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up the views of the SMS code login layout once and keeps them in final fields, so a screen
 * reaches each view without its own lookups. inflate builds the tree and always hands it to bind.
 * bind checks each id in a fixed order and builds the binding only after every one is found. The
 * constructor is private, so a binding exists only through these static methods, with no null
 * field.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.qualalix.hzj.R;
import com.qualalix.hzj.widget.CountDownView;

/**
 * Holds the views of the SMS code login layout, all non-null once bind succeeds.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateButton btnLogin;

  @NonNull
  public final AppCompatCheckBox checkboxAgreement;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ImageView ivClearCaptcha;

  @NonNull
  public final ImageView ivClearMobile;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCaptchaSent;

  @NonNull
  public final CountDownView tvGetCaptcha;

  /**
   * Only bind calls this, after checking each view for null, so the fields need no further checks.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull StateButton btnLogin,
      @NonNull AppCompatCheckBox checkboxAgreement, @NonNull EditText etCaptcha,
      @NonNull EditText etMobile, @NonNull ImageView ivClearCaptcha,
      @NonNull ImageView ivClearMobile, @NonNull TextView tvAgreement,
      @NonNull TextView tvCaptchaSent, @NonNull CountDownView tvGetCaptcha) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.checkboxAgreement = checkboxAgreement;
    this.etCaptcha = etCaptcha;
    this.etMobile = etMobile;
    this.ivClearCaptcha = ivClearCaptcha;
    this.ivClearMobile = ivClearMobile;
    this.tvAgreement = tvAgreement;
    this.tvCaptchaSent = tvCaptchaSent;
    this.tvGetCaptcha = tvGetCaptcha;
  }

  /**
   * Returns the LinearLayout given to bind, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root have no parent to be resolved against and
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own LinearLayout root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, and all nine ids must resolve within it.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Ids are checked in alphabetical order of name, so if et_mobile and tv_agreement are both
    // missing, only et_mobile is reported.
    missingId: {
      id = R.id.btn_login;
      // findViewById searches the root and its descendants. A view of another type with this id
      // fails at the assignment with ClassCastException, before the null check.
      StateButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.checkbox_agreement;
      AppCompatCheckBox checkboxAgreement = rootView.findViewById(id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      EditText etCaptcha = rootView.findViewById(id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.iv_clear_captcha;
      ImageView ivClearCaptcha = rootView.findViewById(id);
      if (ivClearCaptcha == null) {
        break missingId;
      }

      id = R.id.iv_clear_mobile;
      ImageView ivClearMobile = rootView.findViewById(id);
      if (ivClearMobile == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_captcha_sent;
      TextView tvCaptchaSent = rootView.findViewById(id);
      if (tvCaptchaSent == null) {
        break missingId;
      }

      // A TextView of the app's own CountDownView class; a plain TextView with this id
      // throws ClassCastException at this assignment.
      id = R.id.tv_get_captcha;
      CountDownView tvGetCaptcha = rootView.findViewById(id);
      if (tvGetCaptcha == null) {
        break missingId;
      }

      // The root cast runs only after all nine views are found, and throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, checkboxAgreement,
          etCaptcha, etMobile, ivClearCaptcha, ivClearMobile, tvAgreement, tvCaptchaSent,
          tvGetCaptcha);
    }
    // Names the first missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, e.g. com.qualalix.hzj:id/et_mobile for a missing mobile
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

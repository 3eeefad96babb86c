/*
 * Binds the agreement layout, which needs two LinearLayout children. inflate creates the tree, and
 * bind finds both by ID and returns the binding, or throws a NullPointerException naming the first
 * missing one.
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

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAgreement;

  @NonNull
  public final LinearLayout layoutPrivacy;

  private ActivityAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAgreement, @NonNull LinearLayout layoutPrivacy) {
    this.rootView = rootView;
    this.layoutAgreement = layoutAgreement;
    this.layoutPrivacy = layoutPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only informs layout params, and attaching happens through addView. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // layout_agreement is checked before layout_privacy, so if both are absent the error names
    // layout_agreement.
    missingId: {
      id = R.id.layout_agreement;
      LinearLayout layoutAgreement = rootView.findViewById(id);
      if (layoutAgreement == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      LinearLayout layoutPrivacy = rootView.findViewById(id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, and a root of another type throws ClassCastException.
      return new ActivityAgreementBinding((LinearLayout) rootView, layoutAgreement, layoutPrivacy);
    }
    // Converts the int id left by the break into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

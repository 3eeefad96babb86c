/*
 * Binds the five views of the activity_loan_quota_calc_result layout (a StateButton and four
 * TextViews) to final fields under a LinearLayout root. Both inflate methods end in bind. bind
 * checks the five IDs in order and returns a binding only when all are present. Otherwise it
 * throws a NullPointerException that carries the name of the first missing ID.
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

import com.deadline.statebutton.StateButton;
import com.qualalix.hzj.R;

public final class ActivityLoanQuotaCalcResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateButton btnNext;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLoanTerm;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvQuota;

  /**
   * Only bind calls this, after every lookup has succeeded. The four TextView parameters must keep
   * the same order as the call in bind, since a swap would still compile.
   */
  private ActivityLoanQuotaCalcResultBinding(@NonNull LinearLayout rootView,
      @NonNull StateButton btnNext, @NonNull TextView tvCancel, @NonNull TextView tvLoanTerm,
      @NonNull TextView tvPay, @NonNull TextView tvQuota) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvCancel = tvCancel;
    this.tvLoanTerm = tvLoanTerm;
    this.tvPay = tvPay;
    this.tvQuota = tvQuota;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoanQuotaCalcResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoanQuotaCalcResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the root rather than parent, and that root is
    // what bind searches from.
    View root = inflater.inflate(R.layout.activity_loan_quota_calc_result, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoanQuotaCalcResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // Leaving this block by break skips the return and reaches the throw below it.
    missingId: {
      id = R.id.btn_next;
      // The assignment casts the found view to StateButton, so an ID that maps to another view
      // type throws ClassCastException instead of breaking out.
      StateButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_loan_term;
      TextView tvLoanTerm = rootView.findViewById(id);
      if (tvLoanTerm == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_quota;
      TextView tvQuota = rootView.findViewById(id);
      if (tvQuota == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to pass once all five lookups have
      // succeeded.
      return new ActivityLoanQuotaCalcResultBinding((LinearLayout) rootView, btnNext, tvCancel,
          tvLoanTerm, tvPay, tvQuota);
    }
    // For example, if btn_next exists but tv_cancel does not, id holds R.id.tv_cancel here, and
    // the thrown message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the header_equal_principle layout, a LinearLayout with five text views, into typed
 * references for the description, loan term, repayment, total interest and total loan. It uses the
 * same field names and ids as the equal-interest header, but inflates its own layout. bind checks
 * the ids in a fixed order and either returns a filled binding or throws, naming the first one
 * that is missing.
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

public final class HeaderEqualPrincipleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLoanTerm;

  @NonNull
  public final TextView tvRepayment;

  @NonNull
  public final TextView tvTotalInterest;

  @NonNull
  public final TextView tvTotalLoan;

  private HeaderEqualPrincipleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc,
      @NonNull TextView tvLoanTerm, @NonNull TextView tvRepayment,
      @NonNull TextView tvTotalInterest, @NonNull TextView tvTotalLoan) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvLoanTerm = tvLoanTerm;
    this.tvRepayment = tvRepayment;
    this.tvTotalInterest = tvTotalInterest;
    this.tvTotalLoan = tvTotalLoan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderEqualPrincipleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the header is returned detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderEqualPrincipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is a separate addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.header_equal_principle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderEqualPrincipleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message names the missing view.
    int id;
    // Each failed lookup breaks out of this block past the return, so the code after it runs with
    // id holding the missing view.
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants; if an id occurs more than once, the
      // first match found is the one bound.
      id = R.id.tv_loan_term;
      TextView tvLoanTerm = rootView.findViewById(id);
      if (tvLoanTerm == null) {
        break missingId;
      }

      id = R.id.tv_repayment;
      TextView tvRepayment = rootView.findViewById(id);
      if (tvRepayment == null) {
        break missingId;
      }

      id = R.id.tv_total_interest;
      TextView tvTotalInterest = rootView.findViewById(id);
      if (tvTotalInterest == null) {
        break missingId;
      }

      // Example: with the other four views present and tv_total_loan absent, id ends at
      // R.id.tv_total_loan, and that name appears in the exception message.
      id = R.id.tv_total_loan;
      TextView tvTotalLoan = rootView.findViewById(id);
      if (tvTotalLoan == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new HeaderEqualPrincipleBinding((LinearLayout) rootView, tvDesc, tvLoanTerm,
          tvRepayment, tvTotalInterest, tvTotalLoan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

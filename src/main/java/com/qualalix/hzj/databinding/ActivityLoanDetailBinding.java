/*
 * Binds the views of the activity_loan_detail layout to typed final fields, so callers reach them
 * without their own ID lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already-inflated tree straight to bind. bind looks
 * up twenty-two views by ID in a fixed order. Only when every one is found does it call the
 * private constructor, so a returned binding never holds a null field. The first absent ID instead
 * ends the lookup with a NullPointerException that names that ID.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.qualalix.hzj.R;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate. Each
 * instance is tied to the one view tree it was bound from.
 */
public final class ActivityLoanDetailBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the passed root to LinearLayout instead of finding it
   * by ID, and only getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view that bind found under the matching snake_case ID, for
   * example btn_cal_loan_quota for this one. The fields are final, so binding a fresh tree means
   * calling bind again for a new instance.
   */
  @NonNull
  public final StateButton btnCalLoanQuota;

  @NonNull
  public final StateButton btnNext;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout layoutDownPaymentRatio;

  @NonNull
  public final LinearLayout layoutHouseType;

  @NonNull
  public final LinearLayout layoutLoanPeriod;

  @NonNull
  public final LinearLayout layoutMortgage;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final RecyclerView rvLoanInfo;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvCalcLoanPayment;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvConsult;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDownPaymentRatio;

  @NonNull
  public final TextView tvHouseType;

  @NonNull
  public final TextView tvLoadName;

  @NonNull
  public final TextView tvLoanPeriod;

  @NonNull
  public final TextView tvLoanRate;

  @NonNull
  public final TextView tvLoanTerm;

  @NonNull
  public final TextView tvMortgage;

  @NonNull
  public final TextView tvQuota;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * Many parameters share a type, for example twelve TextViews, so the order here must match the
   * argument order in bind: a swap would still compile but would put views in the wrong fields.
   */
  private ActivityLoanDetailBinding(@NonNull LinearLayout rootView,
      @NonNull StateButton btnCalLoanQuota, @NonNull StateButton btnNext,
      @NonNull ImageView ivBanner, @NonNull LinearLayout layoutDownPaymentRatio,
      @NonNull LinearLayout layoutHouseType, @NonNull LinearLayout layoutLoanPeriod,
      @NonNull LinearLayout layoutMortgage, @NonNull RecyclerView rvDetail,
      @NonNull RecyclerView rvLoanInfo, @NonNull View shadow, @NonNull TextView tvCalcLoanPayment,
      @NonNull TextView tvCollect, @NonNull TextView tvConsult, @NonNull TextView tvDesc,
      @NonNull TextView tvDownPaymentRatio, @NonNull TextView tvHouseType,
      @NonNull TextView tvLoadName, @NonNull TextView tvLoanPeriod, @NonNull TextView tvLoanRate,
      @NonNull TextView tvLoanTerm, @NonNull TextView tvMortgage, @NonNull TextView tvQuota) {
    this.rootView = rootView;
    this.btnCalLoanQuota = btnCalLoanQuota;
    this.btnNext = btnNext;
    this.ivBanner = ivBanner;
    this.layoutDownPaymentRatio = layoutDownPaymentRatio;
    this.layoutHouseType = layoutHouseType;
    this.layoutLoanPeriod = layoutLoanPeriod;
    this.layoutMortgage = layoutMortgage;
    this.rvDetail = rvDetail;
    this.rvLoanInfo = rvLoanInfo;
    this.shadow = shadow;
    this.tvCalcLoanPayment = tvCalcLoanPayment;
    this.tvCollect = tvCollect;
    this.tvConsult = tvConsult;
    this.tvDesc = tvDesc;
    this.tvDownPaymentRatio = tvDownPaymentRatio;
    this.tvHouseType = tvHouseType;
    this.tvLoadName = tvLoadName;
    this.tvLoanPeriod = tvLoanPeriod;
    this.tvLoanRate = tvLoanRate;
    this.tvLoanTerm = tvLoanTerm;
    this.tvMortgage = tvMortgage;
    this.tvQuota = tvQuota;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, typed as LinearLayout rather than View.
    return rootView;
  }

  @NonNull
  public static ActivityLoanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from, and
    // the view is not attached anywhere. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater uses parent only to build LayoutParams for the
    // root and returns the root itself. With true, it would return parent, and bind would then
    // search from the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_loan_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent makes this call throw
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoanDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // Any break jumps past the return to the throw after this labeled block. The block can only be
    // left by a break or by the return at its end.
    missingId: {
      id = R.id.btn_cal_loan_quota;
      // findViewById searches rootView and all its descendants. The result is cast to StateButton
      // on assignment, so a view with this ID but another type throws ClassCastException instead
      // of taking the missing-ID path.
      StateButton btnCalLoanQuota = rootView.findViewById(id);
      if (btnCalLoanQuota == null) {
        break missingId;
      }

      id = R.id.btn_next;
      StateButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.layout_down_payment_ratio;
      LinearLayout layoutDownPaymentRatio = rootView.findViewById(id);
      if (layoutDownPaymentRatio == null) {
        break missingId;
      }

      id = R.id.layout_house_type;
      LinearLayout layoutHouseType = rootView.findViewById(id);
      if (layoutHouseType == null) {
        break missingId;
      }

      id = R.id.layout_loan_period;
      LinearLayout layoutLoanPeriod = rootView.findViewById(id);
      if (layoutLoanPeriod == null) {
        break missingId;
      }

      id = R.id.layout_mortgage;
      LinearLayout layoutMortgage = rootView.findViewById(id);
      if (layoutMortgage == null) {
        break missingId;
      }

      id = R.id.rv_detail;
      RecyclerView rvDetail = rootView.findViewById(id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.rv_loan_info;
      RecyclerView rvLoanInfo = rootView.findViewById(id);
      if (rvLoanInfo == null) {
        break missingId;
      }

      id = R.id.shadow;
      // Declared as plain View, so any widget type under R.id.shadow passes this lookup.
      View shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_calc_loan_payment;
      TextView tvCalcLoanPayment = rootView.findViewById(id);
      if (tvCalcLoanPayment == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_consult;
      TextView tvConsult = rootView.findViewById(id);
      if (tvConsult == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_down_payment_ratio;
      TextView tvDownPaymentRatio = rootView.findViewById(id);
      if (tvDownPaymentRatio == null) {
        break missingId;
      }

      id = R.id.tv_house_type;
      TextView tvHouseType = rootView.findViewById(id);
      if (tvHouseType == null) {
        break missingId;
      }

      id = R.id.tv_load_name;
      TextView tvLoadName = rootView.findViewById(id);
      if (tvLoadName == null) {
        break missingId;
      }

      id = R.id.tv_loan_period;
      TextView tvLoanPeriod = rootView.findViewById(id);
      if (tvLoanPeriod == null) {
        break missingId;
      }

      id = R.id.tv_loan_rate;
      TextView tvLoanRate = rootView.findViewById(id);
      if (tvLoanRate == null) {
        break missingId;
      }

      id = R.id.tv_loan_term;
      TextView tvLoanTerm = rootView.findViewById(id);
      if (tvLoanTerm == null) {
        break missingId;
      }

      id = R.id.tv_mortgage;
      TextView tvMortgage = rootView.findViewById(id);
      if (tvMortgage == null) {
        break missingId;
      }

      id = R.id.tv_quota;
      TextView tvQuota = rootView.findViewById(id);
      if (tvQuota == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. A root that is not a LinearLayout
      // throws ClassCastException here, after the lookups rather than before them.
      return new ActivityLoanDetailBinding((LinearLayout) rootView, btnCalLoanQuota, btnNext,
          ivBanner, layoutDownPaymentRatio, layoutHouseType, layoutLoanPeriod, layoutMortgage,
          rvDetail, rvLoanInfo, shadow, tvCalcLoanPayment, tvCollect, tvConsult, tvDesc,
          tvDownPaymentRatio, tvHouseType, tvLoadName, tvLoanPeriod, tvLoanRate, tvLoanTerm,
          tvMortgage, tvQuota);
    }
    // Turns the numeric ID into its full resource name for the message. For example, if only
    // btn_next is absent, the first lookup succeeds, the second breaks with id equal to
    // R.id.btn_next, and the message ends in a name of the form package:id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

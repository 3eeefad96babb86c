/*
 * Binds the twenty-one views of the activity_loan_quota_calc form to final fields: eight
 * EditTexts, a checkbox, five LinearLayouts, six TextViews and a button. Its root is a ScrollView
 * rather than a LinearLayout. The inflate methods both delegate to bind, which checks each ID in a
 * fixed order. bind builds the binding only when every view is present and otherwise throws a
 * NullPointerException that names the first absent ID.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.qualalix.hzj.R;

/**
 * The constructor is private, so instances exist only through bind, and each one holds non-null
 * views from a single tree.
 */
public final class ActivityLoanQuotaCalcBinding implements ViewBinding {
  /**
   * The ScrollView passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final StateButton btnNext;

  /**
   * Typed as AppCompatCheckBox, so the view under checkbox_agreement must be that class or a
   * subclass for bind to accept it.
   */
  @NonNull
  public final AppCompatCheckBox checkboxAgreement;

  /**
   * The eight EditText fields from here on hold the form's input boxes. bind finds each one under
   * the snake_case form of its name, for example et_area.
   */
  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etDailyAsset;

  @NonNull
  public final EditText etIncome;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPayment;

  @NonNull
  public final EditText etSocialBase;

  @NonNull
  public final EditText etSocialMonths;

  @NonNull
  public final EditText etSupply;

  @NonNull
  public final LinearLayout layoutBank;

  @NonNull
  public final LinearLayout layoutBizLicence;

  @NonNull
  public final LinearLayout layoutDecoType;

  @NonNull
  public final LinearLayout layoutRegion;

  @NonNull
  public final LinearLayout layoutUndergraduate;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvBizLicence;

  @NonNull
  public final TextView tvDecoType;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvUndergraduate;

  /**
   * Called only from bind with every argument already checked for null. Ten parameters are
   * EditText or LinearLayout in a row, so the order must match the call in bind exactly, or views
   * land silently in the wrong fields.
   */
  private ActivityLoanQuotaCalcBinding(@NonNull ScrollView rootView,
      @NonNull StateButton btnNext, @NonNull AppCompatCheckBox checkboxAgreement,
      @NonNull EditText etArea, @NonNull EditText etDailyAsset, @NonNull EditText etIncome,
      @NonNull EditText etMobile, @NonNull EditText etPayment, @NonNull EditText etSocialBase,
      @NonNull EditText etSocialMonths, @NonNull EditText etSupply,
      @NonNull LinearLayout layoutBank, @NonNull LinearLayout layoutBizLicence,
      @NonNull LinearLayout layoutDecoType, @NonNull LinearLayout layoutRegion,
      @NonNull LinearLayout layoutUndergraduate, @NonNull TextView tvAgreement,
      @NonNull TextView tvBank, @NonNull TextView tvBizLicence, @NonNull TextView tvDecoType,
      @NonNull TextView tvRegion, @NonNull TextView tvUndergraduate) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.checkboxAgreement = checkboxAgreement;
    this.etArea = etArea;
    this.etDailyAsset = etDailyAsset;
    this.etIncome = etIncome;
    this.etMobile = etMobile;
    this.etPayment = etPayment;
    this.etSocialBase = etSocialBase;
    this.etSocialMonths = etSocialMonths;
    this.etSupply = etSupply;
    this.layoutBank = layoutBank;
    this.layoutBizLicence = layoutBizLicence;
    this.layoutDecoType = layoutDecoType;
    this.layoutRegion = layoutRegion;
    this.layoutUndergraduate = layoutUndergraduate;
    this.tvAgreement = tvAgreement;
    this.tvBank = tvBank;
    this.tvBizLicence = tvBizLicence;
    this.tvDecoType = tvDecoType;
    this.tvRegion = tvRegion;
    this.tvUndergraduate = tvUndergraduate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Typed as ScrollView so callers can scroll the form without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityLoanQuotaCalcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout_ attributes go unused and the caller must
    // place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoanQuotaCalcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the ScrollView itself. That is
    // the object bind needs, whereas inflating with true would return parent.
    View root = inflater.inflate(R.layout.activity_loan_quota_calc, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoanQuotaCalcBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // A break from any step below skips the return and falls through to the throw after the block.
    missingId: {
      id = R.id.btn_next;
      // The assignment casts the found view to StateButton, so a view with this ID but a different
      // type fails with ClassCastException rather than with the missing-ID message.
      StateButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkbox_agreement;
      AppCompatCheckBox checkboxAgreement = rootView.findViewById(id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      id = R.id.et_area;
      // findViewById walks all descendants, so the views are found even though a ScrollView holds
      // only one direct child and the form fields sit deeper inside it.
      EditText etArea = rootView.findViewById(id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.et_daily_asset;
      EditText etDailyAsset = rootView.findViewById(id);
      if (etDailyAsset == null) {
        break missingId;
      }

      id = R.id.et_income;
      EditText etIncome = rootView.findViewById(id);
      if (etIncome == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_payment;
      EditText etPayment = rootView.findViewById(id);
      if (etPayment == null) {
        break missingId;
      }

      id = R.id.et_social_base;
      EditText etSocialBase = rootView.findViewById(id);
      if (etSocialBase == null) {
        break missingId;
      }

      id = R.id.et_social_months;
      EditText etSocialMonths = rootView.findViewById(id);
      if (etSocialMonths == null) {
        break missingId;
      }

      id = R.id.et_supply;
      EditText etSupply = rootView.findViewById(id);
      if (etSupply == null) {
        break missingId;
      }

      id = R.id.layout_bank;
      LinearLayout layoutBank = rootView.findViewById(id);
      if (layoutBank == null) {
        break missingId;
      }

      id = R.id.layout_biz_licence;
      LinearLayout layoutBizLicence = rootView.findViewById(id);
      if (layoutBizLicence == null) {
        break missingId;
      }

      id = R.id.layout_deco_type;
      LinearLayout layoutDecoType = rootView.findViewById(id);
      if (layoutDecoType == null) {
        break missingId;
      }

      id = R.id.layout_region;
      LinearLayout layoutRegion = rootView.findViewById(id);
      if (layoutRegion == null) {
        break missingId;
      }

      id = R.id.layout_undergraduate;
      LinearLayout layoutUndergraduate = rootView.findViewById(id);
      if (layoutUndergraduate == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      TextView tvBank = rootView.findViewById(id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_biz_licence;
      TextView tvBizLicence = rootView.findViewById(id);
      if (tvBizLicence == null) {
        break missingId;
      }

      id = R.id.tv_deco_type;
      TextView tvDecoType = rootView.findViewById(id);
      if (tvDecoType == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_undergraduate;
      TextView tvUndergraduate = rootView.findViewById(id);
      if (tvUndergraduate == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups pass. The cast then requires the root itself to
      // be a ScrollView, or it throws ClassCastException.
      return new ActivityLoanQuotaCalcBinding((ScrollView) rootView, btnNext, checkboxAgreement,
          etArea, etDailyAsset, etIncome, etMobile, etPayment, etSocialBase, etSocialMonths,
          etSupply, layoutBank, layoutBizLicence, layoutDecoType, layoutRegion, layoutUndergraduate,
          tvAgreement, tvBank, tvBizLicence, tvDecoType, tvRegion, tvUndergraduate);
    }
    // Converts the ID of the step that broke out into its full resource name for the message. For
    // example, if every view exists except tv_region, id holds R.id.tv_region when the block is
    // left, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

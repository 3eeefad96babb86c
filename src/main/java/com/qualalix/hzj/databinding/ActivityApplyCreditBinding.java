/*
 * Binds the apply-credit layout, whose root is a ScrollView. inflate builds the tree, and bind
 * looks up fifteen child views by ID, including a StateButton, an AppCompatCheckBox, two EditTexts
 * and a CountDownView, and then builds the binding. Each field holds a view already confirmed
 * non-null. A missing view makes bind throw a NullPointerException naming its ID, so no partial
 * binding is ever returned.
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
import com.qualalix.hzj.widget.CountDownView;

public final class ActivityApplyCreditBinding implements ViewBinding {
  /**
   * Kept as a ScrollView so getRoot hands callers that type without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final StateButton btnNext;

  @NonNull
  public final AppCompatCheckBox checkboxAgreement;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final LinearLayout layoutDecoRegion;

  @NonNull
  public final LinearLayout layoutDecoUsage;

  @NonNull
  public final LinearLayout layoutIfHasCredit;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final CountDownView tvGetCaptcha;

  @NonNull
  public final TextView tvHasCredit;

  @NonNull
  public final TextView tvIdNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvUsage;

  /**
   * Private, so only bind calls it, after it has found all fifteen views.
   */
  private ActivityApplyCreditBinding(@NonNull ScrollView rootView, @NonNull StateButton btnNext,
      @NonNull AppCompatCheckBox checkboxAgreement, @NonNull EditText etCaptcha,
      @NonNull EditText etMobile, @NonNull LinearLayout layoutDecoRegion,
      @NonNull LinearLayout layoutDecoUsage, @NonNull LinearLayout layoutIfHasCredit,
      @NonNull TextView tvAgreement, @NonNull TextView tvGender, @NonNull CountDownView tvGetCaptcha,
      @NonNull TextView tvHasCredit, @NonNull TextView tvIdNum, @NonNull TextView tvName,
      @NonNull TextView tvRegion, @NonNull TextView tvUsage) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.checkboxAgreement = checkboxAgreement;
    this.etCaptcha = etCaptcha;
    this.etMobile = etMobile;
    this.layoutDecoRegion = layoutDecoRegion;
    this.layoutDecoUsage = layoutDecoUsage;
    this.layoutIfHasCredit = layoutIfHasCredit;
    this.tvAgreement = tvAgreement;
    this.tvGender = tvGender;
    this.tvGetCaptcha = tvGetCaptcha;
    this.tvHasCredit = tvHasCredit;
    this.tvIdNum = tvIdNum;
    this.tvName = tvName;
    this.tvRegion = tvRegion;
    this.tvUsage = tvUsage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false. Attaching is done
    // by addView, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_apply_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyCreditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Checks follow field order from btn_next to tv_usage, and the first absent ID stops the walk,
    // so later views are never searched.
    missingId: {
      id = R.id.btn_next;
      // findViewById is generic, so the StateButton type is enforced by a cast at this assignment.
      // A view of another class under btn_next throws ClassCastException rather than breaking to
      // missingId.
      StateButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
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

      id = R.id.layout_deco_region;
      LinearLayout layoutDecoRegion = rootView.findViewById(id);
      if (layoutDecoRegion == null) {
        break missingId;
      }

      id = R.id.layout_deco_usage;
      LinearLayout layoutDecoUsage = rootView.findViewById(id);
      if (layoutDecoUsage == null) {
        break missingId;
      }

      id = R.id.layout_if_has_credit;
      LinearLayout layoutIfHasCredit = rootView.findViewById(id);
      if (layoutIfHasCredit == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_get_captcha;
      // The view under tv_get_captcha must really be a CountDownView, since the generic lookup is
      // cast to this type on assignment.
      CountDownView tvGetCaptcha = rootView.findViewById(id);
      if (tvGetCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_has_credit;
      TextView tvHasCredit = rootView.findViewById(id);
      if (tvHasCredit == null) {
        break missingId;
      }

      id = R.id.tv_id_num;
      TextView tvIdNum = rootView.findViewById(id);
      if (tvIdNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_usage;
      TextView tvUsage = rootView.findViewById(id);
      if (tvUsage == null) {
        break missingId;
      }

      // Requires the inflated root to be a ScrollView.
      return new ActivityApplyCreditBinding((ScrollView) rootView, btnNext, checkboxAgreement,
          etCaptcha, etMobile, layoutDecoRegion, layoutDecoUsage, layoutIfHasCredit, tvAgreement,
          tvGender, tvGetCaptcha, tvHasCredit, tvIdNum, tvName, tvRegion, tvUsage);
    }
    // For example, a layout lacking et_mobile passes btn_next, checkbox_agreement and et_captcha,
    // then breaks with id equal to R.id.et_mobile, and the message names et_mobile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects sixteen views of the fragment_business layout behind one object whose root is a
 * LinearLayout: two radio buttons, a radio group, a StateButton, three edit fields, five
 * LinearLayout rows and four text views. Callers either inflate R.layout.fragment_business through
 * an inflate overload or pass an existing view to bind. Both paths end in bind, which runs sixteen
 * findViewById lookups in a fixed order and builds the binding only if all succeed. The fields are
 * public and final, so the references never change after construction, though the views themselves
 * stay mutable.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.qualalix.hzj.R;

/**
 * A view binding class for the "fragment_business" layout file.
 */
public final class FragmentBusinessBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the outermost view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnHousePrice;

  @NonNull
  public final RadioButton btnLoanAmount;

  @NonNull
  public final StateButton btnNext;

  @NonNull
  public final EditText etHousePrice;

  @NonNull
  public final EditText etLoanAmount;

  @NonNull
  public final EditText etLoanRatio;

  @NonNull
  public final RadioGroup groupCalcMode;

  @NonNull
  public final LinearLayout layoutHousePrice;

  @NonNull
  public final LinearLayout layoutLoanRate;

  @NonNull
  public final LinearLayout layoutLoanRatio;

  @NonNull
  public final LinearLayout layoutLoanYear;

  @NonNull
  public final LinearLayout layoutRateWay;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvLoanRate;

  @NonNull
  public final TextView tvLoanYear;

  @NonNull
  public final TextView tvRateWay;

  /**
   * Takes the views in the same order bind finds them. Because it is private, every instance has
   * passed bind's null checks and no field is null.
   */
  private FragmentBusinessBinding(@NonNull final LinearLayout rootView,
      @NonNull final RadioButton btnHousePrice, @NonNull final RadioButton btnLoanAmount,
      @NonNull final StateButton btnNext, @NonNull final EditText etHousePrice,
      @NonNull final EditText etLoanAmount, @NonNull final EditText etLoanRatio,
      @NonNull final RadioGroup groupCalcMode, @NonNull final LinearLayout layoutHousePrice,
      @NonNull final LinearLayout layoutLoanRate, @NonNull final LinearLayout layoutLoanRatio,
      @NonNull final LinearLayout layoutLoanYear, @NonNull final LinearLayout layoutRateWay,
      @NonNull final TextView tvHelp, @NonNull final TextView tvLoanRate,
      @NonNull final TextView tvLoanYear, @NonNull final TextView tvRateWay) {
    this.rootView = rootView;
    this.btnHousePrice = btnHousePrice;
    this.btnLoanAmount = btnLoanAmount;
    this.btnNext = btnNext;
    this.etHousePrice = etHousePrice;
    this.etLoanAmount = etLoanAmount;
    this.etLoanRatio = etLoanRatio;
    this.groupCalcMode = groupCalcMode;
    this.layoutHousePrice = layoutHousePrice;
    this.layoutLoanRate = layoutLoanRate;
    this.layoutLoanRatio = layoutLoanRatio;
    this.layoutLoanYear = layoutLoanYear;
    this.layoutRateWay = layoutRateWay;
    this.tvHelp = tvHelp;
    this.tvLoanRate = tvLoanRate;
    this.tvLoanYear = tvLoanYear;
    this.tvRateWay = tvRateWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout width and height set on the root element are not
   * turned into layout parameters.
   */
  @NonNull
  public static FragmentBusinessBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed for layout parameters only. Attaching is done separately below, so the
    // value returned is the fragment root rather than the parent.
    final View root = inflater.inflate(R.layout.fragment_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessBinding bind(@NonNull final View rootView) {
    int id;
    // The block runs the lookups in order and breaks out on the first null, leaving id at that
    // view's ID. For example, if et_loan_ratio is absent, the first five lookups succeed, id is
    // R.id.et_loan_ratio, and the ten later lookups never run.
    missingId: {
      id = R.id.btn_house_price;
      final RadioButton btnHousePrice = rootView.findViewById(id);
      if (btnHousePrice == null) {
        break missingId;
      }

      id = R.id.btn_loan_amount;
      final RadioButton btnLoanAmount = rootView.findViewById(id);
      if (btnLoanAmount == null) {
        break missingId;
      }

      id = R.id.btn_next;
      // The assignment compiles because findViewById is generic; a view of another type under this
      // ID would throw ClassCastException here.
      final StateButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_house_price;
      final EditText etHousePrice = rootView.findViewById(id);
      if (etHousePrice == null) {
        break missingId;
      }

      id = R.id.et_loan_amount;
      final EditText etLoanAmount = rootView.findViewById(id);
      if (etLoanAmount == null) {
        break missingId;
      }

      id = R.id.et_loan_ratio;
      final EditText etLoanRatio = rootView.findViewById(id);
      if (etLoanRatio == null) {
        break missingId;
      }

      id = R.id.group_calc_mode;
      final RadioGroup groupCalcMode = rootView.findViewById(id);
      if (groupCalcMode == null) {
        break missingId;
      }

      id = R.id.layout_house_price;
      final LinearLayout layoutHousePrice = rootView.findViewById(id);
      if (layoutHousePrice == null) {
        break missingId;
      }

      id = R.id.layout_loan_rate;
      final LinearLayout layoutLoanRate = rootView.findViewById(id);
      if (layoutLoanRate == null) {
        break missingId;
      }

      id = R.id.layout_loan_ratio;
      final LinearLayout layoutLoanRatio = rootView.findViewById(id);
      if (layoutLoanRatio == null) {
        break missingId;
      }

      id = R.id.layout_loan_year;
      final LinearLayout layoutLoanYear = rootView.findViewById(id);
      if (layoutLoanYear == null) {
        break missingId;
      }

      id = R.id.layout_rate_way;
      final LinearLayout layoutRateWay = rootView.findViewById(id);
      if (layoutRateWay == null) {
        break missingId;
      }

      id = R.id.tv_help;
      final TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_loan_rate;
      final TextView tvLoanRate = rootView.findViewById(id);
      if (tvLoanRate == null) {
        break missingId;
      }

      id = R.id.tv_loan_year;
      final TextView tvLoanYear = rootView.findViewById(id);
      if (tvLoanYear == null) {
        break missingId;
      }

      id = R.id.tv_rate_way;
      final TextView tvRateWay = rootView.findViewById(id);
      if (tvRateWay == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The root must be a LinearLayout
      // or the cast throws.
      return new FragmentBusinessBinding((LinearLayout) rootView, btnHousePrice, btnLoanAmount,
          btnNext, etHousePrice, etLoanAmount, etLoanRatio, groupCalcMode, layoutHousePrice,
          layoutLoanRate, layoutLoanRatio, layoutLoanYear, layoutRateWay, tvHelp, tvLoanRate,
          tvLoanYear, tvRateWay);
    }
    // getResourceName turns the numeric ID into its full resource name, such as
    // com.qualalix.hzj:id/tv_help, so the message is readable.
    final String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a layout and binding that disagree fail at bind
    // time, not at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

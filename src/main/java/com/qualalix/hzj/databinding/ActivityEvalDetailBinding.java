/*
 * Holds references to the views of the evaluation detail layout, whose outermost element is a
 * LinearLayout. The inflate methods funnel into bind, which searches the root for 19 required ids
 * in a fixed order and builds the binding only when all are present; otherwise it throws naming
 * the first missing id. The binding only stores the views: it sets no listeners, chart data or
 * adapters on them.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.github.mikephil.charting.charts.LineChart;
import com.qualalix.hzj.R;

/**
 * Public fields are final and non-null once bind returns; getRoot is the only ViewBinding member.
 */
public final class ActivityEvalDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two radio buttons are bound separately from radioGroupMonth, and bind checks only that
   * each id exists, not that the buttons sit inside that group.
   */
  @NonNull
  public final RadioButton btn1Year;

  @NonNull
  public final RadioButton btn6Month;

  @NonNull
  public final StateButton btnEditHouse;

  @NonNull
  public final StateButton btnHouseLoan;

  /**
   * Both charts are returned as inflated; nothing here configures axes or data.
   */
  @NonNull
  public final LineChart lineChartMonth6;

  @NonNull
  public final LineChart lineChartYear1;

  @NonNull
  public final RadioGroup radioGroupMonth;

  /**
   * No adapter or layout manager is attached here; the list shows nothing until one is set on it.
   */
  @NonNull
  public final RecyclerView rvHouseInfo;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvDistrictRisk;

  @NonNull
  public final TextView tvEvalTime;

  @NonNull
  public final TextView tvHouseInfo;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvRingRatio;

  @NonNull
  public final TextView tvRiskRank;

  @NonNull
  public final TextView tvRiskValue;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView tvYearRatio;

  /**
   * Private, so only bind creates instances, after every argument has been found non-null.
   */
  private ActivityEvalDetailBinding(@NonNull LinearLayout rootView, @NonNull RadioButton btn1Year,
      @NonNull RadioButton btn6Month, @NonNull StateButton btnEditHouse,
      @NonNull StateButton btnHouseLoan, @NonNull LineChart lineChartMonth6,
      @NonNull LineChart lineChartYear1, @NonNull RadioGroup radioGroupMonth,
      @NonNull RecyclerView rvHouseInfo, @NonNull TextView tvCommunityName,
      @NonNull TextView tvDistrictRisk, @NonNull TextView tvEvalTime, @NonNull TextView tvHouseInfo,
      @NonNull TextView tvLocation, @NonNull TextView tvRingRatio, @NonNull TextView tvRiskRank,
      @NonNull TextView tvRiskValue, @NonNull TextView tvTotalPrice, @NonNull TextView tvUnitPrice,
      @NonNull TextView tvYearRatio) {
    this.rootView = rootView;
    this.btn1Year = btn1Year;
    this.btn6Month = btn6Month;
    this.btnEditHouse = btnEditHouse;
    this.btnHouseLoan = btnHouseLoan;
    this.lineChartMonth6 = lineChartMonth6;
    this.lineChartYear1 = lineChartYear1;
    this.radioGroupMonth = radioGroupMonth;
    this.rvHouseInfo = rvHouseInfo;
    this.tvCommunityName = tvCommunityName;
    this.tvDistrictRisk = tvDistrictRisk;
    this.tvEvalTime = tvEvalTime;
    this.tvHouseInfo = tvHouseInfo;
    this.tvLocation = tvLocation;
    this.tvRingRatio = tvRingRatio;
    this.tvRiskRank = tvRiskRank;
    this.tvRiskValue = tvRiskValue;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUnitPrice = tvUnitPrice;
    this.tvYearRatio = tvYearRatio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout
    // parameters stay unresolved.
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call so the returned view is the layout root;
   * attaching is done by addView afterwards, which needs a non-null parent when attachToParent is
   * true.
   */
  @NonNull
  public static ActivityEvalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_eval_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById covers rootView and all its descendants, so the ids may sit at any depth.
   */
  @NonNull
  public static ActivityEvalDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id that failed; for
    // example, if only tv_year_ratio is absent, all 18 earlier lookups pass and the message names
    // tv_year_ratio.
    missingId: {
      id = R.id.btn_1_year;
      // The found view is cast to the declared type on assignment, so a wrong widget class with
      // this id throws ClassCastException here.
      RadioButton btn1Year = rootView.findViewById(id);
      if (btn1Year == null) {
        break missingId;
      }

      id = R.id.btn_6_month;
      RadioButton btn6Month = rootView.findViewById(id);
      if (btn6Month == null) {
        break missingId;
      }

      id = R.id.btn_edit_house;
      StateButton btnEditHouse = rootView.findViewById(id);
      if (btnEditHouse == null) {
        break missingId;
      }

      id = R.id.btn_house_loan;
      StateButton btnHouseLoan = rootView.findViewById(id);
      if (btnHouseLoan == null) {
        break missingId;
      }

      id = R.id.line_chart_month6;
      LineChart lineChartMonth6 = rootView.findViewById(id);
      if (lineChartMonth6 == null) {
        break missingId;
      }

      id = R.id.line_chart_year_1;
      LineChart lineChartYear1 = rootView.findViewById(id);
      if (lineChartYear1 == null) {
        break missingId;
      }

      id = R.id.radio_group_month;
      RadioGroup radioGroupMonth = rootView.findViewById(id);
      if (radioGroupMonth == null) {
        break missingId;
      }

      id = R.id.rv_house_info;
      RecyclerView rvHouseInfo = rootView.findViewById(id);
      if (rvHouseInfo == null) {
        break missingId;
      }

      id = R.id.tv_community_name;
      TextView tvCommunityName = rootView.findViewById(id);
      if (tvCommunityName == null) {
        break missingId;
      }

      id = R.id.tv_district_risk;
      TextView tvDistrictRisk = rootView.findViewById(id);
      if (tvDistrictRisk == null) {
        break missingId;
      }

      id = R.id.tv_eval_time;
      TextView tvEvalTime = rootView.findViewById(id);
      if (tvEvalTime == null) {
        break missingId;
      }

      id = R.id.tv_house_info;
      TextView tvHouseInfo = rootView.findViewById(id);
      if (tvHouseInfo == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_ring_ratio;
      TextView tvRingRatio = rootView.findViewById(id);
      if (tvRingRatio == null) {
        break missingId;
      }

      id = R.id.tv_risk_rank;
      TextView tvRiskRank = rootView.findViewById(id);
      if (tvRiskRank == null) {
        break missingId;
      }

      id = R.id.tv_risk_value;
      TextView tvRiskValue = rootView.findViewById(id);
      if (tvRiskValue == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = rootView.findViewById(id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.id.tv_year_ratio;
      TextView tvYearRatio = rootView.findViewById(id);
      if (tvYearRatio == null) {
        break missingId;
      }

      // The cast requires the passed root itself to be a LinearLayout; any other root type throws
      // ClassCastException even when every id was found.
      return new ActivityEvalDetailBinding((LinearLayout) rootView, btn1Year, btn6Month,
          btnEditHouse, btnHouseLoan, lineChartMonth6, lineChartYear1, radioGroupMonth, rvHouseInfo,
          tvCommunityName, tvDistrictRisk, tvEvalTime, tvHouseInfo, tvLocation, tvRingRatio,
          tvRiskRank, tvRiskValue, tvTotalPrice, tvUnitPrice, tvYearRatio);
    }
    // Converts the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the failure surfaces at bind time unless the caller chooses to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

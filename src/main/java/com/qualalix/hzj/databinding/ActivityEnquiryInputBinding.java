/*
 * Holds direct references to the views of the enquiry input layout, whose outermost element is a
 * ScrollView, so callers can reach them without repeated lookups. Both inflate methods end in
 * bind. bind looks up every required id under the root, throws if any is absent, and otherwise
 * hands all the found views to the private constructor. The fields are final and set only there,
 * so a binding stays tied to the one view tree it was built from.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.qualalix.hzj.R;

/**
 * Implements ViewBinding, whose single method is getRoot. The view fields are public and final so
 * callers read them directly, and none holds null because bind refuses to build an instance when a
 * lookup fails.
 */
public final class ActivityEnquiryInputBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final StateButton btnNext;

  @NonNull
  public final ToggleButton btnToggle;

  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etBuildingNum;

  @NonNull
  public final EditText etFloorNum;

  @NonNull
  public final EditText etRoomNum;

  @NonNull
  public final EditText etTotalFloorNum;

  @NonNull
  public final LinearLayout layoutChooseBuildingYear;

  @NonNull
  public final LinearLayout layoutChooseHouseStructure;

  @NonNull
  public final LinearLayout layoutChooseHouseTowards;

  @NonNull
  public final LinearLayout layoutChooseHouseType;

  @NonNull
  public final LinearLayout layoutChooseRegion;

  @NonNull
  public final LinearLayout layoutChooseYearCount;

  @NonNull
  public final LinearLayout layoutCommunity;

  @NonNull
  public final LinearLayout layoutMoreInfo;

  @NonNull
  public final TextView tvBuildingYear;

  @NonNull
  public final TextView tvChooseRegion;

  @NonNull
  public final TextView tvCommunity;

  @NonNull
  public final TextView tvHouseStructure;

  @NonNull
  public final TextView tvHouseTowards;

  @NonNull
  public final TextView tvHouseType;

  @NonNull
  public final TextView tvYearCount;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself does no validation.
   */
  private ActivityEnquiryInputBinding(@NonNull ScrollView rootView, @NonNull StateButton btnNext,
      @NonNull ToggleButton btnToggle, @NonNull EditText etArea, @NonNull EditText etBuildingNum,
      @NonNull EditText etFloorNum, @NonNull EditText etRoomNum, @NonNull EditText etTotalFloorNum,
      @NonNull LinearLayout layoutChooseBuildingYear,
      @NonNull LinearLayout layoutChooseHouseStructure,
      @NonNull LinearLayout layoutChooseHouseTowards, @NonNull LinearLayout layoutChooseHouseType,
      @NonNull LinearLayout layoutChooseRegion, @NonNull LinearLayout layoutChooseYearCount,
      @NonNull LinearLayout layoutCommunity, @NonNull LinearLayout layoutMoreInfo,
      @NonNull TextView tvBuildingYear, @NonNull TextView tvChooseRegion,
      @NonNull TextView tvCommunity, @NonNull TextView tvHouseStructure,
      @NonNull TextView tvHouseTowards, @NonNull TextView tvHouseType,
      @NonNull TextView tvYearCount) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnToggle = btnToggle;
    this.etArea = etArea;
    this.etBuildingNum = etBuildingNum;
    this.etFloorNum = etFloorNum;
    this.etRoomNum = etRoomNum;
    this.etTotalFloorNum = etTotalFloorNum;
    this.layoutChooseBuildingYear = layoutChooseBuildingYear;
    this.layoutChooseHouseStructure = layoutChooseHouseStructure;
    this.layoutChooseHouseTowards = layoutChooseHouseTowards;
    this.layoutChooseHouseType = layoutChooseHouseType;
    this.layoutChooseRegion = layoutChooseRegion;
    this.layoutChooseYearCount = layoutChooseYearCount;
    this.layoutCommunity = layoutCommunity;
    this.layoutMoreInfo = layoutMoreInfo;
    this.tvBuildingYear = tvBuildingYear;
    this.tvChooseRegion = tvChooseRegion;
    this.tvCommunity = tvCommunity;
    this.tvHouseStructure = tvHouseStructure;
    this.tvHouseTowards = tvHouseTowards;
    this.tvHouseType = tvHouseType;
    this.tvYearCount = tvYearCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnquiryInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater only so the root gets layout parameters from it, always with
   * attachToRoot false, and then adds the root itself; this keeps the result the inflated root
   * rather than the parent. parent must be non-null when attachToParent is true, or parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityEnquiryInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_enquiry_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree holding these ids, not only one from inflate; findViewById searches
   * rootView and its descendants, in the fixed order below, and stops at the first absence.
   */
  @NonNull
  public static ActivityEnquiryInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before searching, so after a failed lookup id still names that view, and
    // break skips the return to reach the throw. For example, if btn_next is found but btn_toggle
    // is absent, id ends as R.id.btn_toggle.
    missingId: {
      id = R.id.btn_next;
      // The assignment casts the found view to the declared type, so a view with this id but
      // another class fails with ClassCastException instead of the missing-view error.
      StateButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      ToggleButton btnToggle = rootView.findViewById(id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.et_area;
      EditText etArea = rootView.findViewById(id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.et_building_num;
      EditText etBuildingNum = rootView.findViewById(id);
      if (etBuildingNum == null) {
        break missingId;
      }

      id = R.id.et_floor_num;
      EditText etFloorNum = rootView.findViewById(id);
      if (etFloorNum == null) {
        break missingId;
      }

      id = R.id.et_room_num;
      EditText etRoomNum = rootView.findViewById(id);
      if (etRoomNum == null) {
        break missingId;
      }

      id = R.id.et_total_floor_num;
      EditText etTotalFloorNum = rootView.findViewById(id);
      if (etTotalFloorNum == null) {
        break missingId;
      }

      id = R.id.layout_choose_building_year;
      LinearLayout layoutChooseBuildingYear = rootView.findViewById(id);
      if (layoutChooseBuildingYear == null) {
        break missingId;
      }

      id = R.id.layout_choose_house_structure;
      LinearLayout layoutChooseHouseStructure = rootView.findViewById(id);
      if (layoutChooseHouseStructure == null) {
        break missingId;
      }

      id = R.id.layout_choose_house_towards;
      LinearLayout layoutChooseHouseTowards = rootView.findViewById(id);
      if (layoutChooseHouseTowards == null) {
        break missingId;
      }

      id = R.id.layout_choose_house_type;
      LinearLayout layoutChooseHouseType = rootView.findViewById(id);
      if (layoutChooseHouseType == null) {
        break missingId;
      }

      id = R.id.layout_choose_region;
      LinearLayout layoutChooseRegion = rootView.findViewById(id);
      if (layoutChooseRegion == null) {
        break missingId;
      }

      id = R.id.layout_choose_year_count;
      LinearLayout layoutChooseYearCount = rootView.findViewById(id);
      if (layoutChooseYearCount == null) {
        break missingId;
      }

      id = R.id.layout_community;
      LinearLayout layoutCommunity = rootView.findViewById(id);
      if (layoutCommunity == null) {
        break missingId;
      }

      id = R.id.layout_more_info;
      LinearLayout layoutMoreInfo = rootView.findViewById(id);
      if (layoutMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_building_year;
      TextView tvBuildingYear = rootView.findViewById(id);
      if (tvBuildingYear == null) {
        break missingId;
      }

      id = R.id.tv_choose_region;
      TextView tvChooseRegion = rootView.findViewById(id);
      if (tvChooseRegion == null) {
        break missingId;
      }

      id = R.id.tv_community;
      TextView tvCommunity = rootView.findViewById(id);
      if (tvCommunity == null) {
        break missingId;
      }

      id = R.id.tv_house_structure;
      TextView tvHouseStructure = rootView.findViewById(id);
      if (tvHouseStructure == null) {
        break missingId;
      }

      id = R.id.tv_house_towards;
      TextView tvHouseTowards = rootView.findViewById(id);
      if (tvHouseTowards == null) {
        break missingId;
      }

      id = R.id.tv_house_type;
      TextView tvHouseType = rootView.findViewById(id);
      if (tvHouseType == null) {
        break missingId;
      }

      id = R.id.tv_year_count;
      TextView tvYearCount = rootView.findViewById(id);
      if (tvYearCount == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed; the cast also requires rootView itself to be a
      // ScrollView, so an inner view containing every id still fails here with ClassCastException.
      return new ActivityEnquiryInputBinding((ScrollView) rootView, btnNext, btnToggle, etArea,
          etBuildingNum, etFloorNum, etRoomNum, etTotalFloorNum, layoutChooseBuildingYear,
          layoutChooseHouseStructure, layoutChooseHouseTowards, layoutChooseHouseType,
          layoutChooseRegion, layoutChooseYearCount, layoutCommunity, layoutMoreInfo,
          tvBuildingYear, tvChooseRegion, tvCommunity, tvHouseStructure, tvHouseTowards, tvHouseType,
          tvYearCount);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the id named instead of returning a binding with a null field; being
    // unchecked, nothing forces callers to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

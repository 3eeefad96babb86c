/*
 * Holds references to the six views of the identity verification layout under a LinearLayout root.
 * Both inflate methods pass the inflated root to bind, which looks up the ids in a fixed order,
 * throws naming the first absent one, and otherwise builds the binding through the private
 * constructor.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.qualalix.hzj.R;

public final class ActivityIdVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateButton btnIdVerify;

  @NonNull
  public final AppCompatCheckBox checkboxAgreement;

  @NonNull
  public final EditText etIdNum;

  @NonNull
  public final EditText etName;

  /**
   * Bound as a container only; bind checks that it exists and nothing about its children.
   */
  @NonNull
  public final LinearLayout layoutNickName;

  @NonNull
  public final TextView tvAgreement;

  private ActivityIdVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull StateButton btnIdVerify, @NonNull AppCompatCheckBox checkboxAgreement,
      @NonNull EditText etIdNum, @NonNull EditText etName, @NonNull LinearLayout layoutNickName,
      @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.btnIdVerify = btnIdVerify;
    this.checkboxAgreement = checkboxAgreement;
    this.etIdNum = etIdNum;
    this.etName = etName;
    this.layoutNickName = layoutNickName;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root; addView then attaches
    // it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_id_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each search, so a failed lookup leaves it naming that view, and break jumps
    // over the return to the throw. For example, if et_name is absent, id ends as R.id.et_name.
    missingId: {
      id = R.id.btn_id_verify;
      StateButton btnIdVerify = rootView.findViewById(id);
      if (btnIdVerify == null) {
        break missingId;
      }

      // The same id constant may appear in other layouts; the search is limited to rootView's
      // subtree, so it finds only this layout's checkbox.
      id = R.id.checkbox_agreement;
      AppCompatCheckBox checkboxAgreement = rootView.findViewById(id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      id = R.id.et_id_num;
      EditText etIdNum = rootView.findViewById(id);
      if (etIdNum == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.layout_nick_name;
      LinearLayout layoutNickName = rootView.findViewById(id);
      if (layoutNickName == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast demands a LinearLayout root.
      return new ActivityIdVerifyBinding((LinearLayout) rootView, btnIdVerify, checkboxAgreement,
          etIdNum, etName, layoutNickName, tvAgreement);
    }
    // Converts the failing id to its resource name for the message; the NullPointerException is
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

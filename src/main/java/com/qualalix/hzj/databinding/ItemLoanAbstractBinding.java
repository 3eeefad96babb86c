/*
 * Wraps the item_loan_abstract layout: a LinearLayout root with two ImageViews (iv_check, iv_pic),
 * a nested LinearLayout layout_invalid and four TextViews (tv_apply_count, tv_desc, tv_name,
 * tv_quota). Callers either inflate a row or bind an existing one, and both paths go through bind.
 * bind resolves all seven children in a fixed order and builds the binding only once every lookup
 * has succeeded, so its public fields are never null.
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
import androidx.viewbinding.ViewBinding;

import com.qualalix.hzj.R;

public final class ItemLoanAbstractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout layoutInvalid;

  @NonNull
  public final TextView tvApplyCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuota;

  private ItemLoanAbstractBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivPic, @NonNull LinearLayout layoutInvalid,
      @NonNull TextView tvApplyCount, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvQuota) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivPic = ivPic;
    this.layoutInvalid = layoutInvalid;
    this.tvApplyCount = tvApplyCount;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvQuota = tvQuota;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoanAbstractBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoanAbstractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is not forwarded to the inflater, so root is always the inflated LinearLayout;
    // forwarding it would make inflate return parent instead.
    View root = inflater.inflate(R.layout.item_loan_abstract, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoanAbstractBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Lookups run in the order iv_check, iv_pic, layout_invalid, tv_apply_count, tv_desc, tv_name,
    // tv_quota and stop at the first miss. So if layout_invalid and tv_quota are both absent, only
    // layout_invalid is reported.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.layout_invalid;
      LinearLayout layoutInvalid = rootView.findViewById(id);
      if (layoutInvalid == null) {
        break missingId;
      }

      id = R.id.tv_apply_count;
      TextView tvApplyCount = rootView.findViewById(id);
      if (tvApplyCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_quota;
      TextView tvQuota = rootView.findViewById(id);
      if (tvQuota == null) {
        break missingId;
      }

      return new ItemLoanAbstractBinding((LinearLayout) rootView, ivCheck, ivPic, layoutInvalid,
          tvApplyCount, tvDesc, tvName, tvQuota);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

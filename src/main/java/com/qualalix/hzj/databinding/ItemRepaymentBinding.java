/*
 * Wraps the item_repayment layout in an object that holds its root LinearLayout, one inner
 * LinearLayout and five TextViews as final fields. Both inflate overloads end in bind, which looks
 * the six children up in a fixed order. bind builds the object only when every lookup succeeds;
 * otherwise it throws, naming the first id it could not find.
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

public final class ItemRepaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by its own id and stored apart from rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvMonthPrinciple;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRestPrinciple;

  @NonNull
  public final TextView tvTotalRepayment;

  private ItemRepaymentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutItem,
      @NonNull TextView tvInterest, @NonNull TextView tvMonthPrinciple, @NonNull TextView tvNum,
      @NonNull TextView tvRestPrinciple, @NonNull TextView tvTotalRepayment) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvInterest = tvInterest;
    this.tvMonthPrinciple = tvMonthPrinciple;
    this.tvNum = tvNum;
    this.tvRestPrinciple = tvRestPrinciple;
    this.tvTotalRepayment = tvTotalRepayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; attachToRoot stays false so the item
    // view, not the parent, is returned.
    View root = inflater.inflate(R.layout.item_repayment, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepaymentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view id.
    int id;
    // The id variable tracks the lookup in progress. For example, if layout_item, tv_interest and
    // tv_month_principle are found but tv_num is not, id stays R.id.tv_num and its name appears in
    // the message.
    missingId: {
      id = R.id.layout_item;
      // Assigning to LinearLayout throws ClassCastException if the view with this id is of another
      // type.
      LinearLayout layoutItem = rootView.findViewById(id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      TextView tvInterest = rootView.findViewById(id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.tv_month_principle;
      TextView tvMonthPrinciple = rootView.findViewById(id);
      if (tvMonthPrinciple == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_rest_principle;
      TextView tvRestPrinciple = rootView.findViewById(id);
      if (tvRestPrinciple == null) {
        break missingId;
      }

      id = R.id.tv_total_repayment;
      TextView tvTotalRepayment = rootView.findViewById(id);
      if (tvTotalRepayment == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a LinearLayout.
      return new ItemRepaymentBinding((LinearLayout) rootView, layoutItem, tvInterest,
          tvMonthPrinciple, tvNum, tvRestPrinciple, tvTotalRepayment);
    }
    // This is reached only through a break, with id still set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_recommended_loan layout in an object that holds its root LinearLayout and seven
 * required child views as final fields. Both inflate overloads end in bind, and callers can also
 * pass an already inflated view to bind directly. bind looks each child up by id in a fixed order
 * and builds the object only when every lookup succeeds; otherwise it throws, naming the first id
 * it could not find.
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

import com.deadline.statebutton.StateButton;
import com.qualalix.hzj.R;

public final class ItemRecommendedLoanBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind casts the layout's root to LinearLayout, so
   * the layout must keep that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateButton btnApply;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvApplyCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLoanLimitDesc;

  @NonNull
  public final TextView tvLoanRate;

  @NonNull
  public final TextView tvLoanTerm;

  private ItemRecommendedLoanBinding(@NonNull LinearLayout rootView, @NonNull StateButton btnApply,
      @NonNull ImageView ivPic, @NonNull TextView tvApplyCount, @NonNull TextView tvDesc,
      @NonNull TextView tvLoanLimitDesc, @NonNull TextView tvLoanRate,
      @NonNull TextView tvLoanTerm) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.ivPic = ivPic;
    this.tvApplyCount = tvApplyCount;
    this.tvDesc = tvDesc;
    this.tvLoanLimitDesc = tvLoanLimitDesc;
    this.tvLoanRate = tvLoanRate;
    this.tvLoanTerm = tvLoanTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendedLoanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from any container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendedLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the item view itself; with true the
    // inflater would return the parent. Passing the parent anyway lets it supply layout params for
    // the root.
    View root = inflater.inflate(R.layout.item_recommended_loan, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendedLoanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view id.
    int id;
    // The id variable always holds the id of the lookup in progress. For example, if btn_apply is
    // found but iv_pic is not, the break leaves id at R.id.iv_pic, and the exception names that
    // resource.
    missingId: {
      id = R.id.btn_apply;
      // findViewById searches the root and its descendants. Assigning the result to StateButton
      // throws ClassCastException if the view with this id has another type.
      StateButton btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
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

      id = R.id.tv_loan_limit_desc;
      TextView tvLoanLimitDesc = rootView.findViewById(id);
      if (tvLoanLimitDesc == null) {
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

      // This point is reached only after all seven lookups return non-null views.
      return new ItemRecommendedLoanBinding((LinearLayout) rootView, btnApply, ivPic, tvApplyCount,
          tvDesc, tvLoanLimitDesc, tvLoanRate, tvLoanTerm);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

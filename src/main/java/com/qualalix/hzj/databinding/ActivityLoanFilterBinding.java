/*
 * Binds the three required views of the activity_loan_filter layout (a PageNavigationView, a
 * SmartRefreshLayout and a RecyclerView) to final fields under a LinearLayout root. Both inflate
 * paths end in bind. bind looks the three views up in order and builds the binding only when all
 * of them exist; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.qualalix.hzj.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public final class ActivityLoanFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageNavigationView optionTab;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  private ActivityLoanFilterBinding(@NonNull LinearLayout rootView,
      @NonNull PageNavigationView optionTab, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.optionTab = optionTab;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoanFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoanFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for LayoutParams here, so the root itself, not parent, reaches bind. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_loan_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoanFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.option_tab;
      PageNavigationView optionTab = rootView.findViewById(id);
      if (optionTab == null) {
        break missingId;
      }

      // This ID is camelCase, unlike option_tab and rv, so the lookup must use R.id.refreshLayout
      // exactly as written.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException once all
      // three lookups have passed.
      return new ActivityLoanFilterBinding((LinearLayout) rootView, optionTab, refreshLayout, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

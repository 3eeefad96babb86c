/*
 * Turns the item_grid_group layout, a LinearLayout with a name label and a nested RecyclerView,
 * into typed references. inflate builds the tree and passes its root to bind. bind finds sub_rv
 * and then tv_name, returning the binding or throwing with the first missing id.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qualalix.hzj.R;

public final class ItemGridGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView subRv;

  @NonNull
  public final TextView tvName;

  private ItemGridGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView subRv,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.subRv = subRv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the group view is returned detached, without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true adds the view by hand and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_grid_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message names the missing view.
    int id;
    missingId: {
      id = R.id.sub_rv;
      // bind only finds the nested list; no adapter or layout manager is set on it here.
      RecyclerView subRv = rootView.findViewById(id);
      if (subRv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemGridGroupBinding((LinearLayout) rootView, subRv, tvName);
    }
    // If sub_rv is missing, tv_name is never searched, and only sub_rv is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

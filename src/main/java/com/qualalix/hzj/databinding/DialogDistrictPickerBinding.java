/*
 * Binds the close icon, a RecyclerView and three text views of the district picker dialog layout,
 * whose root is a LinearLayout. Inflate loads R.layout.dialog_district_picker and defers to bind.
 * Bind searches the tree under the root for each ID in turn and stops at the first absent one,
 * throwing a NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qualalix.hzj.R;

/**
 * A view binding class for the "dialog_district_picker" layout file.
 */
public final class DialogDistrictPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final RecyclerView rvProv;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvProv;

  private DialogDistrictPickerBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView ivCloseDialog, @NonNull final RecyclerView rvProv,
      @NonNull final TextView tvCity, @NonNull final TextView tvDistrict,
      @NonNull final TextView tvProv) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.rvProv = rvProv;
    this.tvCity = tvCity;
    this.tvDistrict = tvDistrict;
    this.tvProv = tvProv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDistrictPickerBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDistrictPickerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.dialog_district_picker, parent, false);
    // A true flag with a null parent fails at parent.addView, so callers that attach must pass the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDistrictPickerBinding bind(@NonNull final View rootView) {
    int id;
    // Each break leaves the block with id set to the lookup that failed. For example, if rv_prov
    // is absent, id is R.id.rv_prov and tv_city, tv_district and tv_prov are never searched.
    missingId: {
      id = R.id.iv_close_dialog;
      final ImageView ivCloseDialog = rootView.findViewById(id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.rv_prov;
      final RecyclerView rvProv = rootView.findViewById(id);
      if (rvProv == null) {
        break missingId;
      }

      id = R.id.tv_city;
      final TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_district;
      final TextView tvDistrict = rootView.findViewById(id);
      if (tvDistrict == null) {
        break missingId;
      }

      id = R.id.tv_prov;
      final TextView tvProv = rootView.findViewById(id);
      if (tvProv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogDistrictPickerBinding((LinearLayout) rootView, ivCloseDialog, rvProv, tvCity,
          tvDistrict, tvProv);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

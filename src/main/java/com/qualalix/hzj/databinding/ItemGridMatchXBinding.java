/*
 * Turns the item_grid_match_x layout, a LinearLayout holding a single AutofitTextView, into a
 * typed reference. inflate builds the view and passes it to bind, which finds tv_name or throws,
 * naming that id.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualalix.hzj.R;

import me.grantland.widget.AutofitTextView;

public final class ItemGridMatchXBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutofitTextView tvName;

  private ItemGridMatchXBinding(@NonNull LinearLayout rootView, @NonNull AutofitTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridMatchXBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is returned detached and its root layout_ attributes are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridMatchXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true adds the item by hand and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_grid_match_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridMatchXBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message names the missing view.
    int id;
    missingId: {
      id = R.id.tv_name;
      // A tv_name view that is not an AutofitTextView throws ClassCastException on this assignment
      // instead of being reported as missing.
      AutofitTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemGridMatchXBinding((LinearLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

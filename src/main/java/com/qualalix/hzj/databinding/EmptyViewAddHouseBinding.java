/*
 * Wraps the empty-state layout inflated from R.layout.empty_view_add_house, whose root is a
 * LinearLayout with no child views exposed. Binding is therefore only a null check and a cast.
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

/**
 * A view binding class for the "empty_view_add_house" layout file.
 */
public final class EmptyViewAddHouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyViewAddHouseBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewAddHouseBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewAddHouseBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.empty_view_add_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewAddHouseBinding bind(@NonNull final View rootView) {
    // The parameter is annotated non-null, but this check still runs. Without it, a null would
    // pass the cast below and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new EmptyViewAddHouseBinding((LinearLayout) rootView);
  }
}

/*
 * Holds the root LinearLayout of R.layout.empty_view_login. No child views are looked up, so bind
 * only validates and casts the root it is given.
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
 * A view binding class for the "empty_view_login" layout file.
 */
public final class EmptyViewLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyViewLoginBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewLoginBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewLoginBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself, which bind needs to
    // cast. Attaching afterwards by hand gives the same placement while keeping that return value.
    final View root = inflater.inflate(R.layout.empty_view_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewLoginBinding bind(@NonNull final View rootView) {
    // Casting null succeeds in Java, so this explicit check is what keeps a null root out of the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyViewLoginBinding((LinearLayout) rootView);
  }
}

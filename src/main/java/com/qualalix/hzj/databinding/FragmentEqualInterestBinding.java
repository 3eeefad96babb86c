/*
 * Wraps the LinearLayout root of R.layout.fragment_equal_interest without looking up any child
 * views. Inflate loads the layout, and bind only rejects a null root and casts it.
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
 * A view binding class for the "fragment_equal_interest" layout file.
 */
public final class FragmentEqualInterestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentEqualInterestBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEqualInterestBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEqualInterestBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // When parent is non-null it supplies layout parameters for the root. Attachment happens only
    // through the addView call below, and only if attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_equal_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEqualInterestBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new FragmentEqualInterestBinding((LinearLayout) rootView);
  }
}

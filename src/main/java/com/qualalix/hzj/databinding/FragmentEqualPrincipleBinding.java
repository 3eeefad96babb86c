/*
 * Gives typed access to the single RecyclerView of the fragment_equal_principle layout alongside
 * its LinearLayout root. Inflate loads R.layout.fragment_equal_principle and passes the result to
 * bind. Bind finds recycler_view once and throws a NullPointerException naming the ID if it is not
 * there.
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

import com.qualalix.hzj.R;

/**
 * A view binding class for the "fragment_equal_principle" layout file.
 */
public final class FragmentEqualPrincipleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null for the binding's lifetime, because the only constructor is private and is called
   * after the lookup succeeds.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentEqualPrincipleBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEqualPrincipleBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEqualPrincipleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.fragment_equal_principle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEqualPrincipleBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // findViewById checks the root and all its descendants, so the RecyclerView may sit at any
      // depth in the layout.
      id = R.id.recycler_view;
      final RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentEqualPrincipleBinding((LinearLayout) rootView, recyclerView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

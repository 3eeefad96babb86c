/*
 * Binds the base activity layout. bind finds the actionbar view and wraps it with
 * LayoutActionbarBinding.bind, then finds the layout_child_activity container. Both go into the
 * binding beside the LinearLayout root.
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

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View, built from the view found under R.id.actionbar.
   */
  @NonNull
  public final LayoutActionbarBinding actionbar;

  @NonNull
  public final LinearLayout layoutChildActivity;

  private ActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull LayoutActionbarBinding actionbar,
      @NonNull LinearLayout layoutChildActivity) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.layoutChildActivity = layoutChildActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.actionbar;
      // Fetched as a plain View because only the nested binding's bind needs it.
      View actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }
      // Runs before layout_child_activity is looked up, so the nested bind is reached even when
      // that later view is missing.
      LayoutActionbarBinding binding_actionbar = LayoutActionbarBinding.bind(actionbar);

      id = R.id.layout_child_activity;
      LinearLayout layoutChildActivity = rootView.findViewById(id);
      if (layoutChildActivity == null) {
        break missingId;
      }

      return new ActivityBaseBinding((LinearLayout) rootView, binding_actionbar,
          layoutChildActivity);
    }
    // If the actionbar view itself is missing, id still equals R.id.actionbar and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

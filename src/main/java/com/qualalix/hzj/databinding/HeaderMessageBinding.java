/*
 * Turns the header_message layout, a LinearLayout holding a read-all StateButton and an unread
 * text view, into typed references. inflate builds the tree and passes its root to bind. bind
 * finds both ids in order and either returns the binding or throws, naming the first id not found.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.qualalix.hzj.R;

public final class HeaderMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateButton btnReadAll;

  @NonNull
  public final TextView tvUnread;

  private HeaderMessageBinding(@NonNull LinearLayout rootView, @NonNull StateButton btnReadAll,
      @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.btnReadAll = btnReadAll;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the header comes back detached and its root layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true adds the view by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.header_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message names the missing view.
    int id;
    missingId: {
      id = R.id.btn_read_all;
      // The found view must be a StateButton; assigning a view of another class throws
      // ClassCastException instead of taking the missing-view path.
      StateButton btnReadAll = rootView.findViewById(id);
      if (btnReadAll == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = rootView.findViewById(id);
      if (tvUnread == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new HeaderMessageBinding((LinearLayout) rootView, btnReadAll, tvUnread);
    }
    // If btn_read_all is missing, tv_unread is never looked up, and only btn_read_all is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

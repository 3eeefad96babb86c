/*
 * Binds the result layout to typed fields. inflate reads the layout and passes the root to bind.
 * bind finds the OK button, the content text and the message text by id, and if any lookup fails
 * it throws, naming the first missing id.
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

/**
 * Holds the message, content and OK button of the result layout.
 */
public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateButton btnOk;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMessage;

  private ActivityResultBinding(@NonNull LinearLayout rootView, @NonNull StateButton btnOk,
      @NonNull TextView tvContent, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the parent, when given, only lends layout params.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, and all three ids must resolve within it.
   */
  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_ok;
      StateButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        // With btn_ok missing, id is still R.id.btn_ok on the break, so the exception names btn_ok
        // even if the two text views are missing too.
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException, but only
      // after all three lookups succeed.
      return new ActivityResultBinding((LinearLayout) rootView, btnOk, tvContent, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

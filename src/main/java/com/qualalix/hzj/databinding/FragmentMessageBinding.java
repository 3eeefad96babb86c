/*
 * Turns the fragment_message layout into typed view references. inflate builds the view tree and
 * hands its root to bind, which finds the action bar, the not-logged-in panel and the message list
 * by id and passes them to the private constructor. The two included parts are wrapped by calling
 * their own binding classes' bind on the found views, so their inner views are reached through
 * actionbar and layoutMessageNotLogin.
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

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutActionbarBinding actionbar;

  @NonNull
  public final LayoutMessageNotLoginBinding layoutMessageNotLogin;

  @NonNull
  public final RecyclerView rvMessage;

  private FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutActionbarBinding actionbar,
      @NonNull LayoutMessageNotLoginBinding layoutMessageNotLogin,
      @NonNull RecyclerView rvMessage) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.layoutMessageNotLogin = layoutMessageNotLogin;
    this.rvMessage = rvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching still gives the root layout params from that parent.
    // Attaching is done by hand just below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message names the missing view.
    int id;
    missingId: {
      id = R.id.actionbar;
      View actionbar = rootView.findViewById(id);
      if (actionbar != null) {
        LayoutActionbarBinding binding_actionbar = LayoutActionbarBinding.bind(actionbar);
        id = R.id.layout_message_not_login;
        View layoutMessageNotLogin = rootView.findViewById(id);
        if (layoutMessageNotLogin != null) {
          LayoutMessageNotLoginBinding binding_layoutMessageNotLogin = LayoutMessageNotLoginBinding.bind(layoutMessageNotLogin);
          id = R.id.rv_message;
          RecyclerView rvMessage = rootView.findViewById(id);
          if (rvMessage != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentMessageBinding((LinearLayout) rootView, binding_actionbar,
                binding_layoutMessageNotLogin, rvMessage);
          }
          // Each break leaves the labeled block with id still set to the lookup that returned
          // null; for example, a missing rv_message leaves id at R.id.rv_message.
          break missingId;
        }
        break missingId;
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

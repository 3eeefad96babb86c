/*
 * Binds the fragment_fund layout: a LinearLayout root, a StateButton and a help text view. Both
 * inflate overloads inflate R.layout.fragment_fund and call bind. Bind looks up btn_next, then
 * tv_help, and constructs the binding only when both exist.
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
 * A view binding class for the "fragment_fund" layout file.
 */
public final class FragmentFundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateButton btnNext;

  @NonNull
  public final TextView tvHelp;

  private FragmentFundBinding(@NonNull final LinearLayout rootView,
      @NonNull final StateButton btnNext, @NonNull final TextView tvHelp) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true with a null parent throws at parent.addView, so attaching
   * requires a real container.
   */
  @NonNull
  public static FragmentFundBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.fragment_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundBinding bind(@NonNull final View rootView) {
    int id;
    // On a null lookup the break skips the constructor and carries id to the message. For
    // instance, with tv_help absent, the exception text ends in the full resource name of tv_help
    // rather than its number.
    missingId: {
      id = R.id.btn_next;
      final StateButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_help;
      final TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      return new FragmentFundBinding((LinearLayout) rootView, btnNext, tvHelp);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

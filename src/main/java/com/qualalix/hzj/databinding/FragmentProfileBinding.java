/*
 * Turns the fragment_profile layout, whose root is a NestedScrollView, into ten typed view
 * references covering the avatar, account-setting icon, user-info and shortcut rows, a list and
 * four text views. inflate builds the tree and passes its root to bind. bind looks the ids up one
 * by one in a fixed order and either returns a fully filled binding or throws, naming the first id
 * it could not find.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qualalix.hzj.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView so getRoot hands callers the exact root type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivAccountSetting;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutCollection;

  @NonNull
  public final LinearLayout layoutTrack;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMyLoan;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfile;

  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivAccountSetting, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout layoutCollection, @NonNull LinearLayout layoutTrack,
      @NonNull LinearLayout layoutUserInfo, @NonNull RecyclerView rv, @NonNull TextView tvDesc,
      @NonNull TextView tvMyLoan, @NonNull TextView tvName, @NonNull TextView tvProfile) {
    this.rootView = rootView;
    this.ivAccountSetting = ivAccountSetting;
    this.ivAvatar = ivAvatar;
    this.layoutCollection = layoutCollection;
    this.layoutTrack = layoutTrack;
    this.layoutUserInfo = layoutUserInfo;
    this.rv = rv;
    this.tvDesc = tvDesc;
    this.tvMyLoan = tvMyLoan;
    this.tvName = tvName;
    this.tvProfile = tvProfile;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params from that
    // parent; the explicit addView below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message names the missing view.
    int id;
    // The only way to reach the lines after this block is a break, so code there always runs with
    // id naming a view that was not found.
    missingId: {
      id = R.id.iv_account_setting;
      // The generic findViewById result is cast to the declared type on assignment, so a view with
      // this id but a different class throws ClassCastException rather than being reported as
      // missing.
      ImageView ivAccountSetting = rootView.findViewById(id);
      if (ivAccountSetting == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_collection;
      LinearLayout layoutCollection = rootView.findViewById(id);
      if (layoutCollection == null) {
        break missingId;
      }

      id = R.id.layout_track;
      LinearLayout layoutTrack = rootView.findViewById(id);
      if (layoutTrack == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = rootView.findViewById(id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      // Example: if the first five ids are found but rv is not, id stays at R.id.rv and the
      // exception names it; tv_desc through tv_profile are never looked up.
      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_my_loan;
      TextView tvMyLoan = rootView.findViewById(id);
      if (tvMyLoan == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      TextView tvProfile = rootView.findViewById(id);
      if (tvProfile == null) {
        break missingId;
      }

      // The root itself must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentProfileBinding((NestedScrollView) rootView, ivAccountSetting, ivAvatar,
          layoutCollection, layoutTrack, layoutUserInfo, rv, tvDesc, tvMyLoan, tvName, tvProfile);
    }
    // getResourceName returns the full name in package:type/entry form, and it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the profile layout to typed fields. inflate reads the layout and passes the root to bind.
 * bind looks up nine views in a fixed order, from the avatar image to the nickname text, and
 * builds the binding only when every lookup succeeds. The first failed lookup ends the search, and
 * its id is named in the exception. The fields are final and set once, so a binding made by bind
 * holds no null view.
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
import androidx.viewbinding.ViewBinding;

import com.qualalix.hzj.R;

/**
 * Holds the rows of the profile layout: avatar, mobile, nickname, gender and identity status.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final LinearLayout layoutIdVerify;

  @NonNull
  public final LinearLayout layoutNickName;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNickname;

  /**
   * The private constructor is reached only through bind, so each argument has already passed its
   * null check.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout layoutAvatar, @NonNull LinearLayout layoutGender,
      @NonNull LinearLayout layoutIdVerify, @NonNull LinearLayout layoutNickName,
      @NonNull TextView tvAuth, @NonNull TextView tvGender, @NonNull TextView tvMobile,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutAvatar = layoutAvatar;
    this.layoutGender = layoutGender;
    this.layoutIdVerify = layoutIdVerify;
    this.layoutNickName = layoutNickName;
    this.tvAuth = tvAuth;
    this.tvGender = tvGender;
    this.tvMobile = tvMobile;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the parent only lends its layout params; attaching, if
    // asked, is done by hand.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, and all nine ids must resolve within it.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        // Checks run in declaration order, so with iv_avatar and tv_mobile both absent the
        // exception names iv_avatar alone.
        break missingId;
      }

      id = R.id.layout_avatar;
      LinearLayout layoutAvatar = rootView.findViewById(id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      LinearLayout layoutGender = rootView.findViewById(id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layout_id_verify;
      LinearLayout layoutIdVerify = rootView.findViewById(id);
      if (layoutIdVerify == null) {
        break missingId;
      }

      // layout_nick_name is also used by the id verification layout. R.id values are
      // shared across the app, so the constant resolves within whichever tree is passed in.
      id = R.id.layout_nick_name;
      LinearLayout layoutNickName = rootView.findViewById(id);
      if (layoutNickName == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = rootView.findViewById(id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root's type is not checked until this cast: a root of another type passes every lookup
      // and then fails here with a ClassCastException.
      return new ActivityProfileBinding((LinearLayout) rootView, ivAvatar, layoutAvatar,
          layoutGender, layoutIdVerify, layoutNickName, tvAuth, tvGender, tvMobile, tvNickname);
    }
    // getResourceName turns the int id into its resource name, so the message shows the id as
    // written in the layout rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

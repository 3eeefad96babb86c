/*
 * Binds the account-setting layout. inflate builds the view tree and passes it to bind, which
 * looks up six LinearLayout rows and four TextViews by ID and returns a binding holding them with
 * the root LinearLayout. If any lookup fails, bind throws a NullPointerException naming that ID
 * instead of returning a partial binding.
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

import com.qualalix.hzj.R;

public final class ActivityAccountSettingBinding implements ViewBinding {
  /**
   * Same object as the View passed to bind, kept under its cast type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAboutApp;

  @NonNull
  public final LinearLayout layoutAgreement;

  @NonNull
  public final LinearLayout layoutClearCache;

  @NonNull
  public final LinearLayout layoutContactService;

  @NonNull
  public final LinearLayout layoutGotoAppStore;

  @NonNull
  public final LinearLayout layoutMessageSetting;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private ActivityAccountSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAboutApp, @NonNull LinearLayout layoutAgreement,
      @NonNull LinearLayout layoutClearCache, @NonNull LinearLayout layoutContactService,
      @NonNull LinearLayout layoutGotoAppStore, @NonNull LinearLayout layoutMessageSetting,
      @NonNull TextView tvCache, @NonNull TextView tvLogout, @NonNull TextView tvNickname,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.layoutAboutApp = layoutAboutApp;
    this.layoutAgreement = layoutAgreement;
    this.layoutClearCache = layoutClearCache;
    this.layoutContactService = layoutContactService;
    this.layoutGotoAppStore = layoutGotoAppStore;
    this.layoutMessageSetting = layoutMessageSetting;
    this.tvCache = tvCache;
    this.tvLogout = tvLogout;
    this.tvNickname = tvNickname;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, then adds the view by hand. A call with
    // attachToParent true therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in this fixed order, so when several views are missing only the first in this
    // order is reported. For example, with both layout_about_app and tv_version gone, the message
    // names layout_about_app.
    missingId: {
      id = R.id.layout_about_app;
      LinearLayout layoutAboutApp = rootView.findViewById(id);
      if (layoutAboutApp == null) {
        break missingId;
      }

      id = R.id.layout_agreement;
      LinearLayout layoutAgreement = rootView.findViewById(id);
      if (layoutAgreement == null) {
        break missingId;
      }

      id = R.id.layout_clear_cache;
      LinearLayout layoutClearCache = rootView.findViewById(id);
      if (layoutClearCache == null) {
        break missingId;
      }

      id = R.id.layout_contact_service;
      LinearLayout layoutContactService = rootView.findViewById(id);
      if (layoutContactService == null) {
        break missingId;
      }

      id = R.id.layout_goto_app_store;
      LinearLayout layoutGotoAppStore = rootView.findViewById(id);
      if (layoutGotoAppStore == null) {
        break missingId;
      }

      id = R.id.layout_message_setting;
      LinearLayout layoutMessageSetting = rootView.findViewById(id);
      if (layoutMessageSetting == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivityAccountSettingBinding((LinearLayout) rootView, layoutAboutApp,
          layoutAgreement, layoutClearCache, layoutContactService, layoutGotoAppStore,
          layoutMessageSetting, tvCache, tvLogout, tvNickname, tvVersion);
    }
    // Turns the int id held at the break into its resource name. For example, a missing tv_logout
    // gives a message ending in id/tv_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

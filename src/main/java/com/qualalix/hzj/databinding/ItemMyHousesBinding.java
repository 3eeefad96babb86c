/*
 * Wraps the item_my_houses layout: a LinearLayout root containing a CardView card_box, a
 * LinearLayout layout_add_house and TextViews tv_community_name, tv_house_info, tv_ring_ratio and
 * tv_total_price. inflate produces the tree and passes its root to bind, which resolves each of
 * the six children once. bind returns a binding whose fields are all non-null, or throws when any
 * child is missing. The local variable types fix each view's class, so a view with a matching id
 * but another class makes the assignment from findViewById fail with ClassCastException.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.qualalix.hzj.R;

public final class ItemMyHousesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardBox;

  @NonNull
  public final LinearLayout layoutAddHouse;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvHouseInfo;

  @NonNull
  public final TextView tvRingRatio;

  @NonNull
  public final TextView tvTotalPrice;

  private ItemMyHousesBinding(@NonNull LinearLayout rootView, @NonNull CardView cardBox,
      @NonNull LinearLayout layoutAddHouse, @NonNull TextView tvCommunityName,
      @NonNull TextView tvHouseInfo, @NonNull TextView tvRingRatio, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.cardBox = cardBox;
    this.layoutAddHouse = layoutAddHouse;
    this.tvCommunityName = tvCommunityName;
    this.tvHouseInfo = tvHouseInfo;
    this.tvRingRatio = tvRingRatio;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyHousesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyHousesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The false flag keeps root as the inflated row rather than parent; parent is needed non-null
    // only when attachToRoot is true.
    View root = inflater.inflate(R.layout.item_my_houses, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyHousesBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Lookups go card_box, layout_add_house, tv_community_name, tv_house_info, tv_ring_ratio,
    // tv_total_price, and the first miss ends the block. For example, a tree without tv_ring_ratio
    // reports tv_ring_ratio and never checks tv_total_price.
    missingId: {
      id = R.id.card_box;
      CardView cardBox = rootView.findViewById(id);
      if (cardBox == null) {
        break missingId;
      }

      id = R.id.layout_add_house;
      LinearLayout layoutAddHouse = rootView.findViewById(id);
      if (layoutAddHouse == null) {
        break missingId;
      }

      id = R.id.tv_community_name;
      TextView tvCommunityName = rootView.findViewById(id);
      if (tvCommunityName == null) {
        break missingId;
      }

      id = R.id.tv_house_info;
      TextView tvHouseInfo = rootView.findViewById(id);
      if (tvHouseInfo == null) {
        break missingId;
      }

      id = R.id.tv_ring_ratio;
      TextView tvRingRatio = rootView.findViewById(id);
      if (tvRingRatio == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new ItemMyHousesBinding((LinearLayout) rootView, cardBox, layoutAddHouse,
          tvCommunityName, tvHouseInfo, tvRingRatio, tvTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an item layout with three text views, for an address, a community name and a house price,
 * under a root linear layout. Inflating goes through inflate, which always ends in bind. bind
 * fails fast with the resource name of the first child it cannot find.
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

/**
 * Search recycle item binding.
 */
public final class SearchRecycleItemBinding implements ViewBinding {
    /**
     * Root view, cast from the view passed to bind. getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvCommunityName;

    @NonNull
    public final TextView tvHousePrice;

    private SearchRecycleItemBinding(@NonNull LinearLayout rootView,
                                     @NonNull TextView tvAddress,
                                     @NonNull TextView tvCommunityName,
                                     @NonNull TextView tvHousePrice) {
        this.rootView = rootView;
        this.tvAddress = tvAddress; // 地址。
        this.tvCommunityName = tvCommunityName; // 小区名称。
        this.tvHousePrice = tvHousePrice; // 房价。
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchRecycleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach off resolves the root's layout parameters from
        // parent without adding it. addView below runs only when attachToParent is true, and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.search_recycle_item, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchRecycleItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A labelled block replaces nested ifs. Each null lookup breaks out with id still holding
        // the id just tried, and the code after the block builds the error from it.
        missingId: {
            id = R.id.tv_address;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_community_name;
            TextView tvCommunityName = rootView.findViewById(id);
            if (tvCommunityName == null) {
                break missingId;
            }

            id = R.id.tv_house_price;
            TextView tvHousePrice = rootView.findViewById(id);
            if (tvHousePrice == null) {
                break missingId;
            }

            // Reached only when all three lookups returned views, so the constructor never
            // receives null.
            return new SearchRecycleItemBinding((LinearLayout) rootView, tvAddress, tvCommunityName,
                    tvHousePrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the home screen layout, whose root is a SmartRefreshLayout, to a banner, a CardView, three
 * RecyclerViews and a text view. Inflate loads R.layout.fragment_home and hands the root to bind,
 * which nests one if per lookup and creates the binding only when every lookup is non-null. The
 * root is exposed twice, through getRoot and the refreshLayout field, and both refer to the same
 * object. Any null lookup drops through to a NullPointerException naming the ID that failed.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.qualalix.hzj.R;

/**
 * A view binding class for the "fragment_home" layout file.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Typed as SmartRefreshLayout, so getRoot returns the refresh container without a cast.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final CardView cardHomeMenu;

    /**
     * The same object as rootView: bind casts the root for this field instead of finding a child,
     * so no ID lookup can fail for it.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvFinLife;

    @NonNull
    public final RecyclerView rvHomeTop;

    @NonNull
    public final RecyclerView rvRecommendedLoan;

    @NonNull
    public final TextView tvMore;

    private FragmentHomeBinding(
            @NonNull final SmartRefreshLayout rootView,
            @NonNull final Banner banner,
            @NonNull final CardView cardHomeMenu,
            @NonNull final SmartRefreshLayout refreshLayout,
            @NonNull final RecyclerView rvFinLife,
            @NonNull final RecyclerView rvHomeTop,
            @NonNull final RecyclerView rvRecommendedLoan,
            @NonNull final TextView tvMore) {
        this.rootView = rootView;
        this.banner = banner;
        this.cardHomeMenu = cardHomeMenu;
        this.refreshLayout = refreshLayout;
        this.rvFinLife = rvFinLife;
        this.rvHomeTop = rvHomeTop;
        this.rvRecommendedLoan = rvRecommendedLoan;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            // Lookups run in the order banner, card_home_menu, rv_fin_life, rv_home_top,
            // rv_recommended_loan, tv_more, and id holds the one in progress. If rv_home_top is
            // absent, for example, the first three succeed, id is R.id.rv_home_top, the last two
            // are never searched, and the exception names rv_home_top.
            id = R.id.banner;
            final Banner banner = rootView.findViewById(id);
            if (banner != null) {
                id = R.id.card_home_menu;
                final CardView cardHomeMenu = rootView.findViewById(id);
                if (cardHomeMenu != null) {
                    // The root view itself is the refresh layout.
                    final SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;
                    id = R.id.rv_fin_life;
                    final RecyclerView rvFinLife = rootView.findViewById(id);
                    if (rvFinLife != null) {
                        id = R.id.rv_home_top;
                        final RecyclerView rvHomeTop = rootView.findViewById(id);
                        if (rvHomeTop != null) {
                            id = R.id.rv_recommended_loan;
                            final RecyclerView rvRecommendedLoan = rootView.findViewById(id);
                            if (rvRecommendedLoan != null) {
                                id = R.id.tv_more;
                                final TextView tvMore = rootView.findViewById(id);
                                if (tvMore != null) {
                                    // This cast and the earlier one for refreshLayout both require
                                    // the root to be a SmartRefreshLayout. The earlier one throws
                                    // ClassCastException first, before any RecyclerView lookup.
                                    return new FragmentHomeBinding((SmartRefreshLayout) rootView, banner,
                                            cardHomeMenu, refreshLayout, rvFinLife, rvHomeTop, rvRecommendedLoan,
                                            tvMore);
                                }
                            }
                        }
                    }
                }
            }

            // Every failed nested check falls through to here, since no branch of the if chain
            // breaks on its own.
            break missingId;
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

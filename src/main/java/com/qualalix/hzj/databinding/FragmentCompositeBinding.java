/*
 * Binds a ScrollView-rooted layout, R.layout.fragment_composite, exposing a StateButton and a help
 * text view. Both inflate overloads end in bind, which checks the two IDs with nested ifs rather
 * than early breaks. The effect is the same: any null falls through to the break and the thrown
 * exception.
 */
package com.qualalix.hzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.qualalix.hzj.R;

/**
 * A view binding class for the "fragment_composite" layout file.
 */
public final class FragmentCompositeBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final StateButton btnNext;

    @NonNull
    public final TextView tvHelp;

    private FragmentCompositeBinding(
            @NonNull final ScrollView rootView,
            @NonNull final StateButton btnNext,
            @NonNull final TextView tvHelp) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.tvHelp = tvHelp;
    }

    /**
     * Returns ScrollView, narrowing the View type declared by ViewBinding, so callers get the
     * scroll container without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCompositeBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCompositeBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_composite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCompositeBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            id = R.id.btn_next;
            final StateButton btnNext = rootView.findViewById(id);
            // If btn_next is absent, id stays R.id.btn_next and tv_help is never searched. If only
            // tv_help is absent, id has already moved on to R.id.tv_help.
            if (btnNext != null) {
                id = R.id.tv_help;
                final TextView tvHelp = rootView.findViewById(id);
                if (tvHelp != null) {
                    // The cast requires the layout root to be a ScrollView, or it throws
                    // ClassCastException.
                    return new FragmentCompositeBinding((ScrollView) rootView, btnNext, tvHelp);
                }
            }

            break missingId;
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

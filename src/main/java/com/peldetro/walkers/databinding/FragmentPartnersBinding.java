/*
 * Gives typed access to the fragment_partners layout, whose root is a FrameLayout holding a
 * LottieAnimationView and a RecyclerView. Instances come only from bind, called directly or
 * through inflate, and bind throws naming the first of the two ids it cannot find.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.peldetro.walkers.R;

public final class FragmentPartnersBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView partnershipsProgress;

    @NonNull
    public final RecyclerView partnershipsRv;

    /**
     * Stores both references unchecked; bind guarantees they are non-null.
     */
    private FragmentPartnersBinding(@NonNull FrameLayout rootView,
                                    @NonNull LottieAnimationView partnershipsProgress,
                                    @NonNull RecyclerView partnershipsRv) {
        this.rootView = rootView;
        this.partnershipsProgress = partnershipsProgress;
        this.partnershipsRv = partnershipsRv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentPartnersBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPartnersBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup parent,
                                                  final boolean attachParent) {
        // Inflates against parent for LayoutParams but without attaching, so the FrameLayout root
        // is returned; a null parent with attachParent true throws in addView.
        View root = inflater.inflate(R.layout.fragment_partners, parent, false);
        if (attachParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPartnersBinding bind(@NonNull final View rootView) {
        final LottieAnimationView partnershipsProgress;
        final RecyclerView partnershipsRv;
        int id;
        missingId: {
        // If partnerships_progress is missing, the RecyclerView lookup is skipped and the message
        // names partnerships_progress.
        partnershipsProgress = ViewBindings.findChildViewById(rootView, R.id.partnerships_progress);
        if (partnershipsProgress == null) {
            id = R.id.partnerships_progress;
            break missingId;
        }
        partnershipsRv = ViewBindings.findChildViewById(rootView, R.id.partnerships_rv);
        if (partnershipsRv == null) {
            id = R.id.partnerships_rv;
            break missingId;
        }
        // The root here is cast to FrameLayout rather than ConstraintLayout, so a tree with any
        // other root type fails with ClassCastException.
        return new FragmentPartnersBinding((FrameLayout) rootView, partnershipsProgress,
                partnershipsRv);
        }
        // Only reachable through a break; the message ends with the id/entry name of the missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

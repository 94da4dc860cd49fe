/*
 * Gives typed access to the fragment_main layout's BottomNavigationView and FrameLayout under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind, which looks both views up
 * by id and either returns a binding or throws, naming the first id it could not find.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final FrameLayout mainFragmentContainer;

    /**
     * Stores the references without checks; bind has already ensured that both are non-null.
     */
    private FragmentMainBinding(@NonNull ConstraintLayout rootView,
                                @NonNull BottomNavigationView bottomNavigation,
                                @NonNull FrameLayout mainFragmentContainer) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.mainFragmentContainer = mainFragmentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentMainBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull final LayoutInflater inflater,
                                              @Nullable final ViewGroup parent,
                                              final boolean attachParent) {
        // Inflated against parent without attaching, so parent supplies LayoutParams while the
        // returned root stays the layout's own view; attachParent true with a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull final View rootView) {
        final BottomNavigationView bottomNavigation;
        final FrameLayout mainFragmentContainer;
        int id;
        // Lookups run in order: if bottom_navigation is absent, main_fragment_container is never
        // searched and the message names bottom_navigation.
        missingId: {
        bottomNavigation = ViewBindings.findChildViewById(rootView, R.id.bottom_navigation);
        if (bottomNavigation == null) {
            id = R.id.bottom_navigation;
            break missingId;
        }
        mainFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.main_fragment_container);
        if (mainFragmentContainer == null) {
            id = R.id.main_fragment_container;
            break missingId;
        }
        // Throws ClassCastException here if the given root is not a ConstraintLayout.
        return new FragmentMainBinding((ConstraintLayout) rootView, bottomNavigation,
                mainFragmentContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

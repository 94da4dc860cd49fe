/*
 * Binds the item_partnership_regular_partner layout, a FrameLayout with one ImageView, to a typed
 * field. inflate builds the views and calls bind, which finds the image by ID and either wraps it
 * with the root or throws a NullPointerException naming the missing ID.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;

public final class ItemPartnershipRegularPartnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same ID as in the priority-partner binding, resolved only under this layout's own root, so
   * the two do not refer to the same view.
   */
  @NonNull
  public final ImageView itemPartnershipPartnerIv;

  private ItemPartnershipRegularPartnerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemPartnershipPartnerIv) {
    this.rootView = rootView;
    this.itemPartnershipPartnerIv = itemPartnershipPartnerIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnershipRegularPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached and without container layout params; the caller
    // adds it to a view group later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnershipRegularPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind needs; the
    // parent, if given, only provides layout params.
    View root = inflater.inflate(R.layout.item_partnership_regular_partner, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnershipRegularPartnerBinding bind(@NonNull View rootView) {
    // Set before the lookup so the error path after the block can report which ID was absent.
    int id;
    missingId: {
      id = R.id.item_partnership_partner_iv;
      ImageView itemPartnershipPartnerIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPartnershipPartnerIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new ItemPartnershipRegularPartnerBinding((FrameLayout) rootView,
          itemPartnershipPartnerIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

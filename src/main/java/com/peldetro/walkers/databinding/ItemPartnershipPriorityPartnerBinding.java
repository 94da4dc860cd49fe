/*
 * Binds the item_partnership_priority_partner layout, a FrameLayout root holding one ImageView, to
 * a typed field. inflate creates the views and passes the root to bind, which resolves the image
 * by ID or throws a NullPointerException naming that ID.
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

public final class ItemPartnershipPriorityPartnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The regular-partner binding uses the same ID. Each binding looks it up only beneath its own
   * root, so the two layouts resolve separate ImageViews.
   */
  @NonNull
  public final ImageView itemPartnershipPartnerIv;

  private ItemPartnershipPriorityPartnerBinding(@NonNull FrameLayout rootView,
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
  public static ItemPartnershipPriorityPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root is detached and has no container layout params
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnershipPriorityPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root even when a
    // parent is given; attaching happens below.
    View root = inflater.inflate(R.layout.item_partnership_priority_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnershipPriorityPartnerBinding bind(@NonNull View rootView) {
    // Stores the ID of the current lookup for the error message.
    int id;
    missingId: {
      id = R.id.item_partnership_partner_iv;
      ImageView itemPartnershipPartnerIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPartnershipPartnerIv == null) {
        break missingId;
      }

      return new ItemPartnershipPriorityPartnerBinding((FrameLayout) rootView,
          itemPartnershipPartnerIv);
    }
    // With a single lookup, reaching here always means item_partnership_partner_iv was not found
    // under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

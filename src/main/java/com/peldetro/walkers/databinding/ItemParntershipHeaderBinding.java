/*
 * Binds the item_parntership_header layout, a FrameLayout root with a single header TextView, to a
 * typed field. inflate builds the layout and calls bind, which looks up that one child and throws
 * a NullPointerException naming it if it is absent.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;

public final class ItemParntershipHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemPartnershipHeaderTv;

  private ItemParntershipHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemPartnershipHeaderTv) {
    this.rootView = rootView;
    this.itemPartnershipHeaderTv = itemPartnershipHeaderTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParntershipHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot() and its container supplies the
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParntershipHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the FrameLayout root that bind expects,
    // not the parent.
    View root = inflater.inflate(R.layout.item_parntership_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParntershipHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the labeled block can name it in the error.
    int id;
    missingId: {
      id = R.id.item_partnership_header_tv;
      TextView itemPartnershipHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPartnershipHeaderTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new ItemParntershipHeaderBinding((FrameLayout) rootView, itemPartnershipHeaderTv);
    }
    // Only reached when the header TextView is absent, so the message always names
    // item_partnership_header_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

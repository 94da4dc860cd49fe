/*
 * Gives typed access to the item_refer layout, a LinearLayout root holding lytTopItem and a
 * referName text view. inflate builds the tree and passes the root to bind. bind finds both
 * children in order and returns a populated binding, or throws a NullPointerException naming the
 * first absent ID.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;

public final class ItemReferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout separate from rootView. The leaderboard item layout shares this ID, but
   * the lookup is limited to the root given to bind.
   */
  @NonNull
  public final LinearLayout lytTopItem;

  @NonNull
  public final TextView referName;

  private ItemReferBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lytTopItem,
      @NonNull TextView referName) {
    this.rootView = rootView;
    this.lytTopItem = lytTopItem;
    this.referName = referName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so bind receives this layout's root rather than the parent;
    // attaching is done below when requested.
    View root = inflater.inflate(R.layout.item_refer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.lytTopItem;
      // If lytTopItem is absent, referName is never checked and the error names lytTopItem.
      LinearLayout lytTopItem = ViewBindings.findChildViewById(rootView, id);
      if (lytTopItem == null) {
        break missingId;
      }

      id = R.id.referName;
      TextView referName = ViewBindings.findChildViewById(rootView, id);
      if (referName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new ItemReferBinding((LinearLayout) rootView, lytTopItem, referName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

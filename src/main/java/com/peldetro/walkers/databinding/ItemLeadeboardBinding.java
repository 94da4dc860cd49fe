/*
 * Gives typed access to the item_leadeboard layout: a LinearLayout root containing lytTopItem and
 * three text views for a count, a reward count and a user name. The inflate overloads build the
 * tree and pass its root to bind. bind looks up the four children in order and either returns a
 * fully populated binding or throws with the first missing ID.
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

public final class ItemLeadeboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout distinct from rootView. The item_refer layout uses the same ID, but each
   * lookup searches only under the root handed to bind, so the two layouts do not mix.
   */
  @NonNull
  public final LinearLayout lytTopItem;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRewardCount;

  @NonNull
  public final TextView tvUserName;

  private ItemLeadeboardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lytTopItem,
      @NonNull TextView tvCount, @NonNull TextView tvRewardCount, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.lytTopItem = lytTopItem;
    this.tvCount = tvCount;
    this.tvRewardCount = tvRewardCount;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeadeboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; add getRoot() to a view
    // group afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeadeboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_leadeboard, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeadeboardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.lytTopItem;
      // The order of lookups decides the reported ID: with tvCount and tvUserName both absent, the
      // message names tvCount.
      LinearLayout lytTopItem = ViewBindings.findChildViewById(rootView, id);
      if (lytTopItem == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvRewardCount;
      TextView tvRewardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCount == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast succeeds only when rootView is a LinearLayout; otherwise ClassCastException is
      // thrown after all four lookups passed.
      return new ItemLeadeboardBinding((LinearLayout) rootView, lytTopItem, tvCount, tvRewardCount,
          tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_character layout, an image and a name label under a LinearLayout, in an object
 * with one final field per view. inflate creates the views and calls bind. bind finds both
 * children by ID and builds the binding, or throws NullPointerException naming the first ID it
 * could not find.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;

public final class ItemCharacterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCharacterIv;

  @NonNull
  public final TextView itemCharacterName;

  private ItemCharacterBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemCharacterIv,
      @NonNull TextView itemCharacterName) {
    this.rootView = rootView;
    this.itemCharacterIv = itemCharacterIv;
    this.itemCharacterName = itemCharacterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typed more narrowly than the View declared
    // by ViewBinding.
    return rootView;
  }

  @NonNull
  public static ItemCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; the parent, when
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.item_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.item_character_iv;
      // If the image is missing, the name lookup is skipped, so the error reports
      // item_character_iv even when both views are absent.
      ImageView itemCharacterIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCharacterIv == null) {
        break missingId;
      }

      id = R.id.item_character_name;
      TextView itemCharacterName = ViewBindings.findChildViewById(rootView, id);
      if (itemCharacterName == null) {
        break missingId;
      }

      return new ItemCharacterBinding((LinearLayout) rootView, itemCharacterIv, itemCharacterName);
    }
    // id still holds whichever lookup failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

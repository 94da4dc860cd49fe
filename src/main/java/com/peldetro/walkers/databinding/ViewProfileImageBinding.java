/*
 * Binds the view_profile_image layout: a FrameLayout root with two required children, an
 * AppCompatImageView under view_profile_border and a ShapeableImageView under
 * view_profile_polygon. inflate creates the tree and calls bind. bind finds both children in order
 * and builds the binding through the private constructor, or throws a NullPointerException naming
 * the first absent id.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewProfileImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView viewProfileBorder;

  @NonNull
  public final ShapeableImageView viewProfilePolygon;

  private ViewProfileImageBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView viewProfileBorder,
      @NonNull ShapeableImageView viewProfilePolygon) {
    this.rootView = rootView;
    this.viewProfileBorder = viewProfileBorder;
    this.viewProfilePolygon = viewProfilePolygon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.view_profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // The border is checked before the polygon, so if both are missing the message names
    // view_profile_border.
    missingId: {
      id = R.id.view_profile_border;
      AppCompatImageView viewProfileBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileBorder == null) {
        break missingId;
      }

      id = R.id.view_profile_polygon;
      // A view with this id that is not a ShapeableImageView fails the implicit cast with
      // ClassCastException instead of reaching the null check.
      ShapeableImageView viewProfilePolygon = ViewBindings.findChildViewById(rootView, id);
      if (viewProfilePolygon == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so a missing child is reported before a
      // wrong root type would be.
      return new ViewProfileImageBinding((FrameLayout) rootView, viewProfileBorder,
          viewProfilePolygon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

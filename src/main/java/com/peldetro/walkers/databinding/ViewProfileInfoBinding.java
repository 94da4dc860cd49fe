/*
 * Binds the view_profile_info layout: a LinearLayout root, also exposed as profileInfoWrapper,
 * holding two TextViews and a ProgressBar. inflate produces the tree and calls bind. bind looks up
 * the three children in order, reuses the root for the wrapper, and passes them all to the private
 * constructor. If a child cannot be found, bind throws a NullPointerException naming its id, so no
 * half-filled binding exists.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;

public final class ViewProfileInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView profileInfoExperienceLabel;

  @NonNull
  public final ProgressBar profileInfoExperienceProgress;

  @NonNull
  public final TextView profileInfoLevelTv;

  /**
   * Same object as rootView, so this field and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout profileInfoWrapper;

  private ViewProfileInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView profileInfoExperienceLabel,
      @NonNull ProgressBar profileInfoExperienceProgress, @NonNull TextView profileInfoLevelTv,
      @NonNull LinearLayout profileInfoWrapper) {
    this.rootView = rootView;
    this.profileInfoExperienceLabel = profileInfoExperienceLabel;
    this.profileInfoExperienceProgress = profileInfoExperienceProgress;
    this.profileInfoLevelTv = profileInfoLevelTv;
    this.profileInfoWrapper = profileInfoWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, which would otherwise return parent instead of
    // the inflated root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.view_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Checks run in the order label, progress bar, level text. When the label and the level text
      // are both missing, only the label's id is reported.
      id = R.id.profile_info_experience_label;
      TextView profileInfoExperienceLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoExperienceLabel == null) {
        break missingId;
      }

      id = R.id.profile_info_experience_progress;
      ProgressBar profileInfoExperienceProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoExperienceProgress == null) {
        break missingId;
      }

      id = R.id.profile_info_level_tv;
      TextView profileInfoLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoLevelTv == null) {
        break missingId;
      }

      // The cast comes after the three lookups, so a tree missing a child fails with
      // NullPointerException before a non-LinearLayout root could raise ClassCastException.
      LinearLayout profileInfoWrapper = (LinearLayout) rootView;

      return new ViewProfileInfoBinding((LinearLayout) rootView, profileInfoExperienceLabel,
          profileInfoExperienceProgress, profileInfoLevelTv, profileInfoWrapper);
    }
    // For a missing progress bar, getResourceName yields the package-qualified name ending in
    // id/profile_info_experience_progress. That name is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

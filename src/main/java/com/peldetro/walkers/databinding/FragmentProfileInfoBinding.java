/*
 * Binds the views of the fragment_profile_info layout to typed fields. inflate builds the view
 * tree and passes its root to bind, and bind can also be called on a root that already exists.
 * bind looks up the required children by id in a fixed order and throws on the first one missing.
 * It calls the private constructor only when all are found, so no field of an instance is ever
 * null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;

public final class FragmentProfileInfoBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot; it is the view a fragment hands back as its
   * content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding over the included profile image layout, not a plain view; bind builds
   * it from the view found by profile_image_wrapper.
   */
  @NonNull
  public final ViewProfileImageBinding profileImageWrapper;

  @NonNull
  public final TextView profileInfoExperienceLabel;

  @NonNull
  public final ProgressBar profileInfoExperienceProgress;

  @NonNull
  public final TextView profileInfoLevelName;

  @NonNull
  public final TextView profileInfoLevelTv;

  @NonNull
  public final TextView profileInfoPointsTv;

  @NonNull
  public final LinearLayout profileInfoWrapper;

  @NonNull
  public final TextView profileUsernameTv;

  private FragmentProfileInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewProfileImageBinding profileImageWrapper,
      @NonNull TextView profileInfoExperienceLabel,
      @NonNull ProgressBar profileInfoExperienceProgress,
      @NonNull TextView profileInfoLevelName, @NonNull TextView profileInfoLevelTv,
      @NonNull TextView profileInfoPointsTv, @NonNull LinearLayout profileInfoWrapper,
      @NonNull TextView profileUsernameTv) {
    this.rootView = rootView;
    this.profileImageWrapper = profileImageWrapper;
    this.profileInfoExperienceLabel = profileInfoExperienceLabel;
    this.profileInfoExperienceProgress = profileInfoExperienceProgress;
    this.profileInfoLevelName = profileInfoLevelName;
    this.profileInfoLevelTv = profileInfoLevelTv;
    this.profileInfoPointsTv = profileInfoPointsTv;
    this.profileInfoWrapper = profileInfoWrapper;
    this.profileUsernameTv = profileUsernameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for the root. Attaching is
    // left to addView so that bind always receives the layout root, never the parent, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. If
    // profile_info_level_tv is missing, the message names that id and the three lookups after it
    // never run.
    missingId: {
      id = R.id.profile_image_wrapper;
      View profileImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileImageWrapper == null) {
        break missingId;
      }
      ViewProfileImageBinding binding_profileImageWrapper = ViewProfileImageBinding.bind(profileImageWrapper);

      id = R.id.profile_info_experience_label;
      // findChildViewById searches the subtrees of rootView's children and casts the match to the
      // declared type. A view with this id but another class throws ClassCastException instead of
      // reaching the null check.
      TextView profileInfoExperienceLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoExperienceLabel == null) {
        break missingId;
      }

      id = R.id.profile_info_experience_progress;
      ProgressBar profileInfoExperienceProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoExperienceProgress == null) {
        break missingId;
      }

      id = R.id.profile_info_level_name;
      TextView profileInfoLevelName = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoLevelName == null) {
        break missingId;
      }

      id = R.id.profile_info_level_tv;
      TextView profileInfoLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoLevelTv == null) {
        break missingId;
      }

      id = R.id.profile_info_points_tv;
      TextView profileInfoPointsTv = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoPointsTv == null) {
        break missingId;
      }

      id = R.id.profile_info_wrapper;
      LinearLayout profileInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoWrapper == null) {
        break missingId;
      }

      id = R.id.profile_username_tv;
      TextView profileUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (profileUsernameTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after every child has been found.
      return new FragmentProfileInfoBinding((ConstraintLayout) rootView, binding_profileImageWrapper,
          profileInfoExperienceLabel, profileInfoExperienceProgress, profileInfoLevelName,
          profileInfoLevelTv, profileInfoPointsTv, profileInfoWrapper, profileUsernameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

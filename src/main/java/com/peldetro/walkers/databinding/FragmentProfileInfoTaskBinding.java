/*
 * Binds the views of the fragment_profile_info_task layout to typed fields: a nested profile image
 * binding, a linear layout and two text views. inflate builds the tree and hands the root to bind,
 * which checks every required child and throws with the name of the first missing one.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;

public final class FragmentProfileInfoTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a nested binding, so callers reach the included image views through it rather than
   * through this class.
   */
  @NonNull
  public final ViewProfileImageBinding profileImageWrapper;

  @NonNull
  public final LinearLayout profileLyt;

  @NonNull
  public final TextView tvThunder;

  @NonNull
  public final TextView tvUserName;

  private FragmentProfileInfoTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewProfileImageBinding profileImageWrapper, @NonNull LinearLayout profileLyt,
      @NonNull TextView tvThunder, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.profileImageWrapper = profileImageWrapper;
    this.profileLyt = profileLyt;
    this.tvThunder = tvThunder;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileInfoTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileInfoTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when the caller asks to attach, so that bind gets
    // the layout root; addView then does the attaching.
    View root = inflater.inflate(R.layout.fragment_profile_info_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileInfoTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.profile_image_wrapper;
      View profileImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileImageWrapper == null) {
        break missingId;
      }
      // Built before the remaining lookups, so an error thrown by the nested bind surfaces before
      // any later missing id is checked.
      ViewProfileImageBinding binding_profileImageWrapper = ViewProfileImageBinding.bind(profileImageWrapper);

      id = R.id.profileLyt;
      LinearLayout profileLyt = ViewBindings.findChildViewById(rootView, id);
      if (profileLyt == null) {
        break missingId;
      }

      id = R.id.tvThunder;
      TextView tvThunder = ViewBindings.findChildViewById(rootView, id);
      if (tvThunder == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The lookup order profileLyt, tvThunder, tvUserName decides which id is reported when more
      // than one is absent. For example, with both text views missing, the message names
      // tvThunder.
      return new FragmentProfileInfoTaskBinding((ConstraintLayout) rootView, binding_profileImageWrapper,
          profileLyt, tvThunder, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

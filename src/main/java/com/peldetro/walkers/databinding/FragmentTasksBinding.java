/*
 * Holds typed references to the views of the fragment_tasks layout, so a screen can reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind finds each of eight child views by ID and passes them, with the root, to the private
 * constructor. Every field is final and set once there, so a binding exists only when all of its
 * views were found; if any is absent, bind throws instead of returning a partial object.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;
import com.peldetro.walkers.main.profile.ProfileInfoViewTask;

public final class FragmentTasksBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is typed as ConstraintLayout because bind casts
   * the view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCrossX;

  @NonNull
  public final LinearLayoutCompat imgTwitter;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout referEarn;

  @NonNull
  public final ProfileInfoViewTask tasksProfileHeaderView;

  @NonNull
  public final RecyclerView tasksRv;

  @NonNull
  public final TextView tvConnectX;

  @NonNull
  public final TextView tvX;

  private FragmentTasksBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCrossX,
      @NonNull LinearLayoutCompat imgTwitter, @NonNull ProgressBar loadingIndicator,
      @NonNull LinearLayout referEarn, @NonNull ProfileInfoViewTask tasksProfileHeaderView,
      @NonNull RecyclerView tasksRv, @NonNull TextView tvConnectX, @NonNull TextView tvX) {
    this.rootView = rootView;
    this.imgCrossX = imgCrossX;
    this.imgTwitter = imgTwitter;
    this.loadingIndicator = loadingIndicator;
    this.referEarn = referEarn;
    this.tasksProfileHeaderView = tasksProfileHeaderView;
    this.tasksRv = tasksRv;
    this.tvConnectX = tvConnectX;
    this.tvX = tvX;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. A non-null parent still
    // supplies layout params for the root, and the addView below does the attaching, so bind
    // always receives the inflated layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_tasks, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTasksBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.imgCrossX;
      // Lookups run in a fixed order and stop at the first absent view: if both tvConnectX and tvX
      // were missing, the error would name only tvConnectX.
      ImageView imgCrossX = ViewBindings.findChildViewById(rootView, id);
      if (imgCrossX == null) {
        break missingId;
      }

      id = R.id.imgTwitter;
      LinearLayoutCompat imgTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imgTwitter == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.referEarn;
      LinearLayout referEarn = ViewBindings.findChildViewById(rootView, id);
      if (referEarn == null) {
        break missingId;
      }

      id = R.id.tasks_profile_header_view;
      ProfileInfoViewTask tasksProfileHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (tasksProfileHeaderView == null) {
        break missingId;
      }

      id = R.id.tasks_rv;
      RecyclerView tasksRv = ViewBindings.findChildViewById(rootView, id);
      if (tasksRv == null) {
        break missingId;
      }

      id = R.id.tvConnectX;
      TextView tvConnectX = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectX == null) {
        break missingId;
      }

      id = R.id.tvX;
      TextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even when every child was found.
      return new FragmentTasksBinding((ConstraintLayout) rootView, imgCrossX, imgTwitter,
          loadingIndicator, referEarn, tasksProfileHeaderView, tasksRv, tvConnectX, tvX);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

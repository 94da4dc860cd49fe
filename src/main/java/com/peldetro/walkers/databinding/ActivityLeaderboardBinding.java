/*
 * Ties the activity_leaderboard layout to typed fields, one per required child view. inflate()
 * builds the view tree and passes its root to bind(), which looks up each id in turn. bind()
 * either returns a binding that holds every view or throws, naming the first id it could not find.
 * The root must be a LinearLayout because bind() casts it, and getRoot() returns that root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;

public final class ActivityLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageView loginEmailBackIv;

  @NonNull
  public final TextView loginEmailBackLabel;

  @NonNull
  public final LinearLayout lytBackToTask;

  @NonNull
  public final RecyclerView recyclerViewRewardList;

  @NonNull
  public final TextView tvTaskName;

  private ActivityLeaderboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAdd,
      @NonNull ProgressBar loadingIndicator, @NonNull ImageView loginEmailBackIv,
      @NonNull TextView loginEmailBackLabel, @NonNull LinearLayout lytBackToTask,
      @NonNull RecyclerView recyclerViewRewardList, @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.loadingIndicator = loadingIndicator;
    this.loginEmailBackIv = loginEmailBackIv;
    this.loginEmailBackLabel = loginEmailBackLabel;
    this.lytBackToTask = lytBackToTask;
    this.recyclerViewRewardList = recyclerViewRewardList;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the new root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so inflate returns the layout's own root rather than parent.
    // Attaching happens afterwards through addView, and a true flag with a null parent fails on
    // that call.
    View root = inflater.inflate(R.layout.activity_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaderboardBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Lookups run in
    // field order, so when several views are absent the first is reported; for example, imgAdd is
    // reported before tvTaskName.
    missingId: {
      id = R.id.imgAdd;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id.
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.login_email_back_iv;
      ImageView loginEmailBackIv = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailBackIv == null) {
        break missingId;
      }

      id = R.id.login_email_back_label;
      TextView loginEmailBackLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailBackLabel == null) {
        break missingId;
      }

      id = R.id.lytBackToTask;
      LinearLayout lytBackToTask = ViewBindings.findChildViewById(rootView, id);
      if (lytBackToTask == null) {
        break missingId;
      }

      id = R.id.recyclerViewRewardList;
      RecyclerView recyclerViewRewardList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRewardList == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLeaderboardBinding((LinearLayout) rootView, imgAdd, loadingIndicator,
          loginEmailBackIv, loginEmailBackLabel, lytBackToTask, recyclerViewRewardList, tvTaskName);
    }
    // Reached only through break. For example, a missing imgAdd yields "Missing required view with
    // ID: com.peldetro.walkers:id/imgAdd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

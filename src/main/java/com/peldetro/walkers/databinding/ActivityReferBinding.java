/*
 * Ties the activity_refer layout to fourteen typed view fields under a LinearLayout root.
 * inflate() builds the tree unattached, optionally adds it to parent, and passes the root to
 * bind(). bind() looks up every id in the same order as the fields and the constructor, and it
 * returns a binding only when all fourteen are found. Otherwise it throws, naming the first id it
 * could not find. Callers read the public final fields directly and use getRoot() for the root.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;

public final class ActivityReferBinding implements ViewBinding {
  /**
   * The layout root is private and can be reached only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final LinearLayout btnContinueContainer;

  @NonNull
  public final ImageView dottedLineView;

  /**
   * imgBoost and imgLink are typed AppCompatImageView, so the views with those ids must be that
   * class or a subclass, or the assignment in bind() throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imgBoost;

  @NonNull
  public final ImageView imgContinue;

  @NonNull
  public final AppCompatImageView imgLink;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageView loginEmailBackIv;

  @NonNull
  public final TextView loginEmailBackLabel;

  @NonNull
  public final LinearLayout lytBackToTask;

  @NonNull
  public final LinearLayout lytBoostReward;

  @NonNull
  public final LinearLayout lytInviteFriend;

  @NonNull
  public final RecyclerView recyclerViewRewardList;

  @NonNull
  public final TextView tvTotalEarned;

  /**
   * Private, so instances come only from bind(), which passes non-null views only.
   */
  private ActivityReferBinding(@NonNull LinearLayout rootView, @NonNull TextView btnContinue,
      @NonNull LinearLayout btnContinueContainer, @NonNull ImageView dottedLineView,
      @NonNull AppCompatImageView imgBoost, @NonNull ImageView imgContinue,
      @NonNull AppCompatImageView imgLink, @NonNull ProgressBar loadingIndicator,
      @NonNull ImageView loginEmailBackIv, @NonNull TextView loginEmailBackLabel,
      @NonNull LinearLayout lytBackToTask, @NonNull LinearLayout lytBoostReward,
      @NonNull LinearLayout lytInviteFriend, @NonNull RecyclerView recyclerViewRewardList,
      @NonNull TextView tvTotalEarned) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnContinueContainer = btnContinueContainer;
    this.dottedLineView = dottedLineView;
    this.imgBoost = imgBoost;
    this.imgContinue = imgContinue;
    this.imgLink = imgLink;
    this.loadingIndicator = loadingIndicator;
    this.loginEmailBackIv = loginEmailBackIv;
    this.loginEmailBackLabel = loginEmailBackLabel;
    this.lytBackToTask = lytBackToTask;
    this.lytBoostReward = lytBoostReward;
    this.lytInviteFriend = lytInviteFriend;
    this.recyclerViewRewardList = recyclerViewRewardList;
    this.tvTotalEarned = tvTotalEarned;
  }

  /**
   * Returns the view that bind() received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate() returning this layout's root. Attachment, if requested,
    // follows through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_refer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed.
    int id;
    // Labeled block: any null result breaks out before the return and leaves only the error path
    // below.
    missingId: {
      id = R.id.btnContinue;
      // This is the first lookup. If btnContinue and tvTotalEarned are both absent, the error
      // names btnContinue, because bind() stops at the first null.
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnContinueContainer;
      LinearLayout btnContinueContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueContainer == null) {
        break missingId;
      }

      id = R.id.dottedLineView;
      ImageView dottedLineView = ViewBindings.findChildViewById(rootView, id);
      if (dottedLineView == null) {
        break missingId;
      }

      id = R.id.imgBoost;
      AppCompatImageView imgBoost = ViewBindings.findChildViewById(rootView, id);
      if (imgBoost == null) {
        break missingId;
      }

      id = R.id.imgContinue;
      ImageView imgContinue = ViewBindings.findChildViewById(rootView, id);
      if (imgContinue == null) {
        break missingId;
      }

      id = R.id.imgLink;
      AppCompatImageView imgLink = ViewBindings.findChildViewById(rootView, id);
      if (imgLink == null) {
        break missingId;
      }

      // loadingIndicator, login_email_back_iv, login_email_back_label, lytBackToTask and
      // recyclerViewRewardList use the same ids and view types that ActivityLeaderboardBinding
      // requires.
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

      id = R.id.lytBoostReward;
      LinearLayout lytBoostReward = ViewBindings.findChildViewById(rootView, id);
      if (lytBoostReward == null) {
        break missingId;
      }

      id = R.id.lytInviteFriend;
      LinearLayout lytInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (lytInviteFriend == null) {
        break missingId;
      }

      id = R.id.recyclerViewRewardList;
      RecyclerView recyclerViewRewardList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRewardList == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all fourteen views were found.
      id = R.id.tvTotalEarned;
      TextView tvTotalEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarned == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root is cast to LinearLayout,
      // which throws ClassCastException for any other root type.
      return new ActivityReferBinding((LinearLayout) rootView, btnContinue, btnContinueContainer,
          dottedLineView, imgBoost, imgContinue, imgLink, loadingIndicator, loginEmailBackIv,
          loginEmailBackLabel, lytBackToTask, lytBoostReward, lytInviteFriend, recyclerViewRewardList,
          tvTotalEarned);
    }
    // Reached only via break. For example, a layout lacking tvTotalEarned yields "Missing required
    // view with ID: com.peldetro.walkers:id/tvTotalEarned".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the twenty-six child views of the item_task_updated layout, whose
 * root must be a LinearLayout, so callers can reach them without repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind, and bind can also be used on a tree inflated
 * elsewhere. bind looks up every required child by id in a fixed order and passes them all to the
 * private constructor. If a child is missing, bind throws a NullPointerException naming that id,
 * so a returned binding has every field non-null. The instance keeps no other state, and its
 * fields never change after construction.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;

public final class ItemTaskUpdatedBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot. bind casts it to LinearLayout, so a layout
   * with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is a view that bind found under its own id. The fields are final and
   * set once, so binding a new tree means calling bind again and using the new instance.
   */
  @NonNull
  public final Button btnClaim;

  @NonNull
  public final ImageView imgComent;

  @NonNull
  public final ImageView imgCrossD;

  @NonNull
  public final ImageView imgCrossX;

  @NonNull
  public final ImageView imgDis;

  @NonNull
  public final LinearLayoutCompat imgDiscord;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgTweet;

  @NonNull
  public final LinearLayoutCompat imgTwitter;

  @NonNull
  public final TextView itemTaskCheckmarkIv;

  @NonNull
  public final LinearLayout itemTaskCopyWrapper;

  @NonNull
  public final ImageView itemTaskImage;

  @NonNull
  public final TextView itemTaskRewardValue;

  @NonNull
  public final TextView itemTaskTitle;

  @NonNull
  public final FrameLayout itemTasksStatusBtn;

  @NonNull
  public final TextView itemTasksStatusLabel;

  @NonNull
  public final LinearLayout likeCommentBg;

  @NonNull
  public final LinearLayout tabType;

  @NonNull
  public final TextView tvConnectDis;

  @NonNull
  public final TextView tvConnectX;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvLeaderBoard;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvX;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling here.
   */
  private ItemTaskUpdatedBinding(@NonNull LinearLayout rootView, @NonNull Button btnClaim,
      @NonNull ImageView imgComent, @NonNull ImageView imgCrossD, @NonNull ImageView imgCrossX,
      @NonNull ImageView imgDis, @NonNull LinearLayoutCompat imgDiscord,
      @NonNull ImageView imgFollow, @NonNull ImageView imgLike, @NonNull ImageView imgTweet,
      @NonNull LinearLayoutCompat imgTwitter, @NonNull TextView itemTaskCheckmarkIv,
      @NonNull LinearLayout itemTaskCopyWrapper, @NonNull ImageView itemTaskImage,
      @NonNull TextView itemTaskRewardValue, @NonNull TextView itemTaskTitle,
      @NonNull FrameLayout itemTasksStatusBtn, @NonNull TextView itemTasksStatusLabel,
      @NonNull LinearLayout likeCommentBg, @NonNull LinearLayout tabType,
      @NonNull TextView tvConnectDis, @NonNull TextView tvConnectX, @NonNull TextView tvDesc,
      @NonNull TextView tvExp, @NonNull TextView tvLeaderBoard, @NonNull TextView tvReward,
      @NonNull TextView tvX) {
    this.rootView = rootView;
    this.btnClaim = btnClaim;
    this.imgComent = imgComent;
    this.imgCrossD = imgCrossD;
    this.imgCrossX = imgCrossX;
    this.imgDis = imgDis;
    this.imgDiscord = imgDiscord;
    this.imgFollow = imgFollow;
    this.imgLike = imgLike;
    this.imgTweet = imgTweet;
    this.imgTwitter = imgTwitter;
    this.itemTaskCheckmarkIv = itemTaskCheckmarkIv;
    this.itemTaskCopyWrapper = itemTaskCopyWrapper;
    this.itemTaskImage = itemTaskImage;
    this.itemTaskRewardValue = itemTaskRewardValue;
    this.itemTaskTitle = itemTaskTitle;
    this.itemTasksStatusBtn = itemTasksStatusBtn;
    this.itemTasksStatusLabel = itemTasksStatusLabel;
    this.likeCommentBg = likeCommentBg;
    this.tabType = tabType;
    this.tvConnectDis = tvConnectDis;
    this.tvConnectX = tvConnectX;
    this.tvDesc = tvDesc;
    this.tvExp = tvExp;
    this.tvLeaderBoard = tvLeaderBoard;
    this.tvReward = tvReward;
    this.tvX = tvX;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view a caller attaches to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater generates no layout parameters from the root's layout
   * attributes and nothing is attached. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemTaskUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so it can build layout parameters suited to that parent's
   * type, always with attach set to false.
   */
  @NonNull
  public static ItemTaskUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching inside the inflater would make it return parent instead of the inflated root, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_task_updated, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    // addView places the root as the parent's last child, using the layout parameters built above.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Binds an existing tree: rootView must be a LinearLayout with all twenty-six ids beneath it.
   * Example: with tvX removed from the layout, the twenty-five earlier lookups succeed, id ends as
   * R.id.tvX, and the thrown message names that id.
   */
  @NonNull
  public static ItemTaskUpdatedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // id is declared before the labelled block so it keeps its last value after break. Each step
    // assigns it before the lookup, which makes the error name the view that actually failed.
    missingId: {
      id = R.id.btnClaim;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when no
      // view has the id. A view with the id but of another type fails the generic cast with
      // ClassCastException instead of reaching the null check.
      Button btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      // Checks run in this fixed order and stop at the first failure. If both imgComent and tvDesc
      // are missing, only imgComent is reported.
      id = R.id.imgComent;
      ImageView imgComent = ViewBindings.findChildViewById(rootView, id);
      if (imgComent == null) {
        break missingId;
      }

      id = R.id.imgCrossD;
      ImageView imgCrossD = ViewBindings.findChildViewById(rootView, id);
      if (imgCrossD == null) {
        break missingId;
      }

      id = R.id.imgCrossX;
      ImageView imgCrossX = ViewBindings.findChildViewById(rootView, id);
      if (imgCrossX == null) {
        break missingId;
      }

      id = R.id.imgDis;
      ImageView imgDis = ViewBindings.findChildViewById(rootView, id);
      if (imgDis == null) {
        break missingId;
      }

      id = R.id.imgDiscord;
      LinearLayoutCompat imgDiscord = ViewBindings.findChildViewById(rootView, id);
      if (imgDiscord == null) {
        break missingId;
      }

      id = R.id.imgFollow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.imgLike;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.imgTweet;
      ImageView imgTweet = ViewBindings.findChildViewById(rootView, id);
      if (imgTweet == null) {
        break missingId;
      }

      id = R.id.imgTwitter;
      LinearLayoutCompat imgTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imgTwitter == null) {
        break missingId;
      }

      id = R.id.item_task_checkmark_iv;
      TextView itemTaskCheckmarkIv = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskCheckmarkIv == null) {
        break missingId;
      }

      id = R.id.item_task_copy_wrapper;
      LinearLayout itemTaskCopyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskCopyWrapper == null) {
        break missingId;
      }

      id = R.id.item_task_image;
      ImageView itemTaskImage = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskImage == null) {
        break missingId;
      }

      id = R.id.item_task_reward_value;
      TextView itemTaskRewardValue = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskRewardValue == null) {
        break missingId;
      }

      id = R.id.item_task_title;
      TextView itemTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskTitle == null) {
        break missingId;
      }

      id = R.id.item_tasks_status_btn;
      FrameLayout itemTasksStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemTasksStatusBtn == null) {
        break missingId;
      }

      id = R.id.item_tasks_status_label;
      TextView itemTasksStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemTasksStatusLabel == null) {
        break missingId;
      }

      id = R.id.likeCommentBg;
      LinearLayout likeCommentBg = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentBg == null) {
        break missingId;
      }

      id = R.id.tabType;
      LinearLayout tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      id = R.id.tvConnectDis;
      TextView tvConnectDis = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectDis == null) {
        break missingId;
      }

      id = R.id.tvConnectX;
      TextView tvConnectX = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectX == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvExp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tvLeaderBoard;
      TextView tvLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderBoard == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvX;
      TextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null. The root cast comes last, so a
      // wrong root type shows up as a ClassCastException only after every child was found.
      return new ItemTaskUpdatedBinding((LinearLayout) rootView, btnClaim, imgComent, imgCrossD,
          imgCrossX, imgDis, imgDiscord, imgFollow, imgLike, imgTweet, imgTwitter, itemTaskCheckmarkIv,
          itemTaskCopyWrapper, itemTaskImage, itemTaskRewardValue, itemTaskTitle, itemTasksStatusBtn,
          itemTasksStatusLabel, likeCommentBg, tabType, tvConnectDis, tvConnectX, tvDesc, tvExp,
          tvLeaderBoard, tvReward, tvX);
    }
    // getResourceName gives the package-qualified name, such as com.peldetro.walkers:id/btnClaim
    // for a missing btnClaim. This reads better in a crash log than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure, so callers never hold a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

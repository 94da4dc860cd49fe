/*
 * Maps the item_task layout onto twelve final fields: a ConstraintLayout row with top and bottom
 * dividers, a task image, a title and description, a reward label and value, a status button with
 * its label, a checkmark, and two wrapper layouts. inflate builds the view tree and passes the
 * root to bind. bind checks each of the twelve IDs in turn and only then calls the private
 * constructor, so no binding exists with a missing view. Any absent ID stops the process with a
 * NullPointerException naming it.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;

public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed View, so bind accepts any widget class carrying this ID.
   */
  @NonNull
  public final View itemTaskBottomDivider;

  @NonNull
  public final ImageView itemTaskCheckmarkIv;

  @NonNull
  public final LinearLayout itemTaskCopyWrapper;

  @NonNull
  public final TextView itemTaskDescription;

  @NonNull
  public final ImageView itemTaskImage;

  @NonNull
  public final TextView itemTaskRewardLabel;

  @NonNull
  public final TextView itemTaskRewardValue;

  @NonNull
  public final TextView itemTaskTitle;

  @NonNull
  public final View itemTaskTopDivider;

  /**
   * A FrameLayout container; its text is a separate field, itemTasksStatusLabel, found by its own
   * lookup.
   */
  @NonNull
  public final FrameLayout itemTasksStatusBtn;

  @NonNull
  public final TextView itemTasksStatusLabel;

  @NonNull
  public final LinearLayout lytFrame;

  /**
   * Parameters follow the order in which bind resolves the views, alphabetical by ID.
   * itemTaskRewardLabel and itemTaskRewardValue are both TextViews, so swapping them here would
   * still compile but connect each field to the other view.
   */
  private ItemTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemTaskBottomDivider, @NonNull ImageView itemTaskCheckmarkIv,
      @NonNull LinearLayout itemTaskCopyWrapper, @NonNull TextView itemTaskDescription,
      @NonNull ImageView itemTaskImage, @NonNull TextView itemTaskRewardLabel,
      @NonNull TextView itemTaskRewardValue, @NonNull TextView itemTaskTitle,
      @NonNull View itemTaskTopDivider, @NonNull FrameLayout itemTasksStatusBtn,
      @NonNull TextView itemTasksStatusLabel, @NonNull LinearLayout lytFrame) {
    this.rootView = rootView;
    this.itemTaskBottomDivider = itemTaskBottomDivider;
    this.itemTaskCheckmarkIv = itemTaskCheckmarkIv;
    this.itemTaskCopyWrapper = itemTaskCopyWrapper;
    this.itemTaskDescription = itemTaskDescription;
    this.itemTaskImage = itemTaskImage;
    this.itemTaskRewardLabel = itemTaskRewardLabel;
    this.itemTaskRewardValue = itemTaskRewardValue;
    this.itemTaskTitle = itemTaskTitle;
    this.itemTaskTopDivider = itemTaskTopDivider;
    this.itemTasksStatusBtn = itemTasksStatusBtn;
    this.itemTasksStatusLabel = itemTasksStatusLabel;
    this.lytFrame = lytFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this row's root, not the parent, which is what
    // bind casts and stores.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.item_task_bottom_divider;
      // First of twelve lookups; the first absent view stops the search, so a layout missing both
      // item_task_image and lytFrame reports only item_task_image.
      View itemTaskBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskBottomDivider == null) {
        break missingId;
      }

      id = R.id.item_task_checkmark_iv;
      // The generic lookup result is cast to ImageView on assignment, so a view with this ID of
      // another class throws ClassCastException here rather than being skipped.
      ImageView itemTaskCheckmarkIv = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskCheckmarkIv == null) {
        break missingId;
      }

      id = R.id.item_task_copy_wrapper;
      LinearLayout itemTaskCopyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskCopyWrapper == null) {
        break missingId;
      }

      id = R.id.item_task_description;
      TextView itemTaskDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskDescription == null) {
        break missingId;
      }

      id = R.id.item_task_image;
      ImageView itemTaskImage = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskImage == null) {
        break missingId;
      }

      id = R.id.item_task_reward_label;
      TextView itemTaskRewardLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskRewardLabel == null) {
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

      id = R.id.item_task_top_divider;
      View itemTaskTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskTopDivider == null) {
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

      id = R.id.lytFrame;
      LinearLayout lytFrame = ViewBindings.findChildViewById(rootView, id);
      if (lytFrame == null) {
        break missingId;
      }

      // Reached only after all twelve views were found; the cast still throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ItemTaskBinding((ConstraintLayout) rootView, itemTaskBottomDivider,
          itemTaskCheckmarkIv, itemTaskCopyWrapper, itemTaskDescription, itemTaskImage,
          itemTaskRewardLabel, itemTaskRewardValue, itemTaskTitle, itemTaskTopDivider,
          itemTasksStatusBtn, itemTasksStatusLabel, lytFrame);
    }
    // id holds whichever of the twelve lookups failed; getResourceName converts it to
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

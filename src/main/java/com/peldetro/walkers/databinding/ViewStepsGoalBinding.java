/*
 * Holds typed references to the children of a steps-goal layout whose root is a ConstraintLayout:
 * two text views and a progress bar. Both inflate overloads inflate the layout without attaching
 * it, optionally add it to the parent, then pass the root to bind. bind looks up each child by id
 * in a fixed order and builds the binding only when all three are found. The first missing child
 * is reported by resource name in a NullPointerException.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;

public final class ViewStepsGoalBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView stepGoalCurrentStepsTv;

  public final TextView stepGoalGoalStepsTv;

  public final ProgressBar stepGoalProgress;

  private ViewStepsGoalBinding(ConstraintLayout rootView,
      TextView stepGoalCurrentStepsTv, TextView stepGoalGoalStepsTv,
      ProgressBar stepGoalProgress) {
    this.rootView = rootView;
    this.stepGoalCurrentStepsTv = stepGoalCurrentStepsTv;
    this.stepGoalGoalStepsTv = stepGoalGoalStepsTv;
    this.stepGoalProgress = stepGoalProgress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewStepsGoalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewStepsGoalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_steps_goal, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewStepsGoalBinding bind(View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name
    int id;
    // A failed lookup breaks out of this block and skips the constructor, leaving id set to the
    // view that was not found.
    missingId: {
      id = R.id.step_goal_current_steps_tv;
      TextView stepGoalCurrentStepsTv = ViewBindings.findChildViewById(rootView, id);
      if (stepGoalCurrentStepsTv == null) {
        break missingId;
      }

      id = R.id.step_goal_goal_steps_tv;
      TextView stepGoalGoalStepsTv = ViewBindings.findChildViewById(rootView, id);
      if (stepGoalGoalStepsTv == null) {
        break missingId;
      }

      id = R.id.step_goal_progress;
      ProgressBar stepGoalProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepGoalProgress == null) {
        break missingId;
      }

      return new ViewStepsGoalBinding((ConstraintLayout) rootView, stepGoalCurrentStepsTv,
          stepGoalGoalStepsTv, stepGoalProgress);
    }
    // For example, if only the progress bar is absent, id is R.id.step_goal_progress and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

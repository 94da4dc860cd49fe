/*
 * Binds the view_profile_summary_infographic layout: a LinearLayout root, also exposed as
 * linearLayout2, with three label and value TextView pairs beneath it. inflate creates the tree
 * and delegates to bind. bind finds the six children in first, second, third order, label before
 * value, then reuses the root for linearLayout2 and builds the binding through the private
 * constructor. Any missing child stops binding with a NullPointerException carrying its resource
 * name, so every field of a returned binding is set.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;

public final class ViewProfileSummaryInfographicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six TextViews are matched only by id. If two of these ids were swapped in the layout, the
   * wrong views would be bound with no error, since the types are the same.
   */
  @NonNull
  public final TextView infographicFirstLabel;

  @NonNull
  public final TextView infographicFirstValue;

  @NonNull
  public final TextView infographicSecondLabel;

  @NonNull
  public final TextView infographicSecondValue;

  @NonNull
  public final TextView infographicThirdLabel;

  @NonNull
  public final TextView infographicThirdValue;

  /**
   * Same object as rootView, not a separate child, so changes through either reference affect the
   * same view.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  private ViewProfileSummaryInfographicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infographicFirstLabel, @NonNull TextView infographicFirstValue,
      @NonNull TextView infographicSecondLabel, @NonNull TextView infographicSecondValue,
      @NonNull TextView infographicThirdLabel, @NonNull TextView infographicThirdValue,
      @NonNull LinearLayout linearLayout2) {
    this.rootView = rootView;
    this.infographicFirstLabel = infographicFirstLabel;
    this.infographicFirstValue = infographicFirstValue;
    this.infographicSecondLabel = infographicSecondLabel;
    this.infographicSecondValue = infographicSecondValue;
    this.infographicThirdLabel = infographicThirdLabel;
    this.infographicThirdValue = infographicThirdValue;
    this.linearLayout2 = linearLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileSummaryInfographicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileSummaryInfographicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout parameters but never attaches here, because an inflater that
    // attaches returns parent, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.view_profile_summary_infographic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileSummaryInfographicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Example: with infographicSecondValue absent, the first three lookups succeed, the fourth
    // returns null, and id holds R.id.infographicSecondValue at the break. The third pair is then
    // never checked.
    missingId: {
      id = R.id.infographicFirstLabel;
      TextView infographicFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (infographicFirstLabel == null) {
        break missingId;
      }

      id = R.id.infographicFirstValue;
      TextView infographicFirstValue = ViewBindings.findChildViewById(rootView, id);
      if (infographicFirstValue == null) {
        break missingId;
      }

      id = R.id.infographicSecondLabel;
      TextView infographicSecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (infographicSecondLabel == null) {
        break missingId;
      }

      id = R.id.infographicSecondValue;
      TextView infographicSecondValue = ViewBindings.findChildViewById(rootView, id);
      if (infographicSecondValue == null) {
        break missingId;
      }

      id = R.id.infographicThirdLabel;
      TextView infographicThirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (infographicThirdLabel == null) {
        break missingId;
      }

      // A view with this id that is not a TextView raises ClassCastException at the assignment
      // instead of reaching the null check.
      id = R.id.infographicThirdValue;
      TextView infographicThirdValue = ViewBindings.findChildViewById(rootView, id);
      if (infographicThirdValue == null) {
        break missingId;
      }

      // Reached only after all six children were found, so a wrong root type is reported only when
      // no child is missing.
      LinearLayout linearLayout2 = (LinearLayout) rootView;

      return new ViewProfileSummaryInfographicBinding((LinearLayout) rootView,
          infographicFirstLabel, infographicFirstValue, infographicSecondLabel,
          infographicSecondValue, infographicThirdLabel, infographicThirdValue, linearLayout2);
    }
    // Turns the integer kept in id into its package-qualified resource name, so the message says
    // which of the six lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_alert layout to typed fields: a LinearLayout root holding date, title and
 * description text views and a bottom divider. The inflate overloads create the view tree and
 * delegate to bind. bind resolves the four children in a fixed order and builds the object only
 * when all are present; otherwise it throws a NullPointerException naming the first absent ID.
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

public final class ItemAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemAlertDateTv;

  @NonNull
  public final TextView itemAlertDescription;

  /**
   * Held as a plain View, so any widget class carrying this ID satisfies bind.
   */
  @NonNull
  public final View itemAlertDividerBottom;

  @NonNull
  public final TextView itemAlertTitle;

  private ItemAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView itemAlertDateTv,
      @NonNull TextView itemAlertDescription, @NonNull View itemAlertDividerBottom,
      @NonNull TextView itemAlertTitle) {
    this.rootView = rootView;
    this.itemAlertDateTv = itemAlertDateTv;
    this.itemAlertDescription = itemAlertDescription;
    this.itemAlertDividerBottom = itemAlertDividerBottom;
    this.itemAlertTitle = itemAlertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_ attributes are not turned
    // into layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching is done separately below, so
    // bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.item_alert_date_tv;
      TextView itemAlertDateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertDateTv == null) {
        break missingId;
      }

      id = R.id.item_alert_description;
      TextView itemAlertDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertDescription == null) {
        break missingId;
      }

      id = R.id.item_alert_divider_bottom;
      View itemAlertDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertDividerBottom == null) {
        break missingId;
      }

      id = R.id.item_alert_title;
      TextView itemAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the view passed to bind is this layout's root; any other
      // type fails with ClassCastException.
      return new ItemAlertBinding((LinearLayout) rootView, itemAlertDateTv, itemAlertDescription,
          itemAlertDividerBottom, itemAlertTitle);
    }
    // Uses the ID of the step that failed: a layout lacking item_alert_description stops at the
    // second lookup and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

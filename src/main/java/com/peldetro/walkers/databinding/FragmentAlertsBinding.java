/*
 * View binding for fragment_alerts. inflate builds the layout and passes it to bind, which finds
 * the required alerts_rv RecyclerView by id and wraps it with the root. A missing view fails at
 * once with a NullPointerException naming the resource, so a layout that drops or renames the id
 * fails at binding time rather than at first use.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;

public final class FragmentAlertsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView alertsRv;

  private FragmentAlertsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView alertsRv) {
    this.rootView = rootView;
    this.alertsRv = alertsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the parent only supplies layout params; the add happens
    // below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: break jumps to the error path with id still holding the view that was not
    // found.
    missingId: {
      id = R.id.alerts_rv;
      RecyclerView alertsRv = ViewBindings.findChildViewById(rootView, id);
      if (alertsRv == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentAlertsBinding((LinearLayout) rootView, alertsRv);
    }
    // getResourceName gives the package:type/name form, for example
    // com.peldetro.walkers:id/alerts_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

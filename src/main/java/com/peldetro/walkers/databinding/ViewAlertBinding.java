/*
 * Binds the view_alert layout, whose root LinearLayout also serves as bannerAlertContainer and
 * holds one required child, banner_alert_txt. inflate builds the tree and delegates to bind. bind
 * either returns a binding with both references set or throws a NullPointerException naming the
 * missing id.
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

public final class ViewAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed under this name. No lookup is done for it.
   */
  @NonNull
  public final LinearLayout bannerAlertContainer;

  @NonNull
  public final TextView bannerAlertTxt;

  private ViewAlertBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerAlertContainer, @NonNull TextView bannerAlertTxt) {
    this.rootView = rootView;
    this.bannerAlertContainer = bannerAlertContainer;
    this.bannerAlertTxt = bannerAlertTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Attaching is handled next, so that bind
    // receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.view_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even if the text view exists.
      LinearLayout bannerAlertContainer = (LinearLayout) rootView;

      id = R.id.banner_alert_txt;
      TextView bannerAlertTxt = ViewBindings.findChildViewById(rootView, id);
      if (bannerAlertTxt == null) {
        break missingId;
      }

      return new ViewAlertBinding((LinearLayout) rootView, bannerAlertContainer, bannerAlertTxt);
    }
    // Only banner_alert_txt can reach this line, so the message always ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

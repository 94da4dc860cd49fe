/*
 * Binds the views of the fragment_stats layout under a ConstraintLayout root. These are two
 * included layouts wrapped in their own bindings, a chart container, a ProfileInfoView header, a
 * logout text view and a Google Maps MapView. inflate builds the tree and hands its root to bind.
 * bind looks each child up by id, builds the nested bindings as it goes and throws on the first
 * missing id.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldetro.walkers.R;
import com.peldetro.walkers.main.profile.ProfileInfoView;
import com.google.android.gms.maps.MapView;

public final class FragmentStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewProfileSummaryInfographicBinding profileSummaryInfoWrapper;

  @NonNull
  public final FrameLayout statsChartContainer;

  /**
   * The layout must declare exactly this view class under stats_header_view, or the cast inside
   * bind throws ClassCastException.
   */
  @NonNull
  public final ProfileInfoView statsHeaderView;

  @NonNull
  public final TextView statsLogoutBtn;

  /**
   * The binding only holds the MapView. The Maps SDK expects the host to forward lifecycle calls
   * to it, and this class does not do that.
   */
  @NonNull
  public final MapView statsMapView;

  @NonNull
  public final ViewStepsGoalBinding statsStepsGoalView;

  private FragmentStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewProfileSummaryInfographicBinding profileSummaryInfoWrapper,
      @NonNull FrameLayout statsChartContainer, @NonNull ProfileInfoView statsHeaderView,
      @NonNull TextView statsLogoutBtn, @NonNull MapView statsMapView,
      @NonNull ViewStepsGoalBinding statsStepsGoalView) {
    this.rootView = rootView;
    this.profileSummaryInfoWrapper = profileSummaryInfoWrapper;
    this.statsChartContainer = statsChartContainer;
    this.statsHeaderView = statsHeaderView;
    this.statsLogoutBtn = statsLogoutBtn;
    this.statsMapView = statsMapView;
    this.statsStepsGoalView = statsStepsGoalView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only shapes layout params and attaching is done
    // afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.profile_summary_info_wrapper;
      View profileSummaryInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileSummaryInfoWrapper == null) {
        break missingId;
      }
      // Built right after its view is found, so a failure inside the nested bind is thrown before
      // stats_chart_container is checked.
      ViewProfileSummaryInfographicBinding binding_profileSummaryInfoWrapper = ViewProfileSummaryInfographicBinding.bind(profileSummaryInfoWrapper);

      id = R.id.stats_chart_container;
      FrameLayout statsChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsChartContainer == null) {
        break missingId;
      }

      id = R.id.stats_header_view;
      ProfileInfoView statsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (statsHeaderView == null) {
        break missingId;
      }

      id = R.id.stats_logout_btn;
      TextView statsLogoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (statsLogoutBtn == null) {
        break missingId;
      }

      id = R.id.stats_map_view;
      MapView statsMapView = ViewBindings.findChildViewById(rootView, id);
      if (statsMapView == null) {
        break missingId;
      }

      id = R.id.stats_steps_goal_view;
      View statsStepsGoalView = ViewBindings.findChildViewById(rootView, id);
      if (statsStepsGoalView == null) {
        break missingId;
      }
      // The second nested binding is the last step before the constructor, so reaching the return
      // means all six ids were found.
      ViewStepsGoalBinding binding_statsStepsGoalView = ViewStepsGoalBinding.bind(statsStepsGoalView);

      return new FragmentStatsBinding((ConstraintLayout) rootView, binding_profileSummaryInfoWrapper,
          statsChartContainer, statsHeaderView, statsLogoutBtn, statsMapView,
          binding_statsStepsGoalView);
    }
    // id is left at the failing lookup, so the message names that resource; for example, it names
    // stats_map_view when only the map is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

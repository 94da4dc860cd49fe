/*
 * View binding for fragment_chart. inflate builds the layout and hands it to bind, which looks up
 * the chart_stats_view BarChart and wraps it with the FrameLayout root. If the chart id is
 * missing, bind throws a NullPointerException carrying the resource name, so layout mismatches
 * fail when the screen binds.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.peldetro.walkers.R;

public final class FragmentChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BarChart chartStatsView;

  private FragmentChartBinding(@NonNull FrameLayout rootView, @NonNull BarChart chartStatsView) {
    this.rootView = rootView;
    this.chartStatsView = chartStatsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the explicit add below does the attaching; attachToParent with
    // a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartBinding bind(@NonNull View rootView) {
    int id;
    // break missingId leaves the block with id set to the view that was not found.
    missingId: {
      id = R.id.chart_stats_view;
      BarChart chartStatsView = ViewBindings.findChildViewById(rootView, id);
      if (chartStatsView == null) {
        break missingId;
      }

      // Assumes the root of fragment_chart is a FrameLayout; anything else throws
      // ClassCastException.
      return new FragmentChartBinding((FrameLayout) rootView, chartStatsView);
    }
    // Turns the id into its full resource name for the error, for example
    // com.peldetro.walkers:id/chart_stats_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

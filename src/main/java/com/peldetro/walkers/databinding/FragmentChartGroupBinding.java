/*
 * View binding for fragment_chart_group. inflate builds the layout and passes it to bind, which
 * looks up the tab strip and the pager in order and wraps both with the LinearLayout root. The
 * first missing view stops the lookup and raises a NullPointerException naming that resource, so
 * exactly one missing id is reported even when both are absent.
 */
package com.peldetro.walkers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.peldetro.walkers.R;

public final class FragmentChartGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout chartGroupTabsTl;

  @NonNull
  public final ViewPager2 chartGroupViewPager;

  private FragmentChartGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout chartGroupTabsTl, @NonNull ViewPager2 chartGroupViewPager) {
    this.rootView = rootView;
    this.chartGroupTabsTl = chartGroupTabsTl;
    this.chartGroupViewPager = chartGroupViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation, and the explicit addView below attaches; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chart_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding that view's id, which the error message then
    // uses.
    missingId: {
      // The tabs are looked up first, so when both views are missing, the error names
      // chart_group_tabs_tl.
      id = R.id.chart_group_tabs_tl;
      TabLayout chartGroupTabsTl = ViewBindings.findChildViewById(rootView, id);
      if (chartGroupTabsTl == null) {
        break missingId;
      }

      // Reached only when the tabs were found; if the pager is then missing, the error names
      // chart_group_view_pager.
      id = R.id.chart_group_view_pager;
      ViewPager2 chartGroupViewPager = ViewBindings.findChildViewById(rootView, id);
      if (chartGroupViewPager == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentChartGroupBinding((LinearLayout) rootView, chartGroupTabsTl,
          chartGroupViewPager);
    }
    // The message carries the full name, for example
    // com.peldetro.walkers:id/chart_group_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.peldetro.walkers.main.stats.ui;

public interface ChartGroupFragment_GeneratedInjector {
  void injectChartGroupFragment(ChartGroupFragment chartGroupFragment);
}

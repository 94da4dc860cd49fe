/*
 * Hilt_AlertsFragment casts its component to this to inject AlertsFragment.
 */
package com.peldetro.walkers.main.alerts;

public interface AlertsFragment_GeneratedInjector {
  void injectAlertsFragment(AlertsFragment alertsFragment);
}

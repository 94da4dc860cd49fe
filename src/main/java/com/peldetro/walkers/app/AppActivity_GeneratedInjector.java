/*
 * Entry point through which the Dagger component injects an AppActivity instance.
 */
package com.peldetro.walkers.app;

public interface AppActivity_GeneratedInjector {
  void injectAppActivity(AppActivity appActivity);
}

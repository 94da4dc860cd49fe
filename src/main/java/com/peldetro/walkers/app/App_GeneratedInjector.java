/*
 * Entry point through which the Dagger component injects the App instance.
 */
package com.peldetro.walkers.app;

public interface App_GeneratedInjector {
  void injectApp(App app);
}

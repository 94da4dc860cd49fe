/*
 * Declares a single method that supplies a SplashFragment with its injected dependencies.
 */
package com.peldetro.walkers.splash;

public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}

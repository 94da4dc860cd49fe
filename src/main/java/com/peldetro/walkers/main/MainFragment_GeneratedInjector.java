package com.peldetro.walkers.main;

/**
 * Generated injector for the Hilt entry point {@link MainFragment}.
 */
public interface MainFragment_GeneratedInjector {
  /**
   * Fills the injected members of the given MainFragment.
   */
  void injectMainFragment(MainFragment mainFragment);
}

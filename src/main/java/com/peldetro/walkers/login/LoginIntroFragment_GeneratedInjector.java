package com.peldetro.walkers.login;

/**
 * Generated injector for the Hilt entry point {@link LoginIntroFragment}.
 */
public interface LoginIntroFragment_GeneratedInjector {
  /**
   * Fills the injected members of the given LoginIntroFragment.
   */
  void injectLoginIntroFragment(LoginIntroFragment loginIntroFragment);
}

package com.peldetro.walkers.login;

/**
 * Generated injector for the Hilt entry point {@link LoginEmailFragment}.
 */
public interface LoginEmailFragment_GeneratedInjector {
  /**
   * Fills the injected members of the given LoginEmailFragment.
   */
  void injectLoginEmailFragment(LoginEmailFragment loginEmailFragment);
}

package com.peldetro.walkers.login;

/**
 * Generated injector for the Hilt entry point {@link EnterOtpFragment}.
 */
public interface EnterOtpFragment_GeneratedInjector {
  /**
   * Fills the injected members of the given EnterOtpFragment.
   */
  void injectEnterOtpFragment(EnterOtpFragment enterOtpFragment);
}

/*
 * Declares the one method through which a ChooseWalkerFragment receives its injected members.
 */
package com.peldetro.walkers.choosewalker;

public interface ChooseWalkerFragment_GeneratedInjector {
  void injectChooseWalkerFragment(ChooseWalkerFragment chooseWalkerFragment);
}

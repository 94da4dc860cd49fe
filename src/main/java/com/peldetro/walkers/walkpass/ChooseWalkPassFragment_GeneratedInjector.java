/*
 * Declares a single method that supplies a ChooseWalkPassFragment with its injected dependencies.
 */
package com.peldetro.walkers.walkpass;

public interface ChooseWalkPassFragment_GeneratedInjector {
  void injectChooseWalkPassFragment(ChooseWalkPassFragment chooseWalkPassFragment);
}

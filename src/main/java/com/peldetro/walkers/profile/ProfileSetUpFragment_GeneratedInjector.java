/*
 * Declares a single method that supplies a ProfileSetUpFragment with its injected dependencies.
 */
package com.peldetro.walkers.profile;

public interface ProfileSetUpFragment_GeneratedInjector {
  void injectProfileSetUpFragment(ProfileSetUpFragment profileSetUpFragment);
}

/*
 * Wraps KeyModule's constant key string as a Dagger Factory. Both get and the static provide
 * delegate to KeyModule.provide and reject a null result.
 */
package com.peldetro.walkers.refer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReferListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReferListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every caller gets the same stateless instance, created on first use through the holder-class
    // idiom.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provide method returns null. Here the method returns
    // a constant, so the value passes through unchanged.
    return Preconditions.checkNotNullFromProvides(ReferListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReferListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReferListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

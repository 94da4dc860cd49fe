/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. create() always returns one shared
 * instance, and both get() and provide() return the key string.
 */
package com.peldetro.walkers.choosewalker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseWalkerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChooseWalkerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so the key set never
    // receives null.
    return Preconditions.checkNotNullFromProvides(ChooseWalkerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChooseWalkerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseWalkerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

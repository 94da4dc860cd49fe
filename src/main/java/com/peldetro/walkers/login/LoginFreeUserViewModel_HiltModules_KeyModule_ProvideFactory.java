/*
 * Exposes KeyModule.provide as a Factory of String. create returns one shared instance held in a
 * nested holder class, which is initialized on first use. get and the static provide both check
 * that KeyModule returned a non-null value before returning it.
 */
package com.peldetro.walkers.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginFreeUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginFreeUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoginFreeUserViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LoginFreeUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginFreeUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Registers LogoutViewModel with Hilt's ViewModel factory. BindsModule puts the instance into the
 * ViewModel map under its class name, and KeyModule adds that same name to the key set, so both
 * strings must equal the class's full name.
 */
package com.peldetro.walkers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LogoutViewModel_HiltModules {
  /**
   * Private constructor: only the nested modules are used.
   */
  private LogoutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.peldetro.walkers.LogoutViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(LogoutViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match BindsModule's @StringKey exactly, character for character.
      return "com.peldetro.walkers.LogoutViewModel";
    }
  }
}

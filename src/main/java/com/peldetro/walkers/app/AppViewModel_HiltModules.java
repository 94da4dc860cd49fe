/*
 * Registers AppViewModel with Hilt's ViewModel map in two halves: BindsModule puts the
 * AppViewModel instance into the map under its class-name key, and KeyModule adds that same name
 * to Hilt's key set.
 */
package com.peldetro.walkers.app;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppViewModel_HiltModules {
  /**
   * Private constructor, so the class only groups the two nested modules and is never
   * instantiated.
   */
  private AppViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.peldetro.walkers.app.AppViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AppViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string must equal the @StringKey on binds, since both name the same AppViewModel
      // entry.
      return "com.peldetro.walkers.app.AppViewModel";
    }
  }
}

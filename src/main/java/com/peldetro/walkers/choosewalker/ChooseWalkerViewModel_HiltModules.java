/*
 * Registers ChooseWalkerViewModel with Hilt's view model lookup. BindsModule puts the view model
 * into the HiltViewModelMap under its fully qualified class name, and KeyModule adds that same
 * name to the key set.
 */
package com.peldetro.walkers.choosewalker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChooseWalkerViewModel_HiltModules {
  private ChooseWalkerViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.peldetro.walkers.choosewalker.ChooseWalkerViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ChooseWalkerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string must match the @StringKey on binds so that the key set and the map name the
      // same entry.
      return "com.peldetro.walkers.choosewalker.ChooseWalkerViewModel";
    }
  }
}

/*
 * Registers PartnershipViewModel with Hilt. BindsModule puts the view model into the view model
 * map under its fully qualified class name, and KeyModule adds that same name to the key set Hilt
 * uses to tell which view models it may create.
 */
package com.peldetro.walkers.main.partnership;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PartnershipViewModel_HiltModules {
  private PartnershipViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.peldetro.walkers.main.partnership.PartnershipViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(PartnershipViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey in BindsModule exactly.
      return "com.peldetro.walkers.main.partnership.PartnershipViewModel";
    }
  }
}

/*
 * Registers AlertsViewModel with Hilt. BindsModule puts the view model into the view model map
 * under its fully qualified class name, and KeyModule adds that same name to the key set Hilt
 * checks before creating a view model.
 */
package com.peldetro.walkers.main.alerts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AlertsViewModel_HiltModules {
  private AlertsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.peldetro.walkers.main.alerts.AlertsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AlertsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey used in BindsModule, or the lookup misses.
      return "com.peldetro.walkers.main.alerts.AlertsViewModel";
    }
  }
}

/*
 * Registers LoginFreeUserViewModel with Hilt in two parts. The abstract binds method in
 * BindsModule maps the view model, typed as a ViewModel, under its fully qualified class name.
 * KeyModule contributes that same name to the view model key set.
 */
package com.peldetro.walkers.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A Hilt module which declares that {@link LoginFreeUserViewModel} is a valid key for
 * multibindings.
 */
public final class LoginFreeUserViewModel_HiltModules {
  private LoginFreeUserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.peldetro.walkers.login.LoginFreeUserViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(LoginFreeUserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string is identical to the StringKey on binds above, so the set entry and the map key
      // refer to the same view model.
      return "com.peldetro.walkers.login.LoginFreeUserViewModel";
    }
  }
}

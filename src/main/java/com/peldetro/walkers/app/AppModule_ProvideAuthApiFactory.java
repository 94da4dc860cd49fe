/*
 * Dagger factory for AuthApi; it needs no dependencies, so get() delegates straight to
 * AppModule.provideAuthApi.
 */
package com.peldetro.walkers.app;

import com.peldetro.walkers.app.api.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  @Override
  public AuthApi get() {
    return provideAuthApi();
  }

  public static AppModule_ProvideAuthApiFactory create() {
    // Every call returns the same factory, which is kept in a nested holder class so it is built
    // only when create() is first used.
    return InstanceHolder.INSTANCE;
  }

  public static AuthApi provideAuthApi() {
    // A null from the module method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthApi());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideAuthApiFactory INSTANCE = new AppModule_ProvideAuthApiFactory();
  }
}

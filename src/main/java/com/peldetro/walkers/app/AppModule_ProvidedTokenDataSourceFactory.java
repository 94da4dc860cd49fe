/*
 * Dagger factory for TokenStorage that takes no inputs and forwards each get() to
 * AppModule.providedTokenDataSource.
 */
package com.peldetro.walkers.app;

import com.peldetro.walkers.authentication.TokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidedTokenDataSourceFactory implements Factory<TokenStorage> {
  @Override
  public TokenStorage get() {
    return providedTokenDataSource();
  }

  public static AppModule_ProvidedTokenDataSourceFactory create() {
    // Returns one shared factory instance, which the nested holder class creates only on first
    // use.
    return InstanceHolder.INSTANCE;
  }

  public static TokenStorage providedTokenDataSource() {
    // A null from the module method raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providedTokenDataSource());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidedTokenDataSourceFactory INSTANCE = new AppModule_ProvidedTokenDataSourceFactory();
  }
}

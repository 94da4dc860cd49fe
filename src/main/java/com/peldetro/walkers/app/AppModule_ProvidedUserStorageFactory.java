/*
 * Dagger factory for WalkerStorage that needs no inputs and forwards each get() to
 * AppModule.providedUserStorage.
 */
package com.peldetro.walkers.app;

import com.peldetro.walkers.walkservice.WalkerStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidedUserStorageFactory implements Factory<WalkerStorage> {
  @Override
  public WalkerStorage get() {
    return providedUserStorage();
  }

  public static AppModule_ProvidedUserStorageFactory create() {
    // All callers share one factory, built lazily by the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static WalkerStorage providedUserStorage() {
    // Throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providedUserStorage());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidedUserStorageFactory INSTANCE = new AppModule_ProvidedUserStorageFactory();
  }
}

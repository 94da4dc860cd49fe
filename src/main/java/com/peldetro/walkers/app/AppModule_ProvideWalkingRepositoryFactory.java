/*
 * Dagger factory for WalkingRepository, built from a MainApi and a WalkerStorage: both come from
 * providers on each get() and go to AppModule.provideWalkingRepository.
 */
package com.peldetro.walkers.app;

import com.peldetro.walkers.app.api.MainApi;
import com.peldetro.walkers.walkservice.WalkerStorage;
import com.peldetro.walkers.walkservice.WalkingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWalkingRepositoryFactory implements Factory<WalkingRepository> {
  private final Provider<MainApi> mainApiProvider;

  /**
   * Despite its user-storage name, this provider yields the WalkerStorage passed as the module
   * method's second argument.
   */
  private final Provider<WalkerStorage> userStorageProvider;

  public AppModule_ProvideWalkingRepositoryFactory(Provider<MainApi> mainApiProvider,
      Provider<WalkerStorage> userStorageProvider) {
    this.mainApiProvider = mainApiProvider;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public WalkingRepository get() {
    // Queries the api provider first and the storage provider second, matching
    // provideWalkingRepository's parameter order.
    return provideWalkingRepository(mainApiProvider.get(), userStorageProvider.get());
  }

  public static AppModule_ProvideWalkingRepositoryFactory create(Provider<MainApi> mainApiProvider,
      Provider<WalkerStorage> userStorageProvider) {
    return new AppModule_ProvideWalkingRepositoryFactory(mainApiProvider, userStorageProvider);
  }

  /**
   * The MainApi arrives here under the parameter name walkerApi and is passed on unchanged to the
   * module.
   */
  public static WalkingRepository provideWalkingRepository(MainApi walkerApi,
      WalkerStorage walkerStorage) {
    // Throws a NullPointerException if the module returns null, so callers always get a
    // repository.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWalkingRepository(walkerApi, walkerStorage));
  }
}

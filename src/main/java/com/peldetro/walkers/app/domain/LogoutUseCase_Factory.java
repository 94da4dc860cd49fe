/*
 * Supplies LogoutUseCase objects to Dagger and builds a new one on every get() call.
 * AuthRepository is resolved at once, while WalkingRepository reaches the use case still wrapped
 * in its Provider.
 */
package com.peldetro.walkers.app.domain;

import com.peldetro.walkers.authentication.AuthRepository;
import com.peldetro.walkers.walkservice.WalkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<WalkingRepository> walkingRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public LogoutUseCase_Factory(Provider<WalkingRepository> walkingRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.walkingRepositoryProvider = walkingRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LogoutUseCase get() {
    // walkingRepositoryProvider is passed on without get(), so no WalkingRepository is created
    // here; the use case gets one only when it calls get() itself.
    return newInstance(walkingRepositoryProvider, authRepositoryProvider.get());
  }

  public static LogoutUseCase_Factory create(
      Provider<WalkingRepository> walkingRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new LogoutUseCase_Factory(walkingRepositoryProvider, authRepositoryProvider);
  }

  /**
   * The first parameter is a Provider, not a repository, so callers outside Dagger must pass a
   * provider.
   */
  public static LogoutUseCase newInstance(Provider<WalkingRepository> walkingRepositoryProvider,
      AuthRepository authRepository) {
    return new LogoutUseCase(walkingRepositoryProvider, authRepository);
  }
}

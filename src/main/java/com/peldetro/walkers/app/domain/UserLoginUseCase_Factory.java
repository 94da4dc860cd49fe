/*
 * Supplies UserLoginUseCase objects to Dagger from three providers: WalkingRepository,
 * DeviceRepository and AuthRepository. get() reads all three and passes them, in that order, to
 * newInstance, which calls the constructor directly, so every get() yields a new use case.
 * create() only stores the providers in a new factory, and nothing is resolved until get() runs.
 */
package com.peldetro.walkers.app.domain;

import com.peldetro.walkers.authentication.AuthRepository;
import com.peldetro.walkers.device.DeviceRepository;
import com.peldetro.walkers.walkservice.WalkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLoginUseCase_Factory implements Factory<UserLoginUseCase> {
  private final Provider<WalkingRepository> walkingRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public UserLoginUseCase_Factory(Provider<WalkingRepository> walkingRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.walkingRepositoryProvider = walkingRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public UserLoginUseCase get() {
    // All three dependencies are fetched eagerly, and none is deferred the way
    // LogoutUseCase_Factory defers WalkingRepository.
    return newInstance(walkingRepositoryProvider.get(), deviceRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static UserLoginUseCase_Factory create(
      Provider<WalkingRepository> walkingRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new UserLoginUseCase_Factory(walkingRepositoryProvider, deviceRepositoryProvider, authRepositoryProvider);
  }

  public static UserLoginUseCase newInstance(WalkingRepository walkingRepository,
      DeviceRepository deviceRepository, AuthRepository authRepository) {
    return new UserLoginUseCase(walkingRepository, deviceRepository, authRepository);
  }
}

/*
 * Supplies ChooseWalkerViewModel objects to Dagger from four providers. get() resolves
 * WalkingRepository, AuthRepository and AuthApi at once but wraps the DeviceRepository provider in
 * a Lazy, then passes all four to newInstance in constructor order. create() only stores the
 * providers, so nothing is resolved until get() runs.
 */
package com.peldetro.walkers.choosewalker;

import com.peldetro.walkers.app.api.AuthApi;
import com.peldetro.walkers.authentication.AuthRepository;
import com.peldetro.walkers.device.DeviceRepository;
import com.peldetro.walkers.walkservice.WalkingRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseWalkerViewModel_Factory implements Factory<ChooseWalkerViewModel> {
  private final Provider<WalkingRepository> walkingRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AuthApi> authApiProvider;

  public ChooseWalkerViewModel_Factory(Provider<WalkingRepository> walkingRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<AuthApi> authApiProvider) {
    this.walkingRepositoryProvider = walkingRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public ChooseWalkerViewModel get() {
    // DoubleCheck.lazy defers DeviceRepository until the view model first calls get() on the Lazy,
    // and after that the Lazy keeps returning the same instance. Each get() call makes a new Lazy,
    // so that cached instance belongs to one view model.
    return newInstance(walkingRepositoryProvider.get(), DoubleCheck.lazy(deviceRepositoryProvider), authRepositoryProvider.get(), authApiProvider.get());
  }

  public static ChooseWalkerViewModel_Factory create(
      Provider<WalkingRepository> walkingRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<AuthApi> authApiProvider) {
    return new ChooseWalkerViewModel_Factory(walkingRepositoryProvider, deviceRepositoryProvider, authRepositoryProvider, authApiProvider);
  }

  /**
   * Takes the Lazy itself, so callers outside Dagger must wrap the repository before passing it.
   */
  public static ChooseWalkerViewModel newInstance(WalkingRepository walkingRepository,
      Lazy<DeviceRepository> deviceRepository, AuthRepository authRepository, AuthApi authApi) {
    return new ChooseWalkerViewModel(walkingRepository, deviceRepository, authRepository, authApi);
  }
}

/*
 * Dagger factory for MainViewModel, which needs both a WalkingRepository and a DeviceRepository.
 * Each get call asks both providers, the walking provider first and then the device provider, and
 * passes the results in that order to newInstance, which invokes the constructor. create builds a
 * factory from the two providers.
 */
package com.peldetro.walkers.main;

import com.peldetro.walkers.device.DeviceRepository;
import com.peldetro.walkers.walkservice.WalkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<WalkingRepository> walkingRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public MainViewModel_Factory(Provider<WalkingRepository> walkingRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.walkingRepositoryProvider = walkingRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(walkingRepositoryProvider.get(), deviceRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<WalkingRepository> walkingRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new MainViewModel_Factory(walkingRepositoryProvider, deviceRepositoryProvider);
  }

  /**
   * Can be called without any provider, for example when the caller already holds both
   * repositories.
   */
  public static MainViewModel newInstance(WalkingRepository walkingRepository,
      DeviceRepository deviceRepository) {
    return new MainViewModel(walkingRepository, deviceRepository);
  }
}

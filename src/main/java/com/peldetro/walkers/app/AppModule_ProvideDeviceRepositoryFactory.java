/*
 * Dagger factory for DeviceRepository, built from two dependencies: a DeviceStorage and a MainApi,
 * each taken from its own provider whenever get() runs and passed to
 * AppModule.provideDeviceRepository.
 */
package com.peldetro.walkers.app;

import com.peldetro.walkers.app.api.MainApi;
import com.peldetro.walkers.device.DeviceRepository;
import com.peldetro.walkers.device.DeviceStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeviceRepositoryFactory implements Factory<DeviceRepository> {
  private final Provider<DeviceStorage> deviceStorageProvider;

  private final Provider<MainApi> mainApiProvider;

  public AppModule_ProvideDeviceRepositoryFactory(Provider<DeviceStorage> deviceStorageProvider,
      Provider<MainApi> mainApiProvider) {
    this.deviceStorageProvider = deviceStorageProvider;
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public DeviceRepository get() {
    // Both providers are queried on every call, storage first and then the api, matching the
    // module method's parameter order.
    return provideDeviceRepository(deviceStorageProvider.get(), mainApiProvider.get());
  }

  /**
   * create() only stores the two providers; nothing is resolved until get() is called.
   */
  public static AppModule_ProvideDeviceRepositoryFactory create(
      Provider<DeviceStorage> deviceStorageProvider, Provider<MainApi> mainApiProvider) {
    return new AppModule_ProvideDeviceRepositoryFactory(deviceStorageProvider, mainApiProvider);
  }

  public static DeviceRepository provideDeviceRepository(DeviceStorage deviceStorage,
      MainApi mainApi) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so
    // callers always get a non-null DeviceRepository.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeviceRepository(deviceStorage, mainApi));
  }
}

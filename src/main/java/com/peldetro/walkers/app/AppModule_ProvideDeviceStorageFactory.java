/*
 * Dagger factory for DeviceStorage that needs no inputs and forwards each get() to
 * AppModule.provideDeviceStorage.
 */
package com.peldetro.walkers.app;

import com.peldetro.walkers.device.DeviceStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDeviceStorageFactory implements Factory<DeviceStorage> {
  @Override
  public DeviceStorage get() {
    return provideDeviceStorage();
  }

  public static AppModule_ProvideDeviceStorageFactory create() {
    // Hands out a single shared factory, created lazily by the holder class on first access.
    return InstanceHolder.INSTANCE;
  }

  public static DeviceStorage provideDeviceStorage() {
    // A null result from the module makes this throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeviceStorage());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideDeviceStorageFactory INSTANCE = new AppModule_ProvideDeviceStorageFactory();
  }
}

/*
 * Fills the three repository fields of a CloudMessagingService from providers. The constructor, or
 * create, stores one provider per field; injectMembers asks each provider for an instance and
 * passes it to a static setter that writes the field directly, so those fields must be reachable
 * from this package. Providers are queried on every injectMembers call, so whether services share
 * one repository depends on how each repository is scoped.
 */
package com.peldetro.walkers.app;

import com.peldetro.walkers.authentication.AuthRepository;
import com.peldetro.walkers.device.DeviceRepository;
import com.peldetro.walkers.walkservice.WalkingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudMessagingService_MembersInjector implements MembersInjector<CloudMessagingService> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<WalkingRepository> walkingRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public CloudMessagingService_MembersInjector(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<WalkingRepository> walkingRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.walkingRepositoryProvider = walkingRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  public static MembersInjector<CloudMessagingService> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<WalkingRepository> walkingRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new CloudMessagingService_MembersInjector(authRepositoryProvider, walkingRepositoryProvider, deviceRepositoryProvider);
  }

  // Fields are set in the order auth, walking, device; if a provider throws, the later fields stay
  // unset.
  @Override
  public void injectMembers(CloudMessagingService instance) {
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectWalkingRepository(instance, walkingRepositoryProvider.get());
    injectDeviceRepository(instance, deviceRepositoryProvider.get());
  }

  // The static setters let a caller assign a single field without constructing an injector or
  // supplying all three providers.
  public static void injectAuthRepository(CloudMessagingService instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectWalkingRepository(CloudMessagingService instance,
      WalkingRepository walkingRepository) {
    instance.walkingRepository = walkingRepository;
  }

  public static void injectDeviceRepository(CloudMessagingService instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }
}

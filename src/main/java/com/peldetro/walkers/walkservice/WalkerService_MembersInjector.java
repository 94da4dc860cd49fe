/*
 * Fills two fields of a WalkerService that already exists, walkingRepository and authRepository,
 * with values taken from their providers. injectMembers calls the two static setters in a fixed
 * order, the walking repository first. Each static setter can also be called on its own to assign
 * a single field. No null checks are made, so whatever a provider returns is stored.
 */
package com.peldetro.walkers.walkservice;

import com.peldetro.walkers.authentication.AuthRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalkerService_MembersInjector implements MembersInjector<WalkerService> {
  private final Provider<WalkingRepository> walkingRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public WalkerService_MembersInjector(Provider<WalkingRepository> walkingRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.walkingRepositoryProvider = walkingRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static MembersInjector<WalkerService> create(
      Provider<WalkingRepository> walkingRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new WalkerService_MembersInjector(walkingRepositoryProvider, authRepositoryProvider);
  }

  @Override
  public void injectMembers(WalkerService instance) {
    // The providers are read on every call, so injecting the same service twice can replace both
    // fields with different objects if the providers are unscoped.
    injectWalkingRepository(instance, walkingRepositoryProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
  }

  public static void injectWalkingRepository(WalkerService instance,
      WalkingRepository walkingRepository) {
    // The field is assigned directly, so it must be visible within the package, not private, in
    // WalkerService.
    instance.walkingRepository = walkingRepository;
  }

  public static void injectAuthRepository(WalkerService instance, AuthRepository authRepository) {
    // A later call overwrites any earlier value without checking it.
    instance.authRepository = authRepository;
  }
}

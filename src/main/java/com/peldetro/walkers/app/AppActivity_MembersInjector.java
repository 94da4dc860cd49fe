/*
 * Sets AppActivity's walkerRepository field during Dagger injection, taking the value from a
 * Provider of WalkingRepository that is supplied once at construction.
 */
package com.peldetro.walkers.app;

import com.peldetro.walkers.walkservice.WalkingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppActivity_MembersInjector implements MembersInjector<AppActivity> {
  private final Provider<WalkingRepository> walkerRepositoryProvider;

  public AppActivity_MembersInjector(Provider<WalkingRepository> walkerRepositoryProvider) {
    this.walkerRepositoryProvider = walkerRepositoryProvider;
  }

  public static MembersInjector<AppActivity> create(
      Provider<WalkingRepository> walkerRepositoryProvider) {
    return new AppActivity_MembersInjector(walkerRepositoryProvider);
  }

  @Override
  public void injectMembers(AppActivity instance) {
    // get() is called on every injection, so whether activities share one repository depends on
    // how the provider is scoped, not on this class.
    injectWalkerRepository(instance, walkerRepositoryProvider.get());
  }

  public static void injectWalkerRepository(AppActivity instance,
      WalkingRepository walkerRepository) {
    // Assigns the field directly, so walkerRepository cannot be private in AppActivity.
    instance.walkerRepository = walkerRepository;
  }
}

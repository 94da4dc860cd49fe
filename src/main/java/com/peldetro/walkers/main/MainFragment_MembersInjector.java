/*
 * Fills the walkingRepository field of an existing MainFragment. injectMembers gets a
 * WalkingRepository from the stored provider and hands it to the static injectWalkingRepository,
 * which writes the field directly. Because of that direct write, the field must be visible from
 * this package.
 */
package com.peldetro.walkers.main;

import com.peldetro.walkers.walkservice.WalkingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<WalkingRepository> walkingRepositoryProvider;

  public MainFragment_MembersInjector(Provider<WalkingRepository> walkingRepositoryProvider) {
    this.walkingRepositoryProvider = walkingRepositoryProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<WalkingRepository> walkingRepositoryProvider) {
    return new MainFragment_MembersInjector(walkingRepositoryProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    injectWalkingRepository(instance, walkingRepositoryProvider.get());
  }

  public static void injectWalkingRepository(MainFragment instance,
      WalkingRepository walkingRepository) {
    // Assigning directly overwrites any value already in the field, so calling this again replaces
    // the repository.
    instance.walkingRepository = walkingRepository;
  }
}

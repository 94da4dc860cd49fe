/*
 * Builds TasksViewModel instances for Dagger from three held providers: each get call asks every
 * provider for a value and hands the three values to the view model's constructor. The static
 * create method wraps providers into a factory. The static newInstance method builds a view model
 * from ready objects without any provider.
 */
package com.peldetro.walkers.main.tasks;

import com.peldetro.walkers.app.api.AuthApi;
import com.peldetro.walkers.walkservice.WalkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TasksViewModel_Factory implements Factory<TasksViewModel> {
  private final Provider<TasksRepository> tasksRepositoryProvider;

  private final Provider<WalkingRepository> walkingRepositoryProvider;

  private final Provider<AuthApi> authApiProvider;

  public TasksViewModel_Factory(Provider<TasksRepository> tasksRepositoryProvider,
      Provider<WalkingRepository> walkingRepositoryProvider,
      Provider<AuthApi> authApiProvider) {
    this.tasksRepositoryProvider = tasksRepositoryProvider;
    this.walkingRepositoryProvider = walkingRepositoryProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public TasksViewModel get() {
    // Providers are read in constructor-parameter order on every call. Whether each value is new
    // or shared depends on how that provider is scoped, not on this factory.
    return newInstance(tasksRepositoryProvider.get(), walkingRepositoryProvider.get(), authApiProvider.get());
  }

  public static TasksViewModel_Factory create(Provider<TasksRepository> tasksRepositoryProvider,
      Provider<WalkingRepository> walkingRepositoryProvider,
      Provider<AuthApi> authApiProvider) {
    return new TasksViewModel_Factory(tasksRepositoryProvider, walkingRepositoryProvider, authApiProvider);
  }

  /**
   * The argument order must match the TasksViewModel constructor: tasks repository, walking
   * repository, then auth API.
   */
  public static TasksViewModel newInstance(TasksRepository tasksRepository,
      WalkingRepository walkingRepository, AuthApi authApi) {
    return new TasksViewModel(tasksRepository, walkingRepository, authApi);
  }
}

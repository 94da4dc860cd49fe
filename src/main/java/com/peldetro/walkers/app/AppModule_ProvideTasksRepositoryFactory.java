/*
 * Dagger factory for TasksRepository: get() pulls a MainApi from the stored provider and passes it
 * to AppModule.provideTasksRepository, whose result it returns.
 */
package com.peldetro.walkers.app;

import com.peldetro.walkers.app.api.MainApi;
import com.peldetro.walkers.main.tasks.TasksRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTasksRepositoryFactory implements Factory<TasksRepository> {
  private final Provider<MainApi> mainApiProvider;

  public AppModule_ProvideTasksRepositoryFactory(Provider<MainApi> mainApiProvider) {
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public TasksRepository get() {
    // Resolves the api again on each call, so the factory caches neither the api nor the
    // repository.
    return provideTasksRepository(mainApiProvider.get());
  }

  /**
   * Wraps the given provider; nothing is resolved until get().
   */
  public static AppModule_ProvideTasksRepositoryFactory create(Provider<MainApi> mainApiProvider) {
    return new AppModule_ProvideTasksRepositoryFactory(mainApiProvider);
  }

  public static TasksRepository provideTasksRepository(MainApi mainApi) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTasksRepository(mainApi));
  }
}

/*
 * Dagger factory for AlertsRepository: get() takes a MainApi from its provider and hands it to
 * AppModule.provideAlertsRepository, and the static create() wraps a given provider.
 */
package com.peldetro.walkers.app;

import com.peldetro.walkers.app.api.MainApi;
import com.peldetro.walkers.main.alerts.AlertsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAlertsRepositoryFactory implements Factory<AlertsRepository> {
  private final Provider<MainApi> mainApiProvider;

  public AppModule_ProvideAlertsRepositoryFactory(Provider<MainApi> mainApiProvider) {
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public AlertsRepository get() {
    // The MainApi is requested again on each get(), so every call goes back through the module
    // method.
    return provideAlertsRepository(mainApiProvider.get());
  }

  public static AppModule_ProvideAlertsRepositoryFactory create(
      Provider<MainApi> mainApiProvider) {
    return new AppModule_ProvideAlertsRepositoryFactory(mainApiProvider);
  }

  public static AlertsRepository provideAlertsRepository(MainApi mainApi) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // repository never reaches the code that asked for one.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAlertsRepository(mainApi));
  }
}

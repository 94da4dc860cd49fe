/*
 * Dagger factory for ChartStatsRepository: it holds a Provider of MainApi, and each get() fetches
 * an api and passes it to AppModule.provideChartRepository.
 */
package com.peldetro.walkers.app;

import com.peldetro.walkers.app.api.MainApi;
import com.peldetro.walkers.main.stats.ChartStatsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideChartRepositoryFactory implements Factory<ChartStatsRepository> {
  private final Provider<MainApi> mainApiProvider;

  public AppModule_ProvideChartRepositoryFactory(Provider<MainApi> mainApiProvider) {
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public ChartStatsRepository get() {
    // A fresh get() on the provider runs for each request, so repository reuse depends on the
    // provider's and module's scoping.
    return provideChartRepository(mainApiProvider.get());
  }

  public static AppModule_ProvideChartRepositoryFactory create(
      Provider<MainApi> mainApiProvider) {
    return new AppModule_ProvideChartRepositoryFactory(mainApiProvider);
  }

  public static ChartStatsRepository provideChartRepository(MainApi mainApi) {
    // Rejects a null result from the module with a NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideChartRepository(mainApi));
  }
}

/*
 * Dagger factory for PartnershipRepository: it stores a Provider of MainApi, and each get() takes
 * an api from it and passes it to AppModule.providePartnershipsRepository.
 */
package com.peldetro.walkers.app;

import com.peldetro.walkers.app.api.MainApi;
import com.peldetro.walkers.main.partnership.PartnershipRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePartnershipsRepositoryFactory implements Factory<PartnershipRepository> {
  private final Provider<MainApi> mainApiProvider;

  public AppModule_ProvidePartnershipsRepositoryFactory(Provider<MainApi> mainApiProvider) {
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public PartnershipRepository get() {
    // The provider is asked for a MainApi on every request, so this factory keeps no repository
    // between calls.
    return providePartnershipsRepository(mainApiProvider.get());
  }

  /**
   * create() just wraps the provider; no api is resolved at this point.
   */
  public static AppModule_ProvidePartnershipsRepositoryFactory create(
      Provider<MainApi> mainApiProvider) {
    return new AppModule_ProvidePartnershipsRepositoryFactory(mainApiProvider);
  }

  public static PartnershipRepository providePartnershipsRepository(MainApi mainApi) {
    // Converts a null from the module into a NullPointerException rather than handing it out.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePartnershipsRepository(mainApi));
  }
}

/*
 * Dagger factory for AuthRepository, combining an AuthApi and a TokenStorage: get() pulls one of
 * each from its provider and passes them to AppModule.provideLoginRepository.
 */
package com.peldetro.walkers.app;

import com.peldetro.walkers.app.api.AuthApi;
import com.peldetro.walkers.authentication.AuthRepository;
import com.peldetro.walkers.authentication.TokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLoginRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<AuthApi> authApiProvider;

  /**
   * Despite the data-source name, this provider yields the TokenStorage that the module method
   * receives as its second argument.
   */
  private final Provider<TokenStorage> tokenDataSourceProvider;

  public AppModule_ProvideLoginRepositoryFactory(Provider<AuthApi> authApiProvider,
      Provider<TokenStorage> tokenDataSourceProvider) {
    this.authApiProvider = authApiProvider;
    this.tokenDataSourceProvider = tokenDataSourceProvider;
  }

  @Override
  public AuthRepository get() {
    // Both dependencies are requested on every call, api first and storage second, in the module
    // method's parameter order.
    return provideLoginRepository(authApiProvider.get(), tokenDataSourceProvider.get());
  }

  /**
   * Only stores the providers; resolution waits until get().
   */
  public static AppModule_ProvideLoginRepositoryFactory create(Provider<AuthApi> authApiProvider,
      Provider<TokenStorage> tokenDataSourceProvider) {
    return new AppModule_ProvideLoginRepositoryFactory(authApiProvider, tokenDataSourceProvider);
  }

  public static AuthRepository provideLoginRepository(AuthApi authApi,
      TokenStorage tokenDataSource) {
    // A null repository from the module causes a NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLoginRepository(authApi, tokenDataSource));
  }
}

/*
 * Supplies TokenAuthenticator objects to Dagger from two providers, one for AuthRepository and one
 * for LogoutUseCase. get() reads both providers at call time and passes the results to
 * newInstance, so every call constructs a new authenticator. create() only wraps the providers in
 * a factory, and newInstance() serves callers that already hold both dependencies.
 */
package com.peldetro.walkers.app.api;

import com.peldetro.walkers.app.domain.LogoutUseCase;
import com.peldetro.walkers.authentication.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenAuthenticator_Factory implements Factory<TokenAuthenticator> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  public TokenAuthenticator_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // Java evaluates arguments left to right, so the AuthRepository provider is read before the
    // LogoutUseCase provider.
    return newInstance(authRepositoryProvider.get(), logoutUseCaseProvider.get());
  }

  public static TokenAuthenticator_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new TokenAuthenticator_Factory(authRepositoryProvider, logoutUseCaseProvider);
  }

  public static TokenAuthenticator newInstance(AuthRepository authRepository,
      LogoutUseCase logoutUseCase) {
    return new TokenAuthenticator(authRepository, logoutUseCase);
  }
}

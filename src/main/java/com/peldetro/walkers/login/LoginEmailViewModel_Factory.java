/*
 * Dagger factory that builds a LoginEmailViewModel from a provider of UserLoginUseCase. Each get
 * call asks the provider for a value and passes it to newInstance, which calls the constructor
 * directly. create is the static entry that wraps a provider in a new factory.
 */
package com.peldetro.walkers.login;

import com.peldetro.walkers.app.domain.UserLoginUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginEmailViewModel_Factory implements Factory<LoginEmailViewModel> {
  private final Provider<UserLoginUseCase> loginUseCaseProvider;

  public LoginEmailViewModel_Factory(Provider<UserLoginUseCase> loginUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public LoginEmailViewModel get() {
    return newInstance(loginUseCaseProvider.get());
  }

  public static LoginEmailViewModel_Factory create(
      Provider<UserLoginUseCase> loginUseCaseProvider) {
    return new LoginEmailViewModel_Factory(loginUseCaseProvider);
  }

  public static LoginEmailViewModel newInstance(UserLoginUseCase loginUseCase) {
    return new LoginEmailViewModel(loginUseCase);
  }
}

/*
 * Creates SplashViewModel objects for Dagger from a provider of UserLoginUseCase. Each get call
 * fetches a use case from the provider and passes it to the view model's constructor.
 */
package com.peldetro.walkers.splash;

import com.peldetro.walkers.app.domain.UserLoginUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<UserLoginUseCase> loginUseCaseProvider;

  public SplashViewModel_Factory(Provider<UserLoginUseCase> loginUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public SplashViewModel get() {
    return newInstance(loginUseCaseProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<UserLoginUseCase> loginUseCaseProvider) {
    return new SplashViewModel_Factory(loginUseCaseProvider);
  }

  /**
   * The static path for building a SplashViewModel from an existing use case, without going
   * through the provider.
   */
  public static SplashViewModel newInstance(UserLoginUseCase loginUseCase) {
    return new SplashViewModel(loginUseCase);
  }
}

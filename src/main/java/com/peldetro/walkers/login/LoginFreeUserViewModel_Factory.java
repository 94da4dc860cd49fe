/*
 * Dagger factory for LoginFreeUserViewModel, whose only dependency is an AuthApi. Each get call
 * asks the provider for an AuthApi and forwards it to newInstance, which invokes the constructor.
 * create wraps a provider in a new factory.
 */
package com.peldetro.walkers.login;

import com.peldetro.walkers.app.api.AuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginFreeUserViewModel_Factory implements Factory<LoginFreeUserViewModel> {
  private final Provider<AuthApi> authApiProvider;

  public LoginFreeUserViewModel_Factory(Provider<AuthApi> authApiProvider) {
    this.authApiProvider = authApiProvider;
  }

  @Override
  public LoginFreeUserViewModel get() {
    return newInstance(authApiProvider.get());
  }

  public static LoginFreeUserViewModel_Factory create(Provider<AuthApi> authApiProvider) {
    return new LoginFreeUserViewModel_Factory(authApiProvider);
  }

  public static LoginFreeUserViewModel newInstance(AuthApi authApi) {
    return new LoginFreeUserViewModel(authApi);
  }
}

/*
 * Creates ReferListViewModel objects for Dagger. On every get call it asks its only provider for
 * an AuthApi and passes that AuthApi to the constructor.
 */
package com.peldetro.walkers.refer;

import com.peldetro.walkers.app.api.AuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReferListViewModel_Factory implements Factory<ReferListViewModel> {
  private final Provider<AuthApi> authApiProvider;

  public ReferListViewModel_Factory(Provider<AuthApi> authApiProvider) {
    this.authApiProvider = authApiProvider;
  }

  @Override
  public ReferListViewModel get() {
    return newInstance(authApiProvider.get());
  }

  public static ReferListViewModel_Factory create(Provider<AuthApi> authApiProvider) {
    return new ReferListViewModel_Factory(authApiProvider);
  }

  /**
   * Builds the view model directly when an AuthApi is already at hand, skipping the provider.
   */
  public static ReferListViewModel newInstance(AuthApi authApi) {
    return new ReferListViewModel(authApi);
  }
}

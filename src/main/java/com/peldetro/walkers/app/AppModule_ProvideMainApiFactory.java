/*
 * Dagger factory for MainApi: get() obtains a TokenAuthenticator and a TokenInterceptor from their
 * providers and passes both to AppModule.provideMainApi, which builds the api from them.
 */
package com.peldetro.walkers.app;

import com.peldetro.walkers.app.api.MainApi;
import com.peldetro.walkers.app.api.TokenAuthenticator;
import com.peldetro.walkers.app.api.TokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMainApiFactory implements Factory<MainApi> {
  /**
   * Supplies the authenticator that becomes the first argument of provideMainApi.
   */
  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  /**
   * Supplies the interceptor that becomes the second argument of provideMainApi.
   */
  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  public AppModule_ProvideMainApiFactory(Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider) {
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
  }

  @Override
  public MainApi get() {
    // Both token helpers are fetched on each call, so the factory builds nothing ahead of time;
    // the order authenticator then interceptor follows the module method's signature.
    return provideMainApi(tokenAuthenticatorProvider.get(), tokenInterceptorProvider.get());
  }

  public static AppModule_ProvideMainApiFactory create(
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider) {
    return new AppModule_ProvideMainApiFactory(tokenAuthenticatorProvider, tokenInterceptorProvider);
  }

  public static MainApi provideMainApi(TokenAuthenticator tokenAuthenticator,
      TokenInterceptor tokenInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // downstream factories that need a MainApi never receive null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMainApi(tokenAuthenticator, tokenInterceptor));
  }
}

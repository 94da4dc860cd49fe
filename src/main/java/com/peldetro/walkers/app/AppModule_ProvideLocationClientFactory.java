/*
 * Dagger factory for WalkerLocationClient: it keeps a Provider of Android Context, and each get()
 * pulls a Context and passes it to AppModule.provideLocationClient.
 */
package com.peldetro.walkers.app;

import android.content.Context;

import com.peldetro.walkers.walkservice.data.WalkerLocationClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationClientFactory implements Factory<WalkerLocationClient> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocationClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WalkerLocationClient get() {
    // The Context is fetched per call, so the factory holds no Context itself between requests.
    return provideLocationClient(contextProvider.get());
  }

  public static AppModule_ProvideLocationClientFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideLocationClientFactory(contextProvider);
  }

  public static WalkerLocationClient provideLocationClient(Context context) {
    // Throws a NullPointerException if the module gives back null rather than a client.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocationClient(context));
  }
}

/*
 * Dagger factory for WalkerStepsClient: it keeps a Provider of Android Context, and each get()
 * obtains a Context and passes it to AppModule.provideStepsClient.
 */
package com.peldetro.walkers.app;

import android.content.Context;

import com.peldetro.walkers.walkservice.data.WalkerStepsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideStepsClientFactory implements Factory<WalkerStepsClient> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideStepsClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WalkerStepsClient get() {
    // The Context is requested per call instead of being held by the factory.
    return provideStepsClient(contextProvider.get());
  }

  public static AppModule_ProvideStepsClientFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideStepsClientFactory(contextProvider);
  }

  public static WalkerStepsClient provideStepsClient(Context context) {
    // Throws a NullPointerException if the module returns null instead of a steps client.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStepsClient(context));
  }
}

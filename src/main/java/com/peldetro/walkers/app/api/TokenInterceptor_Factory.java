package com.peldetro.walkers.app.api;

import dagger.internal.Factory;

public final class TokenInterceptor_Factory implements Factory<TokenInterceptor> {
  @Override
  public TokenInterceptor get() {
    return newInstance();
  }

  public static TokenInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TokenInterceptor newInstance() {
    return new TokenInterceptor();
  }

  private static final class InstanceHolder {
    private static final TokenInterceptor_Factory INSTANCE = new TokenInterceptor_Factory();
  }
}

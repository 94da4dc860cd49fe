/*
 * Dagger factory returning the PartnershipViewModel key from its KeyModule, failing on null; get
 * simply calls provide.
 */
package com.peldetro.walkers.main.partnership;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PartnershipViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PartnershipViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PartnershipViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the one instance that create hands out is built when the holder class first
   * loads, which is thread-safe.
   */
  private static final class InstanceHolder {
    private static final PartnershipViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PartnershipViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

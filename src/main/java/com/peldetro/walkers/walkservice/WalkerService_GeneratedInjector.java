/*
 * Declares a single method that supplies a WalkerService with its injected dependencies.
 */
package com.peldetro.walkers.walkservice;

public interface WalkerService_GeneratedInjector {
  void injectWalkerService(WalkerService walkerService);
}

/*
 * Declares the method ServiceC implements to inject a CloudMessagingService.
 */
package com.peldetro.walkers.app;

public interface CloudMessagingService_GeneratedInjector {
  void injectCloudMessagingService(CloudMessagingService cloudMessagingService);
}

/*
 * The injector contract that Hilt_LogoutDialog casts its component to, so it can inject
 * LogoutDialog's fields.
 */
package com.peldetro.walkers;

public interface LogoutDialog_GeneratedInjector {
  void injectLogoutDialog(LogoutDialog logoutDialog);
}

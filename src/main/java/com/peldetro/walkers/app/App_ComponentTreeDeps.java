/*
 * Empty marker type with no fields or methods.
 */
package com.peldetro.walkers.app;

public final class App_ComponentTreeDeps {
}

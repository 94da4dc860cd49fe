/*
 * Registers TasksViewModel with Hilt's view-model lookup through two modules. BindsModule puts the
 * view model into a ViewModel map under its fully qualified class name. KeyModule adds that same
 * name to a string key set, so both entries name the same class.
 */
package com.peldetro.walkers.main.tasks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TasksViewModel_HiltModules {
  /**
   * The private constructor stops instantiation, since the outer class only groups the two
   * modules.
   */
  private TasksViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.peldetro.walkers.main.tasks.TasksViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(TasksViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must stay identical to the @StringKey value in BindsModule.
      return "com.peldetro.walkers.main.tasks.TasksViewModel";
    }
  }
}

/*
 * Declares a single method that supplies a TasksFragment with its injected dependencies.
 */
package com.peldetro.walkers.main.tasks;

public interface TasksFragment_GeneratedInjector {
  void injectTasksFragment(TasksFragment tasksFragment);
}

/*
 * Declares one method that takes a TasksFragment to inject into.
 */
package com.torvania.app.fragments.timeline;

public interface TasksFragmentInjector {
  void injectTasksFragment(TasksFragment fragment);
}

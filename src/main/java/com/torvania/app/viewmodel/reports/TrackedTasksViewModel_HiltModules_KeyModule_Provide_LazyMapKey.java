/*
 * Holds TrackedTasksViewModel's qualified class name as a string, and a field typed to that class.
 */
package com.torvania.app.viewmodel.reports;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class TrackedTasksViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torvania.app.viewmodel.reports.TrackedTasksViewModel";

  static TrackedTasksViewModel keepFieldType;
}

/*
 * Holds TrackedProjectsViewModel's qualified class name as a string, and a field typed to that
 * class.
 */
package com.torvania.app.viewmodel.reports;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class TrackedProjectsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torvania.app.viewmodel.reports.TrackedProjectsViewModel";

  static TrackedProjectsViewModel keepFieldType;
}

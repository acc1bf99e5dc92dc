/*
 * Holds the key-set side's string class key for ReportPeriodViewModel, matching the binds-side
 * holder.
 */
package com.torvania.app.viewmodel.reports;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProjectsCalendarViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torvania.app.viewmodel.reports.f";

  static ReportPeriodViewModel keepFieldType;
}

/*
 * Holds the key-set side's string class key for FirstRecordViewModel, the same string as the
 * binds-side holder.
 */
package com.torvania.app.viewmodel.reports;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FirstRecordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torvania.app.viewmodel.reports.FirstRecordViewModel";

  static FirstRecordViewModel keepFieldType;
}

/*
 * Holds the string class key for the FirstRecordViewModel map binding; keepFieldType is declared
 * only for its type.
 */
package com.torvania.app.viewmodel.reports;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FirstRecordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.torvania.app.viewmodel.reports.FirstRecordViewModel";

  static FirstRecordViewModel keepFieldType;
}

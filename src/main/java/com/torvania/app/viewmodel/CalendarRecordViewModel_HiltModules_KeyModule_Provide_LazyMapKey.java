/*
 * Stores lazyClassKeyName as KeyModule's string key and keepFieldType, a static field typed e_2.
 */
package com.torvania.app.viewmodel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CalendarRecordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static e_2 keepFieldType;

  public static String lazyClassKeyName = "com.torvania.app.viewmodel.e";
}

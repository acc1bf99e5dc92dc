/*
 * Holds the string key lazyClassKeyName for KeyModule's entry, along with keepFieldType, a static
 * field typed a_2.
 */
package com.torvania.app.viewmodel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AnalyticsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static a_2 keepFieldType;

  public static String lazyClassKeyName = "com.torvania.app.viewmodel.a";
}

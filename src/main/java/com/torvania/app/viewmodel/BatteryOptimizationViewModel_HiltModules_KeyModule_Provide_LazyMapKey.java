/*
 * Holds lazyClassKeyName, the string key for KeyModule's entry, and keepFieldType, a static field
 * typed BatteryOptimizationViewModel2.
 */
package com.torvania.app.viewmodel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BatteryOptimizationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BatteryOptimizationViewModel2 keepFieldType;

  public static String lazyClassKeyName = "com.torvania.app.viewmodel.d";
}

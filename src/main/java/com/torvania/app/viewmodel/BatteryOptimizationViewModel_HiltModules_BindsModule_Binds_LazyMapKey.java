/*
 * Holds lazyClassKeyName, the string map key for the Binds entry, and keepFieldType, a static
 * field typed BatteryOptimizationViewModel2.
 */
package com.torvania.app.viewmodel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BatteryOptimizationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BatteryOptimizationViewModel2 keepFieldType;

  public static String lazyClassKeyName = "com.torvania.app.viewmodel.d";
}

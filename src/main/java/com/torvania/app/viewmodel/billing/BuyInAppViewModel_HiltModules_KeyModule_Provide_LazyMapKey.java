/*
 * Holds the view model's key name string, the same one the BindsModule counterpart holds.
 */
package com.torvania.app.viewmodel.billing;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BuyInAppViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BuyInAppViewModel keepFieldType;
  public static String lazyClassKeyName = "com.torvania.app.viewmodel.billing.b";
}

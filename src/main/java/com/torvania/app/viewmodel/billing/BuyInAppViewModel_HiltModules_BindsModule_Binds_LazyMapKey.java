/*
 * Holds the key name string for the view model's map entry, the same as in the KeyModule
 * counterpart.
 */
package com.torvania.app.viewmodel.billing;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BuyInAppViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BuyInAppViewModel keepFieldType;
  public static String lazyClassKeyName = "com.torvania.app.viewmodel.billing.b";
}

/*
 * Holds the key name string for the view model's map entry, the same as in its KeyModule
 * counterpart.
 */
package com.torvania.app.viewmodel.billing;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DiagnosticPurchasesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DiagnosticPurchasesViewModel keepFieldType;
  public static String lazyClassKeyName = "com.torvania.app.viewmodel.billing.d";
}

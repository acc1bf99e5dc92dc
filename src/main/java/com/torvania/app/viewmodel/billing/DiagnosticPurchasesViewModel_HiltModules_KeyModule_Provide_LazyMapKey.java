/*
 * Holds the view model's key name string, the same one that its BindsModule counterpart holds.
 */
package com.torvania.app.viewmodel.billing;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DiagnosticPurchasesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DiagnosticPurchasesViewModel keepFieldType;
  public static String lazyClassKeyName = "com.torvania.app.viewmodel.billing.d";
}

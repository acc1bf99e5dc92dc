/*
 * Holds the key-set side's string class key for CustomerCareViewModel, equal to the one used by
 * the binds-side holder.
 */
package com.torvania.app.viewmodel.customercare;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CustomerCareViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torvania.app.viewmodel.customercare.a";

  static CustomerCareViewModel keepFieldType;
}

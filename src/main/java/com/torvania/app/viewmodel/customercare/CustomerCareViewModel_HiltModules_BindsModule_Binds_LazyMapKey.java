/*
 * Holds the string class key for the CustomerCareViewModel map binding; keepFieldType is declared
 * only for its type.
 */
package com.torvania.app.viewmodel.customercare;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CustomerCareViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.torvania.app.viewmodel.customercare.a";

  static CustomerCareViewModel keepFieldType;
}

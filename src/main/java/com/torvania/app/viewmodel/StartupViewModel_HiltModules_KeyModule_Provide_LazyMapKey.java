/*
 * Key name text for the StorageViewModel key set entry, equal to the BindsModule holder's value.
 */
package com.torvania.app.viewmodel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class StartupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torvania.app.viewmodel.z";

  static StorageViewModel keepFieldType;
}

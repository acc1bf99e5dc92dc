/*
 * Key name text for the binding, with the field typed as StorageViewModel to tie the two together.
 */
package com.torvania.app.viewmodel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class StartupViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.torvania.app.viewmodel.z";

  static StorageViewModel keepFieldType;
}

/*
 * Keeps lazyClassKeyName as the string key for KeyModule's entry, plus keepFieldType, a static
 * field typed BackupSettingsViewModel.
 */
package com.torvania.app.viewmodel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BackupRestoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BackupSettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.torvania.app.viewmodel.c";
}

/*
 * Keeps lazyClassKeyName as KeyModule's string key and keepFieldType, a static field typed g_2.
 */
package com.torvania.app.viewmodel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CreateProjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static g_2 keepFieldType;

  public static String lazyClassKeyName = "com.torvania.app.viewmodel.g";
}

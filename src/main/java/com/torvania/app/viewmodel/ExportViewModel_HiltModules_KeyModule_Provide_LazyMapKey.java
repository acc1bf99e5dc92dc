/*
 * Holds lazyClassKeyName as KeyModule's string key and keepFieldType, a static field typed j_2.
 */
package com.torvania.app.viewmodel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ExportViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static j_2 keepFieldType;

  public static String lazyClassKeyName = "com.torvania.app.viewmodel.j";
}

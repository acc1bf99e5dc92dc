/*
 * Keeps lazyClassKeyName, KeyModule's string key, and keepFieldType, a static field typed
 * GoalHistoryViewModel.
 */
package com.torvania.app.viewmodel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class GoalHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static GoalHistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.torvania.app.viewmodel.k";
}

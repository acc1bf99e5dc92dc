/*
 * Holds the key-set side's string class key for CreateGoalViewModel, the same string as the
 * binds-side holder.
 */
package com.torvania.app.viewmodel.goals;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CreateGoalViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torvania.app.viewmodel.goals.a";

  static CreateGoalViewModel keepFieldType;
}

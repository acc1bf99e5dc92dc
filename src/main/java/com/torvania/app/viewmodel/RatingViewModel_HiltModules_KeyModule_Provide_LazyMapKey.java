/*
 * Holds the key name text for one view model map entry, typed against RatingViewModel.
 */
package com.torvania.app.viewmodel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class RatingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torvania.app.viewmodel.v";

  static RatingViewModel keepFieldType;
}

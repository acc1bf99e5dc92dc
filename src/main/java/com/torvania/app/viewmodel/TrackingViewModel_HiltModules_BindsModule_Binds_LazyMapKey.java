/*
 * Key name text for the ActiveTrackingViewModel binding, identical to the value in the KeyModule
 * holder.
 */
package com.torvania.app.viewmodel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class TrackingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.torvania.app.viewmodel.f0";

  static ActiveTrackingViewModel keepFieldType;
}

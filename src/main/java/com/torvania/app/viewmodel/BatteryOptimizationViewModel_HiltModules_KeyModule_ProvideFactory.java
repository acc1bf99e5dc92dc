/*
 * Serves KeyModule's boolean through a dagger.internal.Factory. Both get and the static provide
 * call KeyModule.provide, and create always returns the one instance that InstanceHolder creates.
 */
package com.torvania.app.viewmodel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BatteryOptimizationViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BatteryOptimizationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BatteryOptimizationViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The class-loading rules give a single instance, created on first access from create.
     */
    static final BatteryOptimizationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BatteryOptimizationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

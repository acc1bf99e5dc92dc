/*
 * Exposes KeyModule's boolean as a factory. Both get and the static provide delegate to
 * KeyModule.provide, and create hands back one shared instance.
 */
package com.torvania.app.viewmodel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AnalyticsViewModel_HiltModules_KeyModule_ProvideFactory implements di.BindingFactory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AnalyticsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AnalyticsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * InstanceHolder's first load, on the first create call, builds this single instance.
     */
    static final AnalyticsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AnalyticsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

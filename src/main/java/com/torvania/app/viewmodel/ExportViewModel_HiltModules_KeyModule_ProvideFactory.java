/*
 * Serves KeyModule's boolean through a di.BindingFactory. Both get and the static provide forward
 * to KeyModule.provide, and create returns the shared InstanceHolder instance.
 */
package com.torvania.app.viewmodel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ExportViewModel_HiltModules_KeyModule_ProvideFactory implements di.BindingFactory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExportViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * A single instance, built when create first loads InstanceHolder.
     */
    static final ExportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExportViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

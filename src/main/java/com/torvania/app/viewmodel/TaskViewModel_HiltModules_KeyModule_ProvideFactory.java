/*
 * Wraps the TaskViewModel key flag as a Factory<Boolean>: get() boxes provide(), which forwards to
 * KeyModule.provide() and so always yields true.
 */
package com.torvania.app.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class TaskViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TaskViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TaskViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded on first use by create(), so the JVM builds the single INSTANCE lazily.
   */
  public static final class InstanceHolder {
    static final TaskViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaskViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}

/*
 * Supplies KeyModule's true flag for TrackedTasksViewModel as a boxed Boolean through Dagger's
 * Factory; create returns one shared instance, built when the nested InstanceHolder is first
 * loaded.
 */
package com.torvania.app.viewmodel.reports;

import dagger.internal.DaggerGenerated;

import dagger.internal.Factory;

@DaggerGenerated
public final class TrackedTasksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TrackedTasksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates so that factory and module give the same value.
    return TrackedTasksViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final TrackedTasksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrackedTasksViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

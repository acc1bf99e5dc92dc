/*
 * Wraps the RecordListViewModel key flag as a Factory<Boolean>: because KeyModule.provide()
 * returns true, get() always yields Boolean.TRUE, and create() returns one lazily built shared
 * instance.
 */
package com.torvania.app.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class RecordListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RecordListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecordListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded on the first create() call, so INSTANCE is built once.
   */
  public static final class InstanceHolder {
    static final RecordListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecordListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}

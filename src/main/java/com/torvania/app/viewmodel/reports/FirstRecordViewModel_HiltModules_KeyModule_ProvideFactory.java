/*
 * Factory for FirstRecordViewModel's key-set entry: get() boxes provide(), which returns
 * KeyModule.provide() and so true, and create() returns a single shared instance.
 */
package com.torvania.app.viewmodel.reports;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FirstRecordViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FirstRecordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FirstRecordViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE on the first use of this holder, which is the first create() call.
   */
  public static final class InstanceHolder {
    static final FirstRecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FirstRecordViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

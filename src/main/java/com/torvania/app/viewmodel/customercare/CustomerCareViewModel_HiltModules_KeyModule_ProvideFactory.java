/*
 * Factory for CustomerCareViewModel's key-set entry: get() boxes provide(), which forwards to
 * KeyModule.provide() and so yields true, and create() returns one shared instance.
 */
package com.torvania.app.viewmodel.customercare;

import dagger.internal.DaggerGenerated;

import dagger.internal.Factory;

@DaggerGenerated
public final class CustomerCareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomerCareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomerCareViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE when InstanceHolder is first touched, so the shared factory is created
   * on the first create() call.
   */
  public static final class InstanceHolder {
    static final CustomerCareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomerCareViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

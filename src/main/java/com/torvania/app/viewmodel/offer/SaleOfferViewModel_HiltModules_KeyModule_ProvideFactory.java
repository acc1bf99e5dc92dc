/*
 * Factory for SaleOfferViewModel's key-set entry: get() boxes provide(), which forwards to
 * KeyModule.provide() and so yields true, and create() returns one shared instance.
 */
package com.torvania.app.viewmodel.offer;

import dagger.internal.DaggerGenerated;

import dagger.internal.Factory;

@DaggerGenerated
public final class SaleOfferViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SaleOfferViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SaleOfferViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE when this holder is first loaded, that is, on the first create()
   * call.
   */
  public static final class InstanceHolder {
    static final SaleOfferViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SaleOfferViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

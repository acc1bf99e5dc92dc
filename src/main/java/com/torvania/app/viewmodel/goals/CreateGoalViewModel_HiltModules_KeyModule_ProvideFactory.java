/*
 * Factory for CreateGoalViewModel's key-set entry: get() boxes provide(), which returns
 * KeyModule.provide() and so true, and create() hands out a single shared factory.
 */
package com.torvania.app.viewmodel.goals;

import dagger.internal.DaggerGenerated;

import dagger.internal.Factory;

@DaggerGenerated
public final class CreateGoalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreateGoalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreateGoalViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built by the JVM when this holder class is first used, which happens on the first
   * create() call.
   */
  public static final class InstanceHolder {
    static final CreateGoalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateGoalViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

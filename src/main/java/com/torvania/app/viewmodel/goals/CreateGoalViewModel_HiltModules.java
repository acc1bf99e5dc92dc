/*
 * Groups the two Hilt entries for CreateGoalViewModel: BindsModule binds it into the view-model
 * map, and KeyModule adds its key to the key set. Neither nested class can be instantiated.
 */
package com.torvania.app.viewmodel.goals;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class CreateGoalViewModel_HiltModules {
  private CreateGoalViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(CreateGoalViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

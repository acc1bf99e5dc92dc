/*
 * Registers TrackedProjectsViewModel with Hilt: BindsModule maps it as a ViewModel, and KeyModule
 * adds it to the key set by returning true.
 */
package com.torvania.app.viewmodel.reports;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class TrackedProjectsViewModel_HiltModules {
  /**
   * Private constructors stop these holder classes from being instantiated.
   */
  private TrackedProjectsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(TrackedProjectsViewModel vm);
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

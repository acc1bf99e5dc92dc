/*
 * Registers StorageViewModel with Hilt's view model map: BindsModule exposes that type as a
 * ViewModel, and KeyModule contributes its class key by always returning true.
 */
package com.torvania.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class StartupViewModel_HiltModules {
  private StartupViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    @HiltViewModelMap
    public abstract ViewModel binds(StorageViewModel input);
  }

  public static final class KeyModule {
    private KeyModule() {}

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Declares two Hilt modules for BackupSettingsViewModel. BindsModule binds it into the
 * @HiltViewModelMap ViewModel map, and KeyModule's provide contributes a marker to the matching
 * KeySet.
 */
package com.torvania.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class BackupRestoreViewModel_HiltModules {
  private BackupRestoreViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(BackupSettingsViewModel vm);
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

/*
 * Groups the two Hilt entries for CustomerCareViewModel: BindsModule binds the view model into
 * Hilt's view-model map, and KeyModule adds its key to the key set. Private constructors stop
 * either nested class from being instantiated.
 */
package com.torvania.app.viewmodel.customercare;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class CustomerCareViewModel_HiltModules {
  private CustomerCareViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(CustomerCareViewModel vm);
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

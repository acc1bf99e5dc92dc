/*
 * Groups the two Hilt entries for SaleOfferViewModel: BindsModule binds it into the view-model
 * map, and KeyModule contributes its key to the key set. Neither class can be instantiated.
 */
package com.torvania.app.viewmodel.offer;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class SaleOfferViewModel_HiltModules {
  private SaleOfferViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(SaleOfferViewModel vm);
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

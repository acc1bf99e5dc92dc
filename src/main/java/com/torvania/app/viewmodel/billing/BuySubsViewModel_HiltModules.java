/*
 * Registers the view model with Hilt: BindsModule binds it as a ViewModel into the view model map,
 * and KeyModule adds its class key to the key set by returning true.
 */
package com.torvania.app.viewmodel.billing;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class BuySubsViewModel_HiltModules {

    public abstract static class BindsModule {
        @HiltViewModelMap
        public abstract ViewModel binds(BuySubsViewModel vm);

        private BindsModule() {
        }
    }

    public static final class KeyModule {
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }

        private KeyModule() {
        }
    }

    private BuySubsViewModel_HiltModules() {
    }
}

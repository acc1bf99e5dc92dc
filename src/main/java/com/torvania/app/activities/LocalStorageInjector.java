/*
 * Static helper that stores a LocalStorage in a BaseActivity's mLocalStorage field, replacing any
 * earlier value.
 */
package com.torvania.app.activities;

import com.torvania.framework.localstorage.LocalStorage;

public abstract class LocalStorageInjector {

    public static void injectLocalStorage(BaseActivity baseActivity, LocalStorage localStorage) {
        baseActivity.mLocalStorage = localStorage;
    }
}

/*
 * Declares the single call through which a component injects a
 * RequestNotificationPermissionFragment.
 */
package com.torvania.app.fragments.settings;

public interface RequestNotificationPermissionFragmentInjector {
    void injectRequestNotificationPermissionFragment(RequestNotificationPermissionFragment requestNotificationPermissionFragment);
}

/*
 * Declares one method, injectStartupActivityLand, that takes a StartupActivityLand instance.
 */
package com.torvania.app.activities;

public interface StartupActivityLandInjector {
    void injectStartupActivityLand(StartupActivityLand activity);
}

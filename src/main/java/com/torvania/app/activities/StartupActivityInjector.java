/*
 * Declares one method, injectStartupActivity, that takes a StartupActivity instance.
 */
package com.torvania.app.activities;

public interface StartupActivityInjector {
    void injectStartupActivity(StartupActivity activity);
}

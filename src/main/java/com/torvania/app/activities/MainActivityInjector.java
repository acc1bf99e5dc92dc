/*
 * Declares one method, injectMainActivity, that takes a MainActivity instance.
 */
package com.torvania.app.activities;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}

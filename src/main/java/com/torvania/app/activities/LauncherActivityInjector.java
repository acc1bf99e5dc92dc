/*
 * Single-method contract that an implementer calls with a LauncherActivity.
 */
package com.torvania.app.activities;

public interface LauncherActivityInjector {

    void injectLauncherActivity(LauncherActivity launcherActivity);
}

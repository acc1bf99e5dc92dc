/*
 * Declares one method, injectMainActivityLand, that takes a MainActivityLand instance.
 */
package com.torvania.app.activities;

public interface MainActivityLandInjector {
    void injectMainActivityLand(MainActivityLand activity);
}

/*
 * Declares the single call through which a component injects a RestoreFragment.
 */
package com.torvania.app.fragments.settings;

public interface RestoreFragmentInjector {
    void injectRestoreFragment(RestoreFragment restoreFragment);
}

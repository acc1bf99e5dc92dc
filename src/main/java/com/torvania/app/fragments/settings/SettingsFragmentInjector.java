/*
 * Declares one method that implementers use to inject a SettingsFragment.
 */
package com.torvania.app.fragments.settings;

public interface SettingsFragmentInjector {

    void injectSettingsFragment(SettingsFragment fr);

}

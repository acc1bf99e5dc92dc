/*
 * Declares one method that implementers use to inject a StartupUsageAndReportsFragment.
 */
package com.torvania.app.fragments.settings;

public interface StartupUsageInjector {

    void injectStartupUsageAndReportsFragment(StartupUsageAndReportsFragment fr);

}

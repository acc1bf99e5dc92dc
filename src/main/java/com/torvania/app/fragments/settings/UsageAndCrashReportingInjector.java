/*
 * Declares one method that implementers use to inject a UsageAndCrashReportingFragment.
 */
package com.torvania.app.fragments.settings;

public interface UsageAndCrashReportingInjector {

    void injectUsageAndCrashReportingFragment(UsageAndCrashReportingFragment fr);

}

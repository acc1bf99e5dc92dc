/*
 * Declares one method that receives a ReportsFragment so that its dependencies can be injected.
 */
package com.torvania.app.fragments.reports;

public interface ReportsFragmentInjector {
    void injectReportsFragment(ReportsFragment reportsFragment);
}

/*
 * Declares the one method a component implements to inject dependencies into a
 * CustomerCareIssueFragment.
 */
package com.torvania.app.fragments.settings.customercare;

public interface CustomerCareIssueFragmentInjector {
    void injectCustomerCareIssueFragment(CustomerCareIssueFragment customerCareIssueFragment);
}

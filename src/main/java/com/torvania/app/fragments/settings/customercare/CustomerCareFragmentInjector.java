/*
 * Declares the one method a component implements to inject dependencies into a
 * CustomerCareFragment.
 */
package com.torvania.app.fragments.settings.customercare;

public interface CustomerCareFragmentInjector {
    void injectCustomerCareFragment(CustomerCareFragment customerCareFragment);
}

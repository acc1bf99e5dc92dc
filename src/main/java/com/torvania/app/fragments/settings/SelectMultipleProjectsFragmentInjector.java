/*
 * Declares one callback that receives a SelectMultipleProjectsFragment for injection.
 */
package com.torvania.app.fragments.settings;

public interface SelectMultipleProjectsFragmentInjector {
    void injectSelectMultipleProjectsFragment(SelectMultipleProjectsFragment selectMultipleProjectsFragment);
}

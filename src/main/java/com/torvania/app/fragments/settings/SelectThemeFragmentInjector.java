/*
 * Declares one callback that receives a SelectThemeFragment for injection.
 */
package com.torvania.app.fragments.settings;

public interface SelectThemeFragmentInjector {
    void injectSelectThemeFragment(SelectThemeFragment selectThemeFragment);
}

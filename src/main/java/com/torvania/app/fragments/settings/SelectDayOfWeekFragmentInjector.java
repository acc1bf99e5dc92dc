/*
 * Declares the single call through which a component injects a SelectDayOfWeekFragment.
 */
package com.torvania.app.fragments.settings;

public interface SelectDayOfWeekFragmentInjector {
    void injectSelectDayOfWeekFragment(SelectDayOfWeekFragment selectDayOfWeekFragment);
}

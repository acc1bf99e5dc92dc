/*
 * Declares the single injection call for a SelectTimerBottomSheetFragment.
 */
package com.torvania.app.fragments.timers;

public interface SelectTimerBottomSheetFragmentInjector {
    void injectSelectTimerBottomSheetFragment(SelectTimerBottomSheetFragment fragment);
}

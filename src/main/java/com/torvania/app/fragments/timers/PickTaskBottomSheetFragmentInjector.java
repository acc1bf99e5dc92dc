/*
 * Declares the single injection call for a PickTaskBottomSheetFragment.
 */
package com.torvania.app.fragments.timers;

public interface PickTaskBottomSheetFragmentInjector {
    void injectPickTaskBottomSheetFragment(PickTaskBottomSheetFragment fragment);
}

/*
 * Declares the single injection call for a SelectNumberBottomSheetFragment.
 */
package com.torvania.app.fragments.timers;

public interface SelectNumberBottomSheetFragmentInjector {
    void injectSelectNumberBottomSheetFragment(SelectNumberBottomSheetFragment fragment);
}

/*
 * Single-method contract that is handed a PickProjectBottomSheetFragment for injection.
 */
package com.torvania.app.fragments.timers;

public interface PickProjectBottomSheetInjector {
    void injectPickProjectBottomSheetFragment(PickProjectBottomSheetFragment fragment);
}

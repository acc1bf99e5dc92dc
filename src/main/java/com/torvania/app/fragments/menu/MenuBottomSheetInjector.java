/*
 * Declares the call that injects a MenuBottomSheetFragment's dependencies.
 */
package com.torvania.app.fragments.menu;

public interface MenuBottomSheetInjector {
    void injectMenuBottomSheetFragment(MenuBottomSheetFragment menuBottomSheetFragment);
}

/*
 * Runs a menu entry's navigation when its row is clicked, with the fragment in first and the
 * MenuItem in second. Index 0 hands the fragment's nav controller to the item's navAction, and any
 * other index hands it to clickListener. Both are the lambdas created in MenuBottomSheetFragment.
 */
package com.torvania.app.fragments.menu;

import android.view.View;

import app.ui.navigation.DebouncedClickListener;

public final class MenuClickListener implements DebouncedClickListener {

    // Selects which click action this instance performs
    public final int which;
    /**
     * Expected to be a MenuBottomSheetFragment; onSingleClick casts it without a check.
     */
    public final Object first;
    /**
     * Expected to be the MenuItem whose action runs.
     */
    public final Object second;

    public MenuClickListener(int i, Object obj, Object obj2) {
        this.which = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // app.ui.navigation.DebouncedClickListener
    public final void onSingleClick(View view) {
        int i = this.which;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            // Used for premium-only entries shown without premium; navAction must be non-null, and
            // only the timers entry sets it.
            case 0:
                ((MenuItem) obj).navAction.setNavController(((MenuBottomSheetFragment) obj2).findNavController());
                return;
            default:
                ((MenuItem) obj).clickListener.setNavController(((MenuBottomSheetFragment) obj2).findNavController());
                return;
        }
    }
}

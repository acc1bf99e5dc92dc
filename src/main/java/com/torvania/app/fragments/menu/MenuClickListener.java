package com.torvania.app.fragments.menu;

import android.app.Activity;
import android.view.View;

import com.torvania.app.components.views.actionbars.DefaultActionBar;

import app.ui.navigation.DebouncedClickListener;
import app.data.AppUtils;

/**
 * The meaning and types of first and second depend on which.
 */
public final class MenuClickListener implements DebouncedClickListener {

    // Selects which click action this instance performs
    public final int which;
    public final Object first;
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
            // The fragment is first and the MenuItem is second. navAction must be non-null, and
            // only the timers item sets one.
            case 0:
                ((MenuItem) obj).navAction.dispatch(((MenuBottomSheetFragment) obj2).findNavController());
                return;
            case 1:
                ((MenuItem) obj).clickListener.setNavController(((MenuBottomSheetFragment) obj2).findNavController());
                return;
            // first is a DefaultActionBar and second is an Activity. The keyboard is hidden before
            // back navigation.
            default:
                int i2 = DefaultActionBar.DEFAULT_FLAGS;
                AppUtils.hideKeyboard((DefaultActionBar) obj2);
                ((Activity) obj).onBackPressed();
                return;
        }
    }
}

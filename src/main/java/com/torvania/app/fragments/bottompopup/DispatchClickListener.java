/*
 * Routes a click by an integer kind. Kind 0 casts target to CardOptionsBottomSheetFragment and
 * argument to CardOptionItem, then calls onOptionClicked. Any other kind passes target, argument
 * and the clicked view to Snackbar.a.
 */
package com.torvania.app.fragments.bottompopup;

import android.view.View;

import com.torvania.app.components.views.bottomsheet.CardOptionItem;
import com.google.android.material.snackbar.Snackbar;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // Callers must pair kind with matching target and argument types; otherwise the casts
        // throw ClassCastException.
        switch(this.kind) {
            case 0:
                ((CardOptionsBottomSheetFragment) this.target).onOptionClicked((CardOptionItem) this.argument);
                return;
            default:
                Snackbar.a((Snackbar) this.target, (View.OnClickListener) this.argument, view);
                return;
        }
    }
}

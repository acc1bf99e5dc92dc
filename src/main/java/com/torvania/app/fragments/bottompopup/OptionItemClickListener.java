/*
 * Forwards a click to the owning OptionsBottomSheetFragment's onOptionClicked with the stored
 * item. The sheet uses kind 0 for ITEM rows, 1 for the action button and 2 for disabled rows
 * without a message.
 */
package com.torvania.app.fragments.bottompopup;

import android.view.View;

import com.torvania.app.components.views.bottomsheet.OptionItem;

public final class OptionItemClickListener implements View.OnClickListener {
    public final int kind;
    public final OptionsBottomSheetFragment fragment;
    public final OptionItem item;

    public OptionItemClickListener(OptionsBottomSheetFragment fragment, OptionItem item, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Every branch makes the same call, so kind does not change the result.
        switch(this.kind) {
            case 0:
                this.fragment.onOptionClicked(this.item);
                return;
            case 1:
                this.fragment.onOptionClicked(this.item);
                return;
            default:
                this.fragment.onOptionClicked(this.item);
                return;
        }
    }
}

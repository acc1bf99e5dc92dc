/*
 * Shows a long toast with an option item's message when its row is tapped.
 * OptionsBottomSheetFragment attaches it to DISABLED_ITEM rows that have a nonzero messageResId.
 */
package com.torvania.app.fragments.bottompopup;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torvania.app.components.views.bottomsheet.OptionItem;

public final class DisabledItemClickListener implements View.OnClickListener {
    public final OptionsBottomSheetFragment fragment;
    public final TextView textView;
    public final OptionItem item;

    public DisabledItemClickListener(OptionsBottomSheetFragment optionsBottomDialogFragment, TextView textView, OptionItem optionItem) {
        this.fragment = optionsBottomDialogFragment;
        this.textView = textView;
        this.item = optionItem;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        // The message string is resolved through the fragment, and the context comes from the
        // row's text view. Duration 1 equals Toast.LENGTH_LONG.
        Toast.makeText(this.textView.getContext(), fragment.getString(this.item.messageResId), 1).show();
    }
}

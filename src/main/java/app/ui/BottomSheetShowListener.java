/*
 * When the dialog is shown, opens its bottom sheet fully expanded and makes it skip the collapsed
 * state.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.torvania.app.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener
{
	public final Dialog dialog;

    public BottomSheetShowListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialog)
    {
        // Looks up the sheet in the stored dialog rather than the callback argument; the cast
        // requires that view to be a FrameLayout.
        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from((FrameLayout)this.dialog.findViewById(R.id.design_bottom_sheet));
        behavior.setSkipCollapsed(true);
        // 3 is BottomSheetBehavior.STATE_EXPANDED.
        behavior.setState(3);
    }
}

/*
 * Binds the number picker sheet's title, picker and save text into the fragment and clears them in
 * unbind.
 */
package com.torvania.app.fragments.timers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.shawnlin.numberpicker.NumberPicker;

public class SelectNumberBottomSheetFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses this to reject a second call.
     */
    private SelectNumberBottomSheetFragment target;

    public SelectNumberBottomSheetFragment_ViewBinding(SelectNumberBottomSheetFragment selectNumberBottomSheetFragment, View view) {
        this.target = selectNumberBottomSheetFragment;
        // All three ids must exist under view with the requested classes, or the lookup throws
        // IllegalStateException.
        selectNumberBottomSheetFragment.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        selectNumberBottomSheetFragment.npNumberPicker = Utils.findRequiredViewAsType(view, R.id.np_number_picker, "field 'npNumberPicker'", NumberPicker.class);
        selectNumberBottomSheetFragment.tvSaveBtn = Utils.findRequiredViewAsType(view, R.id.tv_save_btn, "field 'tvSaveBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectNumberBottomSheetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above catches any repeat call.
        this.target = null;

        target.tvTitle = null;
        target.npNumberPicker = null;
        target.tvSaveBtn = null;
    }
}

/*
 * Binds the timer sheet's hour picker, minute picker and save text into the fragment; unbind
 * releases them once.
 */
package com.torvania.app.fragments.timers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.shawnlin.numberpicker.NumberPicker;

public class SelectTimerBottomSheetFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind; null means the bindings were cleared.
     */
    private SelectTimerBottomSheetFragment target;

    public SelectTimerBottomSheetFragment_ViewBinding(SelectTimerBottomSheetFragment selectTimerBottomSheetFragment, View view) {
        this.target = selectTimerBottomSheetFragment;
        // Hours and minutes come from separate pickers with their own ids. Each lookup throws
        // IllegalStateException if its id is absent or the view is not a NumberPicker.
        selectTimerBottomSheetFragment.npHoursPicker = Utils.findRequiredViewAsType(view, R.id.np_hours_picker, "field 'npHoursPicker'", NumberPicker.class);
        selectTimerBottomSheetFragment.npMinutesPicker = Utils.findRequiredViewAsType(view, R.id.np_minutes_picker, "field 'npMinutesPicker'", NumberPicker.class);
        selectTimerBottomSheetFragment.tvSaveBtn = Utils.findRequiredViewAsType(view, R.id.tv_save_btn, "field 'tvSaveBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectTimerBottomSheetFragment selectTimerBottomSheetFragment = this.target;
        if (selectTimerBottomSheetFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so the null check above rejects later calls.
        this.target = null;
        selectTimerBottomSheetFragment.npHoursPicker = null;
        selectTimerBottomSheetFragment.npMinutesPicker = null;
        selectTimerBottomSheetFragment.tvSaveBtn = null;
    }
}

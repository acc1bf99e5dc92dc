package com.torvania.app.fragments.timers;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * Click handler of the timer sheets. Kind 2 is the duration sheet's save button: it hands the
 * picked hours and minutes back, under the keys the sheet reads them from, as
 * RESULT_SELECTED_TIMER and closes the sheet.
 */
public final class TimerFragmentClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public TimerFragmentClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                SelectTimerBottomSheetFragment sheet = (SelectTimerBottomSheetFragment) fragment;
                Bundle result = new Bundle();
                result.putInt("KEY_SELECTED_HOURS", ((NumberPicker) sheet.binding.a).getValue());
                result.putInt("KEY_SELECTED_MINUTES", ((NumberPicker) sheet.binding.b).getValue());
                sheet.getParentFragmentManager().setFragmentResult("RESULT_SELECTED_TIMER", result);
                sheet.findNavController().navigateUp();
                return;
            }
            default:
                return;
        }
    }
}

/*
 * Shows a bottom sheet with two number pickers and a save button for choosing a timer's hours and
 * minutes. onViewCreated finds each required child view and stops with an exception naming the
 * first one that is absent. It then builds the binding, sets both pickers from saved state or
 * fragment arguments, and attaches the save handler. onSaveInstanceState writes the picker values
 * back under the same keys, so it needs the binding that onViewCreated created.
 */
package com.torvania.app.fragments.timers;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.e0_2;

import com.torvania.app.R;
import com.shawnlin.numberpicker.NumberPicker;

import app.data.ViewFinder;

public class SelectTimerBottomSheetFragment extends Hilt_SelectTimerBottomSheetFragment {

    /**
     * Built once in onViewCreated from the hours picker, minutes picker and save button, in that
     * order.
     */
    public e0_2 binding;

    @Override
    public final int getLayout() {
        return R.layout.fragment_select_timer_bottom_sheet;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // These keys match the ones onViewCreated reads back after recreation.
        outState.putInt("KEY_SELECTED_HOURS", ((NumberPicker) binding.a).getValue());
        outState.putInt("KEY_SELECTED_MINUTES", ((NumberPicker) binding.b).getValue());
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Holds the id of the view being checked, so the exception below names the first lookup
        // that returned null; if the minutes picker is absent, for example, it still holds
        // np_minutes_picker.
        int missingId = R.id.ll_hours_container;
        // The two containers are only checked for presence and are not kept.
        if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_hours_container, view) != null) {
            missingId = R.id.ll_items_container;
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_items_container, view) != null) {
                missingId = R.id.np_hours_picker;
                NumberPicker hoursPicker = (NumberPicker) ViewFinder.findChildViewById(R.id.np_hours_picker, view);
                if (hoursPicker != null) {
                    missingId = R.id.np_minutes_picker;
                    NumberPicker minutesPicker = (NumberPicker) ViewFinder.findChildViewById(R.id.np_minutes_picker, view);
                    if (minutesPicker != null) {
                        missingId = R.id.tv_save_btn;
                        TextView saveButton = (TextView) ViewFinder.findChildViewById(R.id.tv_save_btn, view);
                        if (saveButton != null) {
                            LinearLayout root = (LinearLayout) view;
                            binding = new e0_2(hoursPicker, minutesPicker, saveButton);
                            // On first creation the values come from the fragment arguments; after
                            // recreation they come from saved state, so scrolled values survive. A
                            // missing key reads as 0 from a Bundle.
                            if (savedInstanceState == null) {
                                hoursPicker.setValue(getSafeArguments().getInt("KEY_SELECTED_HOURS"));
                                ((NumberPicker) binding.b).setValue(getSafeArguments().getInt("KEY_SELECTED_MINUTES"));
                            } else {
                                hoursPicker.setValue(savedInstanceState.getInt("KEY_SELECTED_HOURS"));
                                ((NumberPicker) binding.b).setValue(savedInstanceState.getInt("KEY_SELECTED_MINUTES"));
                            }
                            ((TextView) binding.c).setOnClickListener(new TimerFragmentClickListener(this, 2));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}

/*
 * Handles debounced clicks for several timer-screen fragments, choosing the branch by clickId and
 * casting the shared fragment field to the type that branch expects. The two picker branches put
 * their widget values and the request id they were opened with into a Bundle, leave the bottom
 * sheet, and post the Bundle as a fragment result on the parent fragment manager. The other
 * branches only navigate forward. A clickId paired with the wrong fragment type fails with
 * ClassCastException.
 */
package com.torvania.app.fragments.timers;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.shawnlin.numberpicker.NumberPicker;

import app.ui.navigation.DebouncedClickListener;

public final class FragmentClickHandler implements DebouncedClickListener {
    public final int clickId;
    public final Fragment fragment;

    public FragmentClickHandler(Fragment fragment, int clickId) {
        this.clickId = clickId;
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        switch (clickId) {
            case 1: {
                SelectNumberBottomSheetFragment numberFragment = (SelectNumberBottomSheetFragment) fragment;
                Bundle result = new Bundle();
                // The request id is copied back unchanged so the listener can tell which picker
                // request this answer belongs to.
                result.putInt("KEY_REQUEST_ID", numberFragment.getSafeArguments().getInt("KEY_REQUEST_ID"));
                result.putInt("KEY_SELECTED_NUMBER", ((NumberPicker) numberFragment.binding.numberPicker).getValue());
                numberFragment.findNavController().navigateUp();
                numberFragment.getParentFragmentManager().setFragmentResult("RESULT_SELECTED_NUMBER", result);
                return;
            }

            case 2: {
                SelectTimerBottomSheetFragment timerFragment = (SelectTimerBottomSheetFragment) fragment;
                timerFragment.findNavController().navigateUp();
                Bundle result = new Bundle();
                result.putInt("KEY_REQUEST_ID", timerFragment.getSafeArguments().getInt("KEY_REQUEST_ID"));
                result.putInt("KEY_SELECTED_HOURS", ((NumberPicker) timerFragment.binding.hoursPicker).getValue());
                result.putInt("KEY_SELECTED_MINUTES", ((NumberPicker) timerFragment.binding.minutesPicker).getValue());
                timerFragment.getParentFragmentManager().setFragmentResult("RESULT_TIMER_SELECTED", result);
                return;
            }

            // Marks the pick as handled, as PickProjectListener does before it leaves this sheet.
            case 0: {
                PickProjectBottomSheetFragment fragment = (PickProjectBottomSheetFragment) this.fragment;
                fragment.findNavController().navigate(new ActionPickProjectBottomSheetFragmentToCreateProjectFragment());
                fragment.projectPicked = true;
                return;
            }

            // Any clickId other than 0, 1 or 2 lands here and assumes a TimersListFragment.
            default: {
                TimersListFragment fragment = (TimersListFragment) this.fragment;
                fragment.findNavController().navigate(new ActionTimersListFragmentToCreateTimerFragment());
                return;
            }
        }
    }
}

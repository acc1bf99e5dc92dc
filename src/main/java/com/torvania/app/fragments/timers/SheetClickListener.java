package com.torvania.app.fragments.timers;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * Click handler of the picker sheets' buttons. Kind 1 is the number sheet's save button: it hands
 * the picked number, with the caller's request id, back as RESULT_SELECTED_NUMBER and closes the
 * sheet.
 */
public final class SheetClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public SheetClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                SelectNumberBottomSheetFragment sheet = (SelectNumberBottomSheetFragment) fragment;
                Bundle result = new Bundle();
                result.putInt("KEY_REQUEST_ID", sheet.getSafeArguments().getInt("requestId"));
                result.putInt("KEY_SELECTED_NUMBER", ((NumberPicker) sheet.binding.a).getValue());
                sheet.getParentFragmentManager().setFragmentResult("RESULT_SELECTED_NUMBER", result);
                sheet.findNavController().navigateUp();
                return;
            }
            default:
                return;
        }
    }
}

/*
 * Shows a bottom sheet with a number picker, bounded by the min and max arguments, and a save
 * button. onViewCreated looks up four child views and throws a NullPointerException naming the
 * first one missing. It then builds the binding from them and reads five required arguments,
 * throwing IllegalArgumentException for any that is absent. The picker starts at selectedNumber on
 * first creation, and onSaveInstanceState stores its current value so that a recreated sheet
 * restores that value instead.
 */
package com.torvania.app.fragments.timers;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.e0_2;
import androidx.fragment.app.DialogFragment;

import com.torvania.app.R;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.HashMap;

import bundles.BundleUtils;
import app.data.ViewFinder;

public class SelectNumberBottomSheetFragment extends Hilt_SelectNumberBottomSheetFragment {

    /**
     * Assigned in onViewCreated once all views are found. a is read as the NumberPicker, b gets
     * the save click listener and c holds the title text.
     */
    public e0_2 binding;

    @Override
    public final int getLayout() {
        return R.layout.fragment_select_number_bottom_sheet;
    }

    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreateDialog builds the dialog, so the dialog is created
        // with this style.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Boosted_MenuBottomSheetDialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Reads the picker through the binding, so it relies on onViewCreated having bound the
        // views.
        outState.putInt("KEY_SELECTED_NUMBER", ((NumberPicker) binding.a).getValue());
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each required child view is looked up in turn; the first missing one is reported
        int missingId = R.id.ll_items_container;
        // The container only has to exist; it is not kept in the binding.
        if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_items_container, view) != null) {
            missingId = R.id.np_number_picker;
            NumberPicker numberPicker = (NumberPicker) ViewFinder.findChildViewById(R.id.np_number_picker, view);
            if (numberPicker != null) {
                missingId = R.id.tv_save_btn;
                TextView saveButton = (TextView) ViewFinder.findChildViewById(R.id.tv_save_btn, view);
                if (saveButton != null) {
                    missingId = R.id.tv_title;
                    TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.tv_title, view);
                    if (titleView != null) {
                        LinearLayout root = (LinearLayout) view;
                        binding = new e0_2(numberPicker, saveButton, titleView);
                        Bundle safeArguments = getSafeArguments();
                        SelectNumberBottomSheetFragmentArgs args = new SelectNumberBottomSheetFragmentArgs();
                        // Arguments are checked after the views are bound, and a missing one
                        // throws before the title, range or value are set.
                        if (!BundleUtils.hasKey(safeArguments, SelectNumberBottomSheetFragmentArgs.class, "requestId")) {
                            throw new IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue");
                        }
                        HashMap arguments = args.arguments;
                        arguments.put("requestId", safeArguments.getInt("requestId"));
                        if (!safeArguments.containsKey("titleId")) {
                            throw new IllegalArgumentException("Required argument \"titleId\" is missing and does not have an android:defaultValue");
                        }
                        arguments.put("titleId", safeArguments.getInt("titleId"));
                        if (!safeArguments.containsKey("selectedNumber")) {
                            throw new IllegalArgumentException("Required argument \"selectedNumber\" is missing and does not have an android:defaultValue");
                        }
                        arguments.put("selectedNumber", safeArguments.getInt("selectedNumber"));
                        if (!safeArguments.containsKey("min")) {
                            throw new IllegalArgumentException("Required argument \"min\" is missing and does not have an android:defaultValue");
                        }
                        arguments.put("min", safeArguments.getInt("min"));
                        if (!safeArguments.containsKey("max")) {
                            throw new IllegalArgumentException("Required argument \"max\" is missing and does not have an android:defaultValue");
                        }
                        arguments.put("max", safeArguments.getInt("max"));

                        ((TextView) binding.c).setText(args.getTitleId());
                        ((NumberPicker) binding.a).setMinValue(args.getMin());
                        ((NumberPicker) binding.a).setMaxValue(args.getMax());
                        // A saved state means the sheet was recreated. If the user scrolled to 7
                        // and the sheet was rebuilt, 7 comes back from KEY_SELECTED_NUMBER rather
                        // than from selectedNumber.
                        if (savedInstanceState == null) {
                            ((NumberPicker) binding.a).setValue(args.getSelectedNumber());
                        } else {
                            ((NumberPicker) binding.a).setValue(savedInstanceState.getInt("KEY_SELECTED_NUMBER"));
                        }
                        ((TextView) binding.b).setOnClickListener(new SheetClickListener(this, 1));
                        // Returning here is the only way past the throw below.
                        return;
                    }
                }
            }
        }
        // The message holds the full resource name, for example
        // "com.torvania.app:id/tv_save_btn".
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}

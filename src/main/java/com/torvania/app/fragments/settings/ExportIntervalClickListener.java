/*
 * Handles taps on the export interval screen, keyed by the option index given at construction. The
 * preset ranges overwrite the fragment's fromDate and toDate and return at once with a label
 * resource. Options 2 and 3 open a date picker for one end of the range, and option 4 returns the
 * current custom range. Any index above 6 or below 0 opens the premium purchase flow.
 */
package com.torvania.app.fragments.settings;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import app.data.ViewFinder;

import com.torvania.app.R;

import app.ui.navigation.DebouncedClickListener;

import org.joda.time.LocalDate;

public final class ExportIntervalClickListener implements DebouncedClickListener {

    public final ExportIntervalFragment fragment;
    public final int option;

    public ExportIntervalClickListener(@NonNull ExportIntervalFragment fragment, int option) {
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        switch (option) {
            case 1:
                // minusDays(6) with today as the end gives seven calendar days counted
                // inclusively. The 14- and 30-day cases below use 13 and 29 the same way.
                fragment.fromDate = new LocalDate().minusDays(6);
                fragment.toDate = new LocalDate();
                fragment.returnResult(R.string.export_7_days, fragment.fromDate, fragment.toDate);
                break;
            case 2:
                // DatePickerListener index 0 edits fromDate and index 1 edits toDate. Each picker
                // opens on the date currently stored.
                fragment.showDatePicker(fragment.fromDate, new DatePickerListener(fragment, 0));
                break;
            case 3:
                fragment.showDatePicker(fragment.toDate, new DatePickerListener(fragment, 1));
                break;
            case 4:
                // Passing 0 instead of a string resource marks a custom range, built from whatever
                // dates the pickers left in the fragment.
                fragment.returnResult(0, fragment.fromDate, fragment.toDate);
                break;
            case 5:
                fragment.fromDate = new LocalDate().minusDays(13);
                fragment.toDate = new LocalDate();
                fragment.returnResult(R.string.export_14_days, fragment.fromDate, fragment.toDate);
                break;
            case 6:
                fragment.fromDate = new LocalDate().minusDays(29);
                fragment.toDate = new LocalDate();
                fragment.returnResult(R.string.export_30_days, fragment.fromDate, fragment.toDate);
                break;
            case 0:
                Toast.makeText(fragment.getContext(), "Implement lifetime option",
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                ViewFinder.openPremiumPurchase(fragment.findNavController(), fragment);
        }
    }
}

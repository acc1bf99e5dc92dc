/*
 * Receives a date chosen in a DatePickerDialog and stores it as the export range's start date when
 * action is 0, or as its end date for any other action, then refreshes the fragment's display.
 */
package com.torvania.app.fragments.settings;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import org.joda.time.LocalDate;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final ExportIntervalFragment fragment;
    public final int action;

    public DatePickerListener(ExportIntervalFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        switch (action) {
            case 0:
                // DatePicker months run 0 to 11 and LocalDate months run 1 to 12, so March arrives
                // as 2 and is stored as 3.
                fragment.fromDate = new LocalDate(year, month+1, dayOfMonth);
                fragment.updateDisplay();
                return;
            default:
                fragment.toDate = new LocalDate(year, month+1, dayOfMonth);
                fragment.updateDisplay();
        }
    }

}

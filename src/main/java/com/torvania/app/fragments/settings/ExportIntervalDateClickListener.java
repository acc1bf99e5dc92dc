/*
 * Moves one end of the export range by one day per click, then refreshes the fragment's display.
 * Action 0 moves the end date a day later, 1 moves the start a day earlier, 2 moves the start a
 * day later, and any other value moves the end a day earlier.
 */
package com.torvania.app.fragments.settings;

import android.view.View;

public final class ExportIntervalDateClickListener implements View.OnClickListener {

    public final ExportIntervalFragment fragment;
    public final int action;

    public ExportIntervalDateClickListener(ExportIntervalFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // LocalDate is immutable, so the shifted date must be assigned back to the field
                // for the change to take effect.
                fragment.toDate = fragment.toDate.plusDays(1);
                fragment.updateDisplay();
                return;
            case 1:
                fragment.fromDate = fragment.fromDate.minusDays(1);
                fragment.updateDisplay();
                return;
            case 2:
                fragment.fromDate = fragment.fromDate.plusDays(1);
                fragment.updateDisplay();
                return;
            default:
                fragment.toDate = fragment.toDate.minusDays(1);
                fragment.updateDisplay();
        }
    }

};

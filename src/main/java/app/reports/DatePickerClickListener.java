/*
 * Debounced click handler that opens a styled DatePickerDialog on the popup's content view
 * context. The dialog starts on the currently chosen start or end date, and a new
 * DatePickedListener with the same refresh flag receives the result.
 */
package app.reports;

import android.app.DatePickerDialog;
import android.view.View;

import com.torvania.app.components.views.reports.DatePeriodPopUp;

import app.ui.navigation.DebouncedClickListener;

import com.torvania.app.R;

import org.joda.time.LocalDate;

/**
 * Opens a date picker seeded with fromDate for index 0 or toDate otherwise. The matching DatePickedListener
 * index sends the result back to that same field.
 */
public final class DatePickerClickListener implements DebouncedClickListener {

    public final int caseIndex;
    public final DatePeriodPopUp owner;
    public final boolean refresh;

    public DatePickerClickListener(DatePeriodPopUp autocompleteDatePickerPopup, boolean refresh, int oldValue) {
        this.caseIndex = oldValue;
        this.owner = autocompleteDatePickerPopup;
        this.refresh = refresh;
    }

    @Override
    public final void onSingleClick(View param) {
        LocalDate localDate;
        DatePeriodPopUp popup;
        DatePickedListener datePickedListener;
        switch (this.caseIndex) {
            case 0:
                popup = this.owner;
                // fromDate must already hold a LocalDate, because its year, month and day are read
                // right away to seed the dialog.
                localDate = (LocalDate) popup.fromDate;
                datePickedListener = new DatePickedListener(popup, this.refresh, 0);
                // getMonthOfYear() is 1-based while the dialog expects 0-based months, so 1 is
                // subtracted; a March date (3) opens the dialog on month index 2.
                new DatePickerDialog(popup.contentView.getContext(), R.style.Boosted_DatePickerDialog, datePickedListener, localDate.getYear(), localDate.getMonthOfYear() - 1, localDate.getDayOfMonth()).show();
                return;
            default:
                popup = this.owner;
                localDate = (LocalDate) popup.toDate;
                // Index 1 sends the picked day back into toDate, the same field that seeded this
                // dialog.
                datePickedListener = new DatePickedListener(popup, this.refresh, 1);
                new DatePickerDialog(popup.contentView.getContext(), R.style.Boosted_DatePickerDialog, datePickedListener, localDate.getYear(), localDate.getMonthOfYear() - 1, localDate.getDayOfMonth()).show();
        }
    }
}

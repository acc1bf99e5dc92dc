/*
 * Date-set callback that stores the picked day in one of the owning DatePeriodPopUp's two date
 * fields and then refreshes the popup, passing on the refresh flag fixed at construction.
 */
package app.reports;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torvania.app.components.views.reports.DatePeriodPopUp;

import org.joda.time.LocalDate;

/**
 * Index 0 writes the picked day into fromDate and any other index writes it into toDate. Both then call
 * refreshDates(refresh).
 */
public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {

    public final int caseIndex;
    public final DatePeriodPopUp owner;
    public final boolean refresh;

    public DatePickedListener(DatePeriodPopUp autocompleteDatePickerPopup, boolean refresh, int oldValue) {
        // caseIndex chooses the target field; DatePickerClickListener creates this listener with 0
        // for fromDate and 1 for toDate.
        this.caseIndex = oldValue;
        this.owner = autocompleteDatePickerPopup;
        this.refresh = refresh;
    }

    @Override
    public final void onDateSet(DatePicker param, int year, int monthOfYear, int dayOfMonth) {
        DatePeriodPopUp popup;
        switch (this.caseIndex) {
            case 0:
                popup = this.owner;
                // DatePicker months are zero-based
                popup.fromDate = new LocalDate(year, monthOfYear + 1, dayOfMonth);
                popup.refreshDates(this.refresh);
                return;
            default:
                popup = this.owner;
                // Same month shift as the fromDate branch: a picker month index of 11 becomes
                // month 12, December.
                popup.toDate = new LocalDate(year, monthOfYear + 1, dayOfMonth);
                popup.refreshDates(this.refresh);
        }
    }
}

/*
 * Click handler that moves one end of the DatePeriodPopUp's range by exactly one day and then
 * refreshes the popup with the stored flag.
 */
package app.reports;

import android.view.View;

import com.torvania.app.components.views.reports.DatePeriodPopUp;

import org.joda.time.LocalDate;

/**
 * Indices 0 and 1 move fromDate back or forward a day, and higher indices move toDate. Each change is
 * followed by refreshDates(refresh).
 */
public final class DateShiftClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final DatePeriodPopUp owner;
    public final boolean refresh;

    public DateShiftClickListener(DatePeriodPopUp autocompleteDatePickerPopup, boolean refresh, int oldValue) {
        this.caseIndex = oldValue;
        this.owner = autocompleteDatePickerPopup;
        this.refresh = refresh;
    }

    @Override
    public final void onClick(View param) {
        DatePeriodPopUp autocompleteDatePickerPopup;
        switch (this.caseIndex) {
            case 0:
                autocompleteDatePickerPopup = this.owner;
                // Joda LocalDate is immutable, so minusDays returns a new value that has to be
                // assigned back to the field; the 1st of a month becomes the last day of the
                // previous month.
                autocompleteDatePickerPopup.fromDate = ((LocalDate) autocompleteDatePickerPopup.fromDate).minusDays(1);
                autocompleteDatePickerPopup.refreshDates(this.refresh);
                return;
            case 1:
                autocompleteDatePickerPopup = this.owner;
                // plusDays(1) on the last day of a month rolls over to the 1st of the next month,
                // and on the last day of a year into the next year.
                autocompleteDatePickerPopup.fromDate = ((LocalDate) autocompleteDatePickerPopup.fromDate).plusDays(1);
                autocompleteDatePickerPopup.refreshDates(this.refresh);
                return;
            case 2:
                // Case 2 and the default mirror cases 0 and 1 but act on toDate; any index other
                // than 0, 1 or 2, negative ones included, falls into the default and moves toDate
                // forward.
                autocompleteDatePickerPopup = this.owner;
                autocompleteDatePickerPopup.toDate = ((LocalDate) autocompleteDatePickerPopup.toDate).minusDays(1);
                autocompleteDatePickerPopup.refreshDates(this.refresh);
                return;
            default:
                autocompleteDatePickerPopup = this.owner;
                autocompleteDatePickerPopup.toDate = ((LocalDate) autocompleteDatePickerPopup.toDate).plusDays(1);
                autocompleteDatePickerPopup.refreshDates(this.refresh);
        }
    }
}

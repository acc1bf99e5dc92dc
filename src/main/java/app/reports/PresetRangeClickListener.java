/*
 * Debounced click handler for preset report periods. Each case writes fromDate and toDate on the
 * owning DatePeriodPopUp and then calls selectPeriod with a period code and the same two dates.
 * The range always ends at the endDate given at construction. The start is counted back from the
 * current day, taken from the popup's initialDate, or set equal to endDate.
 */
package app.reports;

import android.view.View;

import com.torvania.app.components.views.reports.DatePeriodPopUp;

import app.ui.navigation.DebouncedClickListener;

import org.joda.time.LocalDate;

public final class PresetRangeClickListener implements DebouncedClickListener {

    public final int caseIndex;
    public final DatePeriodPopUp owner;
    public final LocalDate endDate;

    /**
     * localDate becomes the fixed end of every preset, and oldValue chooses which preset a click
     * applies.
     */
    public PresetRangeClickListener(DatePeriodPopUp autocompleteDatePickerPopup, LocalDate localDate, int oldValue) {
        this.caseIndex = oldValue;
        this.owner = autocompleteDatePickerPopup;
        this.endDate = localDate;
    }

    @Override
    public final void onSingleClick(View view) {
        LocalDate startDate;
        DatePeriodPopUp state;
        LocalDate today;
        int selectionState;
        switch (this.caseIndex) {
            case 0:
                // The start is counted from the device's current date rather than from endDate, so
                // when endDate is today the range covers 365 days inclusive and is reported with
                // code 5.
                today = new LocalDate();
                startDate = today.minusDays(364);
                state = this.owner;
                state.fromDate = startDate;
                state.toDate = this.endDate;
                selectionState = 5;
                state.selectPeriod(selectionState, startDate, this.endDate);
                return;
            case 1:
                state = this.owner;
                // Falls back to endDate when initialDate is unset, giving a one-day range.
                startDate = state.initialDate;
                if (startDate == null) {
                    startDate = this.endDate;
                }
                state.fromDate = startDate;
                state.toDate = this.endDate;
                selectionState = 6;
                state.selectPeriod(selectionState, startDate, this.endDate);
                return;
            case 2:
                state = this.owner;
                // Single-day range: both ends are endDate, reported with code 1.
                state.fromDate = this.endDate;
                state.toDate = this.endDate;
                selectionState = 1;
                state.selectPeriod(selectionState, this.endDate, this.endDate);
                return;
            case 3:
                today = new LocalDate();
                // Counting today itself, minusDays(6) gives a 7-day inclusive range when endDate
                // is today; the 29 in case 4 likewise gives 30 days.
                startDate = today.minusDays(6);
                state = this.owner;
                state.fromDate = startDate;
                state.toDate = this.endDate;
                selectionState = 2;
                state.selectPeriod(selectionState, startDate, this.endDate);
                return;
            case 4:
                today = new LocalDate();
                startDate = today.minusDays(29);
                state = this.owner;
                state.fromDate = startDate;
                state.toDate = this.endDate;
                selectionState = 3;
                state.selectPeriod(selectionState, startDate, this.endDate);
                return;
            default:
                today = new LocalDate();
                // Any index outside 0 to 4 lands here: 179 days back gives 180 days inclusive when
                // endDate is today, reported with code 4.
                startDate = today.minusDays(179);
                state = this.owner;
                state.fromDate = startDate;
                state.toDate = this.endDate;
                selectionState = 4;
                state.selectPeriod(selectionState, startDate, this.endDate);
                return;
        }
    }
}

package app.reports;

import android.view.View;

import androidx.appcompat.widget.y3_2;

import org.joda.time.LocalDate;

/**
 * Indices 0 and 1 move f back or forward a day, and higher indices move g_3. Each change is
 * followed by b(refresh).
 */
public final class DateShiftClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final y3_2 owner;
    public final boolean refresh;

    public DateShiftClickListener(y3_2 autocompleteDatePickerPopup, boolean refresh, int oldValue) {
        this.caseIndex = oldValue;
        this.owner = autocompleteDatePickerPopup;
        this.refresh = refresh;
    }

    @Override
    public final void onClick(View param) {
        y3_2 autocompleteDatePickerPopup;
        switch (this.caseIndex) {
            case 0:
                autocompleteDatePickerPopup = this.owner;
                // LocalDate is immutable, so the shifted date has to be stored back into the
                // field.
                autocompleteDatePickerPopup.f = ((LocalDate) autocompleteDatePickerPopup.f).minusDays(1);
                autocompleteDatePickerPopup.b(this.refresh);
                return;
            case 1:
                autocompleteDatePickerPopup = this.owner;
                autocompleteDatePickerPopup.f = ((LocalDate) autocompleteDatePickerPopup.f).plusDays(1);
                autocompleteDatePickerPopup.b(this.refresh);
                return;
            case 2:
                autocompleteDatePickerPopup = this.owner;
                autocompleteDatePickerPopup.g_3 = ((LocalDate) autocompleteDatePickerPopup.g_3).minusDays(1);
                autocompleteDatePickerPopup.b(this.refresh);
                return;
            default:
                autocompleteDatePickerPopup = this.owner;
                autocompleteDatePickerPopup.g_3 = ((LocalDate) autocompleteDatePickerPopup.g_3).plusDays(1);
                autocompleteDatePickerPopup.b(this.refresh);
        }
    }
}

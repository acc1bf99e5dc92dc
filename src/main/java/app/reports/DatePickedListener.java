package app.reports;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.appcompat.widget.y3_2;

import org.joda.time.LocalDate;

/**
 * Index 0 writes the picked day into f and any other index writes it into g_3. Both then call
 * b(refresh).
 */
public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {

    public final int caseIndex;
    public final y3_2 owner;
    public final boolean refresh;

    public DatePickedListener(y3_2 autocompleteDatePickerPopup, boolean refresh, int oldValue) {
        this.caseIndex = oldValue;
        this.owner = autocompleteDatePickerPopup;
        this.refresh = refresh;
    }

    @Override
    public final void onDateSet(DatePicker param, int year, int monthOfYear, int dayOfMonth) {
        y3_2 popup;
        switch (this.caseIndex) {
            case 0:
                popup = this.owner;
                // DatePicker months are zero-based
                popup.f = new LocalDate(year, monthOfYear + 1, dayOfMonth);
                popup.b(this.refresh);
                return;
            default:
                popup = this.owner;
                // The same +1 month conversion applies here, e.g. monthOfYear 0 becomes January.
                popup.g_3 = new LocalDate(year, monthOfYear + 1, dayOfMonth);
                popup.b(this.refresh);
        }
    }
}

package app.reports;

import android.app.DatePickerDialog;
import android.view.View;

import androidx.appcompat.widget.y3_2;

import app.ui.navigation.DebouncedClickListener;

import com.torvania.app.R;

import org.joda.time.LocalDate;

/**
 * Opens a date picker seeded with f for index 0 or g_3 otherwise. The matching DatePickedListener
 * index sends the result back to that same field.
 */
public final class DatePickerClickListener implements DebouncedClickListener {

    public final int caseIndex;
    public final y3_2 owner;
    public final boolean refresh;

    public DatePickerClickListener(y3_2 autocompleteDatePickerPopup, boolean refresh, int oldValue) {
        this.caseIndex = oldValue;
        this.owner = autocompleteDatePickerPopup;
        this.refresh = refresh;
    }

    @Override
    public final void onSingleClick(View param) {
        LocalDate localDate;
        y3_2 popup;
        DatePickedListener datePickedListener;
        switch (this.caseIndex) {
            case 0:
                popup = this.owner;
                localDate = (LocalDate) popup.f;
                datePickedListener = new DatePickedListener(popup, this.refresh, 0);
                // Joda months run 1 to 12 but the dialog expects 0 to 11, so March (3) is passed
                // as 2.
                new DatePickerDialog(((View) popup.b).getContext(), R.style.Boosted_DatePickerDialog, datePickedListener, localDate.getYear(), localDate.getMonthOfYear() - 1, localDate.getDayOfMonth()).show();
                return;
            default:
                popup = this.owner;
                localDate = (LocalDate) popup.g_3;
                datePickedListener = new DatePickedListener(popup, this.refresh, 1);
                new DatePickerDialog(((View) popup.b).getContext(), R.style.Boosted_DatePickerDialog, datePickedListener, localDate.getYear(), localDate.getMonthOfYear() - 1, localDate.getDayOfMonth()).show();
        }
    }
}

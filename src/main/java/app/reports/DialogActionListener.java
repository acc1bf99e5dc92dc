package app.reports;

import android.view.View;
import android.widget.PopupWindow;

import com.torvania.app.components.views.reports.DatePeriodPopUp;

import app.ui.navigation.DateRangeListener;
import app.ui.navigation.DebouncedClickListener;

import org.joda.time.LocalDate;

/**
 * Index 0 notifies the listener that the selection was cleared and then dismisses the window. Any
 * other index passes code 7 with the current fromDate and toDate to c.
 */
public final class DialogActionListener implements DebouncedClickListener {

    public final int caseIndex;
    public final DatePeriodPopUp owner;

    public DialogActionListener(DatePeriodPopUp autocompleteDatePickerPopup, int oldValue) {
        this.caseIndex = oldValue;
        this.owner = autocompleteDatePickerPopup;
    }

    @Override
    public final void onSingleClick(View param) {
        DatePeriodPopUp autocompleteDatePickerPopup;
        switch (this.caseIndex) {
            case 0:
                autocompleteDatePickerPopup = this.owner;
                autocompleteDatePickerPopup.viewModel.onSelectionCleared();
                autocompleteDatePickerPopup.popup.dismiss();
                return;
            default:
                autocompleteDatePickerPopup = this.owner;
                // Uses the dates as they stand, including any changes made by the shift or picker
                // listeners.
                autocompleteDatePickerPopup.selectPeriod(7, autocompleteDatePickerPopup.fromDate, autocompleteDatePickerPopup.toDate);
                return;
        }
    }
}

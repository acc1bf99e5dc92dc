package app.reports;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.y3_2;

import app.ui.navigation.DateRangeListener;
import app.ui.navigation.DebouncedClickListener;

import org.joda.time.LocalDate;

/**
 * Index 0 notifies the listener that the selection was cleared and then dismisses the window. Any
 * other index passes code 7 with the current f and g_3 to c.
 */
public final class DialogActionListener implements DebouncedClickListener {

    public final int caseIndex;
    public final y3_2 owner;

    public DialogActionListener(y3_2 autocompleteDatePickerPopup, int oldValue) {
        this.caseIndex = oldValue;
        this.owner = autocompleteDatePickerPopup;
    }

    @Override
    public final void onSingleClick(View param) {
        y3_2 autocompleteDatePickerPopup;
        switch (this.caseIndex) {
            case 0:
                autocompleteDatePickerPopup = this.owner;
                ((DateRangeListener) autocompleteDatePickerPopup.c).onSelectionCleared();
                ((PopupWindow) autocompleteDatePickerPopup.a).dismiss();
                return;
            default:
                autocompleteDatePickerPopup = this.owner;
                // Uses the dates as they stand, including any changes made by the shift or picker
                // listeners.
                autocompleteDatePickerPopup.c(7, (LocalDate) autocompleteDatePickerPopup.f, (LocalDate) autocompleteDatePickerPopup.g_3);
                return;
        }
    }
}

/*
 * One listener class serves several picker controls, with actionIndex chosen at construction.
 * Indices 0–2 switch the dialog's picker layout to that item (passing true) and highlight the
 * column of the same index. Index 3 calls updateAmPmViews(0), and every other value, negatives
 * included, calls updateAmPmViews(1).
 */
package timepicker;

import android.view.View;

import com.torvania.app.components.dialogs.RadialTimePickerDialog;

public final class TimePickerClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final RadialTimePickerDialog pickerDialog;

    public TimePickerClickListener(RadialTimePickerDialog pickerDialog2, int actionIndex2) {
        this.actionIndex = actionIndex2;
        this.pickerDialog = pickerDialog2;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionIndex) {
            case 0:
                this.pickerDialog.pickerLayout.setCurrentItemShowing(0, true);
                this.pickerDialog.highlightColumn(0);
                return;
            case 1:
                this.pickerDialog.pickerLayout.setCurrentItemShowing(1, true);
                this.pickerDialog.highlightColumn(1);
                return;
            case 2:
                this.pickerDialog.pickerLayout.setCurrentItemShowing(2, true);
                this.pickerDialog.highlightColumn(2);
                return;
            case 3:
                this.pickerDialog.updateAmPmViews(0);
                return;
            default:
                this.pickerDialog.updateAmPmViews(1);
                return;
        }
    }
}

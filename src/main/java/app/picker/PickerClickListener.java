/*
 * Handles clicks in the time picker dialog, with the behaviour chosen by the action number fixed
 * at construction.
 */
package app.picker;

import android.view.View;

public final class PickerClickListener implements View.OnClickListener {
    public final int action;
    public final com.wdullaer.materialdatetimepicker.time.d_2 pickerDialog;

    public PickerClickListener(com.wdullaer.materialdatetimepicker.time.d_2 dialog, int actionId) {
        this.action = actionId;
        this.pickerDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Actions 0, 1 and 2 differ only in the first argument passed to z, which equals the
        // action number.
        switch (action) {
            case 0:
                pickerDialog.z(0, true, false, true);
                pickerDialog.E();
                break;
            case 1:
                pickerDialog.z(1, true, false, true);
                pickerDialog.E();
                break;
            case 2:
                pickerDialog.z(2, true, false, true);
                pickerDialog.E();
                break;
            case 3:
                var dialog = pickerDialog;
                // Action 3 runs one of two branches, then passes the hours, minutes and seconds
                // read from v to a_3 if it is set, and dismisses the dialog in both cases.
                if (dialog.X && dialog.x()) {
                    dialog.q(false);
                } else {
                    dialog.E();
                }
                var callback = dialog.a_3;
                if (callback != null) {
                    callback.sendResult(dialog.v.getHours(), dialog.v.getMinutes(), dialog.v.getSeconds());
                }

                dialog.dismiss();
                break;
            case 4:
                // Action 4 calls E and then cancels the dialog from getDialog only when that is
                // not null.
                dialog = pickerDialog;
                dialog.E();
                if (dialog.getDialog() != null) {
                    dialog.getDialog().cancel();
                }
                break;
            default:
                // Any other action does nothing when u() or w() is true. Otherwise it swaps an
                // AM/PM value of 0 and 1 and writes any other value back unchanged.
                dialog = pickerDialog;
                if (!(dialog.u() || dialog.w())) {
                    dialog.E();
                    int isCurrentlyAmOrPm = dialog.v.getIsCurrentlyAmOrPm();
                    if (isCurrentlyAmOrPm == 0) {
                        isCurrentlyAmOrPm = 1;
                    } else if (isCurrentlyAmOrPm == 1) {
                        isCurrentlyAmOrPm = 0;
                    }
                    dialog.v.setAmOrPm(isCurrentlyAmOrPm);
                    break;
                }
                break;
        }
    }
}

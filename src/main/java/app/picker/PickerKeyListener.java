/*
 * Handles hardware keys for the time picker dialog, acting only on key release. The codes are
 * Android KeyEvent constants: Tab 61, Enter 66, Delete 67, and digits 0 to 9 as 7 to 16.
 */
package app.picker;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import app.render.ProgressCardRenderer;

public final class PickerKeyListener implements View.OnKeyListener {
    public final com.wdullaer.materialdatetimepicker.time.d_2 dialog;

    public PickerKeyListener(com.wdullaer.materialdatetimepicker.time.d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Action 1 is KeyEvent.ACTION_UP, so key-down events return false and are left unhandled.
        if (keyEvent.getAction() != 1) {
            return false;
        }
        com.wdullaer.materialdatetimepicker.time.d_2 dialog = this.dialog;
        if (keyCode == 61) {
            if (!dialog.X) {
                return false;
            }
            if (dialog.x()) {
                dialog.q(true);
                return true;
            }
        } else if (keyCode == 66) {
            // Enter with X set but x() false is consumed without a result. Otherwise a_3, if set,
            // gets the hours, minutes and seconds from v, and the dialog is dismissed.
            if (dialog.X) {
                if (!dialog.x()) {
                    return true;
                }
                dialog.q(false);
            }
            var callback = dialog.a_3;
            if (callback != null) {
                callback.sendResult(dialog.v.getHours(), dialog.v.getMinutes(), dialog.v.getSeconds());
            }
            dialog.dismiss();
            return true;
        } else if (keyCode == 67) {
            // Delete returns false even after acting, so the event still reaches other handlers.
            // The announced text is y or z when the removed value equals r(0) or r(1), and
            // otherwise the formatted number.
            if (dialog.X && !dialog.Y.isEmpty()) {
                int deleted = dialog.p();
                String deletedText = deleted == dialog.r(0) ? dialog.y
                    : deleted == dialog.r(1) ? dialog.z : String.format(dialog.T, "%d",
                        Integer.valueOf(com.wdullaer.materialdatetimepicker.time.d_2.t(deleted)));
                ProgressCardRenderer.announceText(dialog.v, String.format(dialog.W, deletedText));
                dialog.G(true);
            }
            return false;
        } else if (keyCode != 7 && keyCode != 8 && keyCode != 9 && keyCode != 10 && keyCode != 11 && keyCode != 12
            && keyCode != 13 && keyCode != 14 && keyCode != 15 && keyCode != 16 && (dialog.C
            || (keyCode != dialog.r(0) && keyCode != dialog.r(1)))) {
            return false;
        } else {
            // When X is not set, Y is cleared and the key is passed to D. A null v is logged, and
            // the key is still consumed.
            if (!dialog.X) {
                if (dialog.v == null) {
                    Log.e("TimePickerDialog", "Unable to initiate keyboard mode, TimePicker was null.");
                    return true;
                }
                dialog.Y.clear();
                dialog.D(keyCode);
                return true;
            } else if (dialog.o(keyCode)) {
                dialog.G(false);
            }
        }
        return true;
    }
}

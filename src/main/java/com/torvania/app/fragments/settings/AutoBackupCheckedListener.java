/*
 * Maps the checked auto-backup radio button to a backup interval in days and passes it to the
 * fragment's viewModel through setBackupFrequency. Each change in the group runs the whole mapping
 * again.
 */
package com.torvania.app.fragments.settings;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torvania.app.R;

public final class AutoBackupCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final AutoBackupFragment fragment;

    public AutoBackupCheckedListener(AutoBackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton button = group.findViewById(checkedId);
        // Only a button that is now checked sets a frequency. Otherwise the stored interval is
        // left alone.
        if(button.isChecked()) {
            int intervalInDays;
            if(checkedId == R.id.rb_daily) {
                intervalInDays = 1;
            } else if(checkedId == R.id.rb_3_days) {
                intervalInDays = 3;
            } else if(checkedId == R.id.rb_5_days) {
                intervalInDays = 5;
            } else if(checkedId == R.id.rb_weekly) {
                intervalInDays = 7;
            } else {
                // Any id that none of the four branches match stores an interval of 0.
                intervalInDays = 0;
            }
            fragment.viewModel.setBackupFrequency(intervalInDays);
        }
    }
}

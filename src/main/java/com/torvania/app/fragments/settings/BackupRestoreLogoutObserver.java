/*
 * Observes the Boolean result of a sign-out and refreshes the account display. On success it also
 * clears the stored backup date and frequency, updates the frequency text and hides the error
 * state. It then removes every observer the fragment owns on that LiveData, so it handles a single
 * result.
 */
package com.torvania.app.fragments.settings;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.torvania.app.R;

public final class BackupRestoreLogoutObserver implements Observer {
    public final BackupRestoreFragment fragment;
    public final androidx.lifecycle.MutableLiveData liveData;

    public BackupRestoreLogoutObserver(BackupRestoreFragment fragment, androidx.lifecycle.MutableLiveData liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Object result) {
        Boolean signOutResult = (Boolean) result;
        fragment.updateAccountUi(fragment.accountViewModel.getSignedInAccount());
        // Anything but TRUE, null included, counts as a failed sign-out.
        if (!Boolean.TRUE.equals(signOutResult)) {
            Toast.makeText(fragment.getContext(), R.string.log_out_failed, Toast.LENGTH_SHORT).show();
        } else {
            fragment.backupViewModel.setLastBackupDate(null);
            fragment.backupViewModel.setBackupFrequency(0);
            fragment.updateFrequencyText();
            fragment.showErrorState(false);
        }
        liveData.removeObservers(fragment);
    }
}

/*
 * Dialog click listener that signs the user out through the backup-and-restore fragment, whichever
 * button index it receives.
 */
package com.torvania.app.fragments.settings;

import android.content.DialogInterface;

public final class BackupRestoreDialogListener implements DialogInterface.OnClickListener {

    public final BackupRestoreFragment fragment;

    public BackupRestoreDialogListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.signOut();
    }
}

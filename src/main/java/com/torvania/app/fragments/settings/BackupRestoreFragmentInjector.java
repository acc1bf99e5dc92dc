/*
 * Declares one method that implementers use to inject a BackupRestoreFragment.
 */
package com.torvania.app.fragments.settings;

public interface BackupRestoreFragmentInjector {

    void injectBackupRestoreFragment(BackupRestoreFragment fr);

}

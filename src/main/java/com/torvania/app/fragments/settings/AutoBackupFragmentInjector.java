/*
 * Declares one callback that receives an AutoBackupFragment for injection.
 */
package com.torvania.app.fragments.settings;

public interface AutoBackupFragmentInjector {
    void injectAutoBackupFragment(AutoBackupFragment autoBackupFragment);
}

/*
 * Declares a binding method that maps an AutoBackupMarker to a WorkerFactoryBinding.
 */
package com.torvania.app.components.backup;

import contract.AutoBackupMarker;
import di.WorkerFactoryBinding;

public interface AutoBackupWorker_HiltModule {
    WorkerFactoryBinding bind(AutoBackupMarker marker);
}

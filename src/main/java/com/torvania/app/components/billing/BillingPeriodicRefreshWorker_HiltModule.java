/*
 * Declares a binding method that maps a RefreshObserver to a WorkerFactoryBinding.
 */
package com.torvania.app.components.billing;

import di.WorkerFactoryBinding;
import app.billing.refresh.RefreshObserver;

public interface BillingPeriodicRefreshWorker_HiltModule {
    WorkerFactoryBinding bind(RefreshObserver marker);
}

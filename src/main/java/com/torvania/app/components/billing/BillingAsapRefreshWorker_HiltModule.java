/*
 * Declares a binding method that maps a PurchaseObserver to a WorkerFactoryBinding.
 */
package com.torvania.app.components.billing;

import di.WorkerFactoryBinding;
import app.billing.refresh.PurchaseObserver;

public interface BillingAsapRefreshWorker_HiltModule {
    WorkerFactoryBinding bind(PurchaseObserver marker);
}

package com.torvania.app.components.billing;

import android.content.Context;

import androidx.work.WorkerParameters;

import billing.BillingDataObservable;
import app.callbacks.WorkerStopState;
import operators.GoalTextWatcher;
import scheduling.SchedulerProvider;

import com.torvania.billing.BillingRepository;
import com.torvania.billing.logging.BillingLog;
import com.torvania.framework.logging.AppLogger;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

/**
 * A worker which connects to the Google In-App Billing and refreshes all purchases information.
 */
abstract class BillingRefreshWorkerBase extends WorkerStopState {

    public final BillingRepository billingRepository;

    public BillingRefreshWorkerBase(Context context, WorkerParameters params,
                             BillingRepository billingRepository) {
        super(context, params);
        this.billingRepository = billingRepository;
    }

    /**
     * Opens a named billing connection and finishes when BillingDataCallback handles the refresh
     * result. The callback sets the future and then ends the same connection. If no result
     * arrives, the future stays pending.
     */
    @Override
    public ListenableFuture startWork() {
        AppLogger.debug(BillingLog.GENERAL, "Periodic refresh purchases " + getConnectionType());
        SettableFuture future = SettableFuture.create();
        BillingDataObservable billingDataObservable =
                billingRepository.connectAndRefreshNetworkData(getConnectionType());
        BillingDataCallback callback = new BillingDataCallback(this, future);
        new GoalTextWatcher(billingDataObservable, callback, SchedulerProvider.errorHandler).subscribe();
        return future;
    }

    /**
     * Called for both connect and endConnection, so every call must return the same string.
     */
    public abstract String getConnectionType();
}

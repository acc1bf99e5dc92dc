package com.torvania.app.components.billing;

import app.callbacks.WorkFailure;
import callbacks.WorkRetry;
import callbacks.WorkSuccess;
import result.ResultConsumer;

import com.torvania.billing.domain.model.BillingDataResult;
import com.google.common.util.concurrent.SettableFuture;

/**
 * Processes data refresh event according to the result status and ends the billing connection.
 */
public final class BillingDataCallback implements ResultConsumer {

    /**
     * Kept so the connection name used to end the connection matches the one the worker opened.
     */
    public final BillingRefreshWorkerBase refreshWorker;
    public final SettableFuture future;

    public BillingDataCallback(BillingRefreshWorkerBase refreshWorker, SettableFuture future) {
        this.refreshWorker = refreshWorker;
        this.future = future;
    }

    /**
     * The result must be a BillingDataResult, or the cast throws. Only the three transient codes
     * lead to a retry. Every unlisted code is a permanent failure.
     */
    @Override
    public final void accept(Object obj) {
        BillingDataResult result = (BillingDataResult) obj;
        switch (result.getResponseCode()) {
            case -3: // service timeout
            case -1: // service disconnected
            case 2: // service unavailable
                future.set(new WorkRetry());
                break;
            case 0: // ok
                future.set(new WorkSuccess());
                break;
            default:
                future.set(new WorkFailure());
        }
        // This runs after the future is set, for every response code, so the connection is always
        // ended.
        refreshWorker.billingRepository.endConnection(refreshWorker.getConnectionType());
    }
}

/*
 * Turns one billing data result into a WorkManager result. It maps the response code to retry,
 * success or failure and sets the worker's future with it. After that it ends the worker's billing
 * connection under the same connection type that opened it. Each instance is built for one worker
 * and one future by BillingRefreshWorkerBase.startWork.
 */
package com.torvania.app.components.billing;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.work.ListenableWorker;

import com.torvania.billing.domain.model.BillingDataResult;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Processes data refresh event according to the result status and ends the billing connection.
 */
public final class BillingDataCallback implements Consumer {

    public final BillingRefreshWorkerBase refreshWorker;
    public final ResolvableFuture<ListenableWorker.Result> future;

    public BillingDataCallback(BillingRefreshWorkerBase refreshWorker, ResolvableFuture<ListenableWorker.Result> future) {
        this.refreshWorker = refreshWorker;
        this.future = future;
    }

    @Override
    public final void accept(Object obj) {
        // Any item of another type fails this cast with ClassCastException before the future is
        // set.
        BillingDataResult result = (BillingDataResult) obj;
        switch (result.getResponseCode()) {
            case -3: // service timeout
            case -1: // service disconnected
            case 2: // service unavailable
                // These transient service states ask WorkManager to run the work again later under
                // its backoff policy.
                future.set(ListenableWorker.Result.retry());
                break;
            case 0: // ok
                future.set(ListenableWorker.Result.success());
                break;
            // Every other code ends the work as failed, and WorkManager does not run it again.
            default:
                future.set(ListenableWorker.Result.failure());
        }
        // Runs after the future is set, whatever the result, so the connection is closed on each
        // delivered item.
        refreshWorker.billingRepository.endConnection(refreshWorker.getConnectionType());
    }
}

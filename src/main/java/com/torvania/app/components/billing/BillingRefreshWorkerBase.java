/*
 * Holds the shared startWork for billing refresh workers. It asks the repository to connect and
 * refresh under the subclass's connection type. It subscribes a BillingDataCallback to the
 * resulting stream and returns the future that callback resolves. Subclasses supply only
 * getConnectionType, which is read here and read again by the callback when it ends the
 * connection.
 */
package com.torvania.app.components.billing;

import android.content.Context;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import com.torvania.billing.BillingRepository;
import com.torvania.billing.logging.BillingLog;
import com.torvania.framework.logging.AppLogger;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * A worker which connects to the Google In-App Billing and refreshes all purchases information.
 */
abstract class BillingRefreshWorkerBase extends ListenableWorker {

    public final BillingRepository billingRepository;

    public BillingRefreshWorkerBase(Context context, WorkerParameters params,
                             BillingRepository billingRepository) {
        super(context, params);
        this.billingRepository = billingRepository;
    }

    @Override
    public ListenableFuture<Result> startWork() {
        // The message says periodic for every subclass, but the connection type that follows tells
        // them apart.
        AppLogger.debug(BillingLog.GENERAL, "Periodic refresh purchases " + getConnectionType());
        ResolvableFuture<Result> future = ResolvableFuture.create();
        Observable<Object> billingDataObservable =
                billingRepository.connectAndRefreshNetworkData(getConnectionType());
        BillingDataCallback callback = new BillingDataCallback(this, future);
        // Errors from the stream go to RxJava's global error handler and leave the future
        // unresolved; only items reach the callback.
        billingDataObservable.subscribe(callback, RxJavaPlugins::onError);
        return future;
    }

    /**
     * Should return the same value on each call, since opening and ending the connection each read
     * it separately.
     */
    public abstract String getConnectionType();
}

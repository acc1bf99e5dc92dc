/*
 * Receives the billing client's state callbacks. A finished setup clears the facade's connecting
 * flag and passes the result to every registered connection. A disconnect opens a
 * RECONNECT_INTERNAL connection, which is ended again once it emits a result.
 */
package com.torvania.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.torvania.billing.logging.BillingLog;
import com.torvania.billing.logging.BillingLogger;

import io.reactivex.rxjava3.core.Observable;

/**
 * Handles the billing setup result and restarts the connection when the billing service disconnects.
 */
class BillingServiceConnectionListener implements BillingClientStateListener {
    final BillingClientFacade facade;
    final String uniqueConnectionName;

    public BillingServiceConnectionListener(BillingClientFacade facade, String uniqueConnectionName) {
        this.facade = facade;
        this.uniqueConnectionName = uniqueConnectionName;
    }

    public static void endReconnection(BillingServiceConnectionListener listener, BillingResult result) {
        listener.onReconnectResult(result);
    }

    /**
     * The result is ignored. Only the reconnect entry is removed, and the client is shut down only
     * when no other connection remains.
     */
    private void onReconnectResult(BillingResult result) {
        facade.endConnection(BillingClientFacade.CONNECTION_RECONNECT_INTERNAL);
    }

    @Override
    public void onBillingServiceDisconnected() {
        BillingLogger.info(BillingLog.GENERAL, "Billing service disconnected");
        // Restart the connection and end it once its result is emitted
        Observable<BillingResult> reconnection = facade.connectToService(BillingClientFacade.CONNECTION_RECONNECT_INTERNAL);
        BillingCallbackAdapter onResult = new BillingCallbackAdapter(this);
        // Subscribing registers the reconnect emitter with the facade, which calls startConnection
        // only if no connect is already pending.
        reconnection.doOnNext(onResult).subscribe();
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        BillingLogger.info(BillingLog.GENERAL, "onBillingSetupFinished " + uniqueConnectionName, result);
        // The flag is cleared before notifying, so a connect made afterwards can start the client
        // again.
        facade.mIsConnecting = false;
        facade.notifyActiveConnections(result);
    }
}

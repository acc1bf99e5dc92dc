package com.torvania.billing;

import com.torvania.billing.logging.BillingLog;
import com.torvania.billing.logging.BillingLogger;

/**
 * Handles the billing setup result and restarts the connection when the billing service disconnects.
 */
class BillingServiceConnectionListener implements r3.c_2 {
    final BillingClientFacade facade;
    final String uniqueConnectionName;

    public BillingServiceConnectionListener(BillingClientFacade facade, String uniqueConnectionName) {
        this.facade = facade;
        this.uniqueConnectionName = uniqueConnectionName;
    }

    public static void endReconnection(BillingServiceConnectionListener listener, r3.g_2 result) {
        listener.onReconnectResult(result);
    }

    /**
     * The result is ignored. The reconnection is ended either way, so it does not keep the client
     * open.
     */
    private void onReconnectResult(r3.g_2 result) {
        facade.endConnection(BillingClientFacade.CONNECTION_RECONNECT_INTERNAL);
    }

    @Override
    public void onBillingServiceDisconnected() {
        BillingLogger.info(BillingLog.GENERAL, "Billing service disconnected");
        // Restart the connection and end it once its result is emitted
        t6.c_2 reconnection = facade.connectToService(BillingClientFacade.CONNECTION_RECONNECT_INTERNAL);
        BillingCallbackAdapter onResult = new BillingCallbackAdapter(this);
        new c7.h_2(reconnection, onResult, y6.b_2.c).g();
    }

    @Override
    public void onBillingSetupFinished(r3.g_2 result) {
        BillingLogger.info(BillingLog.GENERAL, "onBillingSetupFinished " + uniqueConnectionName, result);
        // Cleared before notifying, so that after a failed setup, which empties the active
        // connections, the next request can start a new connect.
        facade.mIsConnecting = false;
        facade.notifyActiveConnections(result);
    }
}

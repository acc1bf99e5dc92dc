/*
 * Contract for the billing layer: connecting, launching purchase flows, refreshing and exposing
 * cached product details and purchases, consuming, diagnostics and disconnecting. Results are raw
 * Observable and Single types, so callers cast the emitted items.
 */
package com.torvania.billing;

import android.app.Activity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public interface BillingRepository {

    Observable connectAndLaunchBillingFlow(
            Activity activity,
            String productId,
            String purchaseToken,
            String isUpgrade
    );

    Observable connectToService(String caller);

    Observable connectAndRefreshNetworkData(String caller);

    Observable getProductDetailsObservable();

    Observable getPurchasesObservable();

    Observable getActivePurchasesObservable();

    Single consumePurchase(String purchaseToken);

    Observable runDiagnostics(String caller);

    void endConnection(String caller);
}

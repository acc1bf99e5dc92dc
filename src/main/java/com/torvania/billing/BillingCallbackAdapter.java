/*
 * Adapts three callback roles to static billing calls on the object given at construction. The
 * accept method ends a reconnection on a BillingServiceConnectionListener with the delivered
 * BillingResult, apply passes a BillingDataResult with a CachedPurchaseDao to the diagnostic
 * handler, and run disposes a BillingClientFacade's internal connection. The target is only cast
 * when a method runs, so a target of the wrong type fails with ClassCastException at call time.
 */
package com.torvania.billing;

import com.android.billingclient.api.BillingResult;
import com.torvania.billing.domain.database.dao.CachedPurchaseDao;
import com.torvania.billing.domain.model.BillingDataResult;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

// Serves as consumer, action and function; each role expects its own type of target.
public final class BillingCallbackAdapter implements Consumer, Action, Function {
    public final Object target;

    public BillingCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object object) {
        BillingServiceConnectionListener.endReconnection((BillingServiceConnectionListener) this.target, (BillingResult) object);
    }

    @Override
    public Object apply(Object object) {
        return BillingDiagnosticHandler.diagnoseResult((CachedPurchaseDao) this.target, (BillingDataResult) object);
    }

    @Override
    public void run() {
        BillingClientFacade.disposeInternalConnection((BillingClientFacade) this.target);
    }
}

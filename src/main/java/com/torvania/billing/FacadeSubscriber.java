/*
 * Supplies subscribe logic for BillingClientFacade's Observable and Single sources by forwarding
 * to static facade methods with the stored facade and string.
 */
package com.torvania.billing;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * Subscription callbacks for {@link BillingClientFacade}; the mode selects the single operation.
 */
public final class FacadeSubscriber implements ObservableOnSubscribe, SingleOnSubscribe {
    public final int mode;
    public final BillingClientFacade facade;
    public final String productId;

    public FacadeSubscriber(
            final BillingClientFacade facade,
            final String productId,
            final int mode) {
        this.mode = mode;
        this.facade = facade;
        this.productId = productId;
    }

    @Override
    public void subscribe(final ObservableEmitter emitter) {
        // The Observable path ignores mode and always subscribes to the connection.
        BillingClientFacade.subscribeConnection(facade, productId, emitter);
    }

    @Override
    public void subscribe(final SingleEmitter emitter) {
        // Mode 1 selects consume. Any other value, 0 included, falls through to the purchase
        // query.
        switch (this.mode) {
            case 1:
                BillingClientFacade.subscribeConsume(facade, productId, emitter);
                break;
            default:
                BillingClientFacade.subscribeQueryPurchases(facade, productId, emitter);
                break;
        }
    }
}

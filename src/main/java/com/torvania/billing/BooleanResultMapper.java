/*
 * Passes a Boolean result and the stored SingleOnSubscribe to one of two BillingClientFacade
 * factory methods and returns what that method builds.
 */
package com.torvania.billing;

import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Function;

// Maps the service-ready flag for a source; the variant selects which facade step runs.
public final class BooleanResultMapper implements Function {
    public final int variant;
    public final SingleOnSubscribe source;

    public BooleanResultMapper(SingleOnSubscribe source, int variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object apply(Object object) {
        // Variant 0 selects createSourceAfterConnect. Every other value, not only 1, selects
        // createSourceWhenReady.
        switch (this.variant) {
            case 0:
                return BillingClientFacade.createSourceAfterConnect(this.source, (Boolean) object);
            default:
                return BillingClientFacade.createSourceWhenReady(this.source, (Boolean) object);
        }
    }
}

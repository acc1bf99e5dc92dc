package com.torvania.billing;

import t6.n_2;

// Maps the service-ready flag for a source; the variant selects which facade step runs.
public final class BooleanResultMapper implements w6.d_2 {
    public final int variant;
    public final n_2 source;

    public BooleanResultMapper(n_2 source, int variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object apply(Object object) {
        // Variant 0 maps the flag when the service is ready; every other variant wraps the source
        // once ready.
        switch (this.variant) {
            case 0:
                return BillingClientFacade.mapSourceOnServiceReady(this.source, (Boolean) object);
            default:
                return BillingClientFacade.wrapSourceWhenReady(this.source, (Boolean) object);
        }
    }
}

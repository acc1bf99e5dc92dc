/*
 * Returns provider.b()'s result, turning an OutsideScopeException from that call into a
 * PremiumStatusValue built from the exception and code 1 instead of letting it propagate.
 */
package app.rx;

import app.functions.ValueSupplier;
import app.stream.PremiumStatusValue;

import autodispose2.OutsideScopeException;

public final class OutsideScopeSupplier implements ValueSupplier {

    public final o3.b_2 provider;

    public OutsideScopeSupplier(o3.b_2 delegate) {
        this.provider = delegate;
    }

    @Override
    public final Object get() {
        o3.b_2 scopeProvider = this.provider;
        try {
            return scopeProvider.b();
        } catch (OutsideScopeException e) {
            return new PremiumStatusValue(e, 1);
        }
    }
}

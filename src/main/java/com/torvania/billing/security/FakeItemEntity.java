package com.torvania.billing.security;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

/**
 * The known fake purchase that no billing key may accept. It carries no signature, so the
 * signature check turns it down before any key is used.
 */
final class FakeItemEntity {

    static final Purchase fakePurchase = createFakePurchase();

    private FakeItemEntity() {
    }

    private static Purchase createFakePurchase() {
        try {
            return new Purchase("{\"orderId\":\"fake\",\"productId\":\"fake\",\"purchaseToken\":\"fake\"}", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Mutable holder of the sku, purchase token and subscription flag for a purchase-state lookup.
 */
package com.torvania.cloudfunctions.verifypurchase.model;

public class GetPurchaseStateRequest {

    private String purchaseToken;
    private String sku;
    private boolean subscription;

    /**
     * Takes the sku first and the token second, the reverse of the field order; both are Strings,
     * so swapped arguments still compile.
     */
    public GetPurchaseStateRequest(String sku, String purchaseToken, boolean subscription) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.subscription = subscription;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public boolean isSubscription() {
        return subscription;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSubscription(boolean subscription) {
        this.subscription = subscription;
    }
}

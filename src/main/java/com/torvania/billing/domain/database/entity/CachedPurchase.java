/*
 * Snapshot of a billing purchase for local caching, built either from a live Purchase plus its
 * cached product details, or field by field from stored values. The Purchase path reads token,
 * acknowledgement, state and time from the purchase's original JSON rather than its getters. It
 * takes product id and type from the product details. Equality and hashing cover every field
 * except type, so snapshots differing only in type compare equal. On the Purchase path verified
 * starts false and changes only through setVerified.
 */
package com.torvania.billing.domain.database.entity;

import com.android.billingclient.api.Purchase;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Used to cache purchase data.
 * <p>
 * Use {@link #equals(Object)} when comparing cached purchases.
 */
public class CachedPurchase {

    private String token;
    private String orderId;
    private String productId;
    private boolean acknowledged;
    private int purchaseState;
    private long purchaseTime;
    private boolean verified;
    private String type;

    /**
     * cachedProductDetails must be non-null; the purchase's own product list is not consulted. Any
     * purchaseState other than 4, including a missing one, is stored as PURCHASED.
     */
    public CachedPurchase(Purchase purchase, CachedProductDetails cachedProductDetails) {
        // "token" in the purchase json takes precedence over "purchaseToken"
        JSONObject jsonObject = toJson(purchase);
        // When neither key is present, optString yields an empty string, so the token is not null
        // on this path.
        this.token = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
        this.orderId = purchase.getOrderId();
        this.productId = cachedProductDetails.getProductId();
        // A missing acknowledged key is treated as already acknowledged.
        this.acknowledged = jsonObject.optBoolean("acknowledged", true);
        // the purchase json marks pending purchases with state 4
        this.purchaseState = jsonObject.optInt("purchaseState", Purchase.PurchaseState.PURCHASED)
                == 4
                ? Purchase.PurchaseState.PENDING
                : Purchase.PurchaseState.PURCHASED;
        // A missing purchaseTime becomes 0.
        this.purchaseTime = jsonObject.optLong("purchaseTime");
        this.type = cachedProductDetails.getType();
    }

    /**
     * Requires non-null token, orderId and productId on this instance. A null in the other
     * instance's fields makes the comparison false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CachedPurchase other = (CachedPurchase) obj;
        return this.token.equals(other.getToken())
                && this.orderId.equals(other.getOrderId())
                && this.getProductId().equals(other.getProductId())
                && this.acknowledged == other.isAcknowledged()
                && this.purchaseState == other.getPurchaseState()
                && this.purchaseTime == other.getPurchaseTime()
                && this.verified == other.isVerified();
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal snapshots hash alike.
        return Objects.hash(token, orderId, productId, acknowledged,
                purchaseState, purchaseTime, verified);
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /**
     * Compares against the billing library's subscription type string. A null type returns false.
     */
    public boolean isSubscription() {
        return "subs".equals(type);
    }

    public boolean isVerified() {
        return verified;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    @Override
    public String toString() {
        // The type field is not printed.
        return "CachedPurchase{" +
                "token='" + token + '\'' +
                ", orderId='" + orderId + '\'' +
                ", productId='" + productId + '\'' +
                ", acknowledged=" + acknowledged +
                ", purchaseState=" + purchaseState +
                ", purchaseTime=" + purchaseTime +
                ", verified=" + verified +
                '}';
    }

    /**
     * Restores a snapshot exactly as stored, with no JSON parsing, state mapping or validation.
     */
    public CachedPurchase(String token, String orderId, String productId, boolean acknowledged,
                          int purchaseState, long purchaseTime, boolean verified, String type) {
        this.token = token;
        this.orderId = orderId;
        this.productId = productId;
        this.acknowledged = acknowledged;
        this.purchaseState = purchaseState;
        this.purchaseTime = purchaseTime;
        this.verified = verified;
        this.type = type;
    }

    /** The purchase json; the Purchase constructor has already parsed it once. */
    private static JSONObject toJson(Purchase purchase) {
        try {
            return new JSONObject(purchase.getOriginalJson());
        } catch (org.json.JSONException e) {
            // The JSON error is rethrown unchecked so the constructor need not declare
            // JSONException.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Holds the product id of a purchase-history entry. Equality and hash code depend only on that id,
 * so two instances with the same id collapse to one entry in a hash-based set or map.
 */
package com.torvania.billing.domain.database.entity;

public class CachedHistoryPurchase {

    private String productId;

    public CachedHistoryPurchase(String productId) {
        this.productId = productId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof CachedHistoryPurchase))
            return false;
        CachedHistoryPurchase that = (CachedHistoryPurchase) o;
        // Requires a non-null productId on this instance. The other instance's id may be null, and
        // then the two compare unequal.
        return this.getProductId().equals(that.getProductId());
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public int hashCode() {
        return getProductId().hashCode();
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "CachedHistoryPurchase{productId='" + productId + "'}";
    }
}

/*
 * Flattens a billing-library ProductDetails into a fixed set of price fields for caching. One-time
 * products copy their single offer price. Subscriptions read only the pricing phases of their
 * first offer, treating a zero-priced first phase as a free trial, the first paid phase as the
 * introductory price and a following phase as the recurring price. Products with neither kind of
 * offer keep only id and type. The field-by-field constructor restores the same values from
 * storage.
 */
package com.torvania.billing.domain.database.entity;

import com.android.billingclient.api.ProductDetails;

import java.util.List;


public class CachedProductDetails {

    private final String productId;
    private final String type;
    private final String priceCurrencyCode;
    private final String formattedPrice;
    /**
     * Amounts are in micros, millionths of the currency unit, as the billing library reports them.
     * They are null when the product has no offer.
     */
    private final Long priceAmountMicros;
    private final String formattedIntroductoryPrice;
    private final Long introductoryPriceAmountMicros;
    /**
     * Null for one-time products and for products without offers. Otherwise it records whether the
     * first subscription phase is free.
     */
    private final Boolean isTrialAvailable;

    public CachedProductDetails(String productId, String type, String priceCurrencyCode,
                                String formattedPrice, Long priceAmountMicros,
                                String formattedIntroductoryPrice, Long introductoryPriceAmountMicros,
                                Boolean isTrialAvailable) {
        this.productId = productId;
        this.type = type;
        this.priceCurrencyCode = priceCurrencyCode;
        this.formattedPrice = formattedPrice;
        this.priceAmountMicros = priceAmountMicros;
        this.formattedIntroductoryPrice = formattedIntroductoryPrice;
        this.introductoryPriceAmountMicros = introductoryPriceAmountMicros;
        this.isTrialAvailable = isTrialAvailable;
    }

    /**
     * Finds a phase after the introductory one only in two layouts: trial, intro and regular
     * (three phases), or intro and regular without a trial (two phases). Any other count, such as
     * a trial followed by one paid phase, returns null, and the caller then falls back to the
     * initial phase.
     */
    private static ProductDetails.PricingPhase getContinuingPricingPhase(ProductDetails.PricingPhases pricingPhases) {
        if (hasTrial(pricingPhases) && pricingPhases.getPricingPhaseList().size() == 3) {
            return pricingPhases.getPricingPhaseList().get(2);
        } else if (!hasTrial(pricingPhases) && pricingPhases.getPricingPhaseList().size() == 2) {
            return pricingPhases.getPricingPhaseList().get(1);
        }
        return null;
    }

    /**
     * Returns the first paid phase: index 1 after a free trial, otherwise index 0. It needs at
     * least one phase, and hasTrial already guarantees a second phase whenever it picks index 1.
     */
    private static ProductDetails.PricingPhase getInitialPricingPhase(ProductDetails.PricingPhases pricingPhases) {
        return hasTrial(pricingPhases)
                ? pricingPhases.getPricingPhaseList().get(1)
                : pricingPhases.getPricingPhaseList().get(0);
    }

    /**
     * A trial needs a zero-priced first phase followed by at least one more phase. A single free
     * phase counts as no trial.
     */
    private static boolean hasTrial(ProductDetails.PricingPhases pricingPhases) {
        return pricingPhases.getPricingPhaseList().size() > 1
                && pricingPhases.getPricingPhaseList().get(0).getPriceAmountMicros() == 0;
    }

    public String getFormattedIntroductoryPrice() {
        return formattedIntroductoryPrice;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public Long getIntroductoryPriceAmountMicros() {
        return introductoryPriceAmountMicros;
    }

    public Long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getProductId() {
        return productId;
    }

    public Boolean getTrialAvailable() {
        return isTrialAvailable;
    }

    public String getType() {
        return type;
    }

    public CachedProductDetails(ProductDetails productDetails) {
        String productId = productDetails.getProductId();
        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
        this.productId = productId;
        this.type = productDetails.getProductType();

        // One-time products take their price directly and leave the introductory and trial fields
        // null. Any subscription offers on the same product are then ignored.
        if (productDetails.getOneTimePurchaseOfferDetails() != null) {
            this.priceCurrencyCode = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
            this.formattedPrice = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
            this.priceAmountMicros = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
            this.formattedIntroductoryPrice = null;
            this.introductoryPriceAmountMicros = null;
            this.isTrialAvailable = null;
            return;
        }

        // With neither a one-time offer nor any subscription offer, every price field stays null.
        if (subscriptionOfferDetails == null || subscriptionOfferDetails.isEmpty()) {
            this.priceCurrencyCode = null;
            this.formattedPrice = null;
            this.priceAmountMicros = null;
            this.formattedIntroductoryPrice = null;
            this.introductoryPriceAmountMicros = null;
            this.isTrialAvailable = null;
            return;
        }

        // Only the first subscription offer is read; later offers do not affect the cached prices.
        ProductDetails.PricingPhases pricingPhases = subscriptionOfferDetails.get(0).getPricingPhases();
        ProductDetails.PricingPhase initialPricingPhase = getInitialPricingPhase(pricingPhases);
        ProductDetails.PricingPhase continuingPricingPhase = getContinuingPricingPhase(pricingPhases);

        // The currency is taken from the initial phase only.
        this.priceCurrencyCode = initialPricingPhase.getPriceCurrencyCode();
        this.isTrialAvailable = hasTrial(pricingPhases);

        // Phases [0, 1.99, 4.99] give trial true, price 4.99 and intro 1.99. Phases [0, 4.99] give
        // trial true, price 4.99 and no intro. Phases [1.99, 4.99] give trial false, price 4.99
        // and intro 1.99. Phases [4.99] give trial false, price 4.99 and no intro.
        this.formattedPrice = continuingPricingPhase != null
                ? continuingPricingPhase.getFormattedPrice()
                : initialPricingPhase.getFormattedPrice();
        this.priceAmountMicros = continuingPricingPhase != null
                ? continuingPricingPhase.getPriceAmountMicros()
                : initialPricingPhase.getPriceAmountMicros();

        this.formattedIntroductoryPrice = continuingPricingPhase != null
                ? initialPricingPhase.getFormattedPrice()
                : null;
        this.introductoryPriceAmountMicros = continuingPricingPhase != null
                ? initialPricingPhase.getPriceAmountMicros()
                : null;
    }
}

/*
 * Holds the BillingResult and product list of a product query, turns the products into
 * purchase-flow parameters, and merges two query results. The plain constructor stores a null list
 * as an empty one. Merging concatenates the lists, first then second, into a read-only list. It
 * picks the BillingResult so that ITEM_UNAVAILABLE on one side does not hide success on the other,
 * while other failures on the second side win.
 */
package com.torvania.billing.domain.model;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public class ProductDetailsResult {

    private final BillingResult mBillingResult;
    private final List<ProductDetails> mProductDetailsList;

    public ProductDetailsResult(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        this.mBillingResult = billingResult;
        this.mProductDetailsList = productDetailsList == null ? Collections.emptyList() : productDetailsList;
    }

    /**
     * Returns the first non-empty token among the subscription offers. It returns null for
     * products without subscription offers, or when every token is empty.
     */
    private static String getOfferToken(ProductDetails productDetails) {
        List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
        if (offerDetails == null) {
            return null;
        }
        for (int index = 0; index < offerDetails.size(); index++) {
            String offerToken = offerDetails.get(index).getOfferToken();
            if (!offerToken.isEmpty())
                return offerToken;
        }
        return null;
    }

    /**
     * Builds one entry per stored product, in list order. A one-time offer token is set first, and
     * a subscription token then overrides it if a product has both. A product with no token gets
     * an entry carrying only its details.
     */
    public List<BillingFlowParams.ProductDetailsParams> createBillingFlowParams() {
        List<BillingFlowParams.ProductDetailsParams> productList = new ArrayList<>();
        for (ProductDetails productDetails : mProductDetailsList) {
            String offerToken = getOfferToken(productDetails);
            BillingFlowParams.ProductDetailsParams.Builder builder =
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails);

            if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                String offerToken2 = productDetails.getOneTimePurchaseOfferDetails().getOfferToken();

                if (offerToken2 != null) {
                    builder.setOfferToken(offerToken2);
                }
            }

            if (offerToken != null) {
                if (TextUtils.isEmpty(offerToken)) {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }
                builder.setOfferToken(offerToken);
            }
            productList.add(builder.build());
        }
        return productList;
    }

    public BillingResult getBillingResult() {
        return mBillingResult;
    }

    public List<ProductDetails> getProductDetailsList() {
        return mProductDetailsList;
    }

    public int getResponseCode() {
        return mBillingResult.getResponseCode();
    }

    public ProductDetailsResult(ProductDetailsResult first, ProductDetailsResult second) {
        // First OK with second ITEM_UNAVAILABLE keeps the first result. First ITEM_UNAVAILABLE
        // with second OK keeps the second. First ERROR with second OK keeps the first. Both
        // failing keeps the second.
        if (first.getResponseCode() == BillingResponseCode.OK
                && second.getResponseCode() == BillingResponseCode.OK) {
            mBillingResult = second.getBillingResult();
        } else if (first.getResponseCode() == BillingResponseCode.OK
                && second.getResponseCode() == BillingResponseCode.ITEM_UNAVAILABLE) {
            mBillingResult = first.getBillingResult();
        } else if (second.getResponseCode() == BillingResponseCode.OK
                && first.getResponseCode() == BillingResponseCode.ITEM_UNAVAILABLE) {
            mBillingResult = second.getBillingResult();
        } else if (second.getResponseCode() != BillingResponseCode.OK) {
            mBillingResult = second.getBillingResult();
        } else {
            mBillingResult = first.getBillingResult();
        }
        // The lists are combined whatever result was chosen, so a failed side can still contribute
        // products.
        List<ProductDetails> productDetailsList = new ArrayList<>();
        if ((first.getProductDetailsList() != null) && (!first.getProductDetailsList().isEmpty())) {
            productDetailsList.addAll(first.getProductDetailsList());
        }
        if ((second.getProductDetailsList() != null) && (!second.getProductDetailsList().isEmpty())) {
            productDetailsList.addAll(second.getProductDetailsList());
        }
        mProductDetailsList = Collections.unmodifiableList(productDetailsList);
    }
}

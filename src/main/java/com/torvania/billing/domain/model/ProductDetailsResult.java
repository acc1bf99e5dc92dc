package com.torvania.billing.domain.model;

import app.callbacks.MultiHandler;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.google.android.gms.internal.play_billing.zzbj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.billing.EditorActionListener;
import app.billing.ExportDataFragmentComponent;
import app.billing.FragmentResultListener;
import app.billing.SubscriptionOffer;

/**
 * Product details query outcome. Two queries can be merged into one result.
 */
public class ProductDetailsResult {

    private final EditorActionListener mBillingResult;
    private final List<ExportDataFragmentComponent> mProductDetailsList;

    public ProductDetailsResult(EditorActionListener billingResult, List<ExportDataFragmentComponent> productDetailsList) {
        this.mBillingResult = billingResult;
        // A null list becomes an empty immutable list, so callers can iterate without a null
        // check.
        this.mProductDetailsList = productDetailsList == null ? Collections.emptyList() : productDetailsList;
    }

    /**
     * Returns the first non-empty subscription offer token. It returns null when there are no
     * offers or every token is empty.
     */
    private static String getOfferToken(ExportDataFragmentComponent productDetails) {
        List<SubscriptionOffer> offerDetails = productDetails.subscriptionOfferDetails;
        if (offerDetails == null) {
            return null;
        }
        for (int index = 0; index < offerDetails.size(); index++) {
            String offerToken = offerDetails.get(index).offerToken;
            if (!offerToken.isEmpty())
                return offerToken;
        }
        return null;
    }

    public List<FragmentResultListener> createBillingFlowParams() {
        List<FragmentResultListener> productList = new ArrayList<>();
        // Builds one flow parameter per product, in list order.
        for (ExportDataFragmentComponent productDetails : mProductDetailsList) {
            String offerToken = getOfferToken(productDetails);
            MultiHandler builder = new MultiHandler(27, false);
            builder.productDetails = productDetails;

            if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                String offerToken2 = productDetails.getOneTimePurchaseOfferDetails().offerToken;

                if (offerToken2 != null) {
                    builder.offerToken = offerToken2;
                }
            }

            // A subscription offer token, when present, overrides any one-time offer token set
            // above.
            if (offerToken != null) {
                if (TextUtils.isEmpty(offerToken)) {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }
                builder.offerToken = offerToken;
            }
            zzbj.zzc((ExportDataFragmentComponent) builder.productDetails,
                    "ProductDetails is required for constructing ProductDetailsParams.");
            productList.add(new FragmentResultListener(builder));
        }
        return productList;
    }

    public EditorActionListener getBillingResult() {
        return mBillingResult;
    }

    public List<ExportDataFragmentComponent> getProductDetailsList() {
        return mProductDetailsList;
    }

    public int getResponseCode() {
        return mBillingResult.responseCode;
    }

    /**
     * Merges two queries. When both are OK, the second result is kept. ITEM_UNAVAILABLE on one
     * side is ignored if the other is OK. Otherwise the second result wins if it is not OK, and
     * the first if it is. Example: first ERROR and second OK keeps ERROR.
     */
    public ProductDetailsResult(ProductDetailsResult first, ProductDetailsResult second) {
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
        // Concatenates the first list, then the second. Duplicates are kept and the merged list
        // cannot be modified.
        List<ExportDataFragmentComponent> productDetailsList = new ArrayList<>();
        if ((first.getProductDetailsList() != null) && (!first.getProductDetailsList().isEmpty())) {
            productDetailsList.addAll(first.getProductDetailsList());
        }
        if ((second.getProductDetailsList() != null) && (!second.getProductDetailsList().isEmpty())) {
            productDetailsList.addAll(second.getProductDetailsList());
        }
        mProductDetailsList = Collections.unmodifiableList(productDetailsList);
    }
}

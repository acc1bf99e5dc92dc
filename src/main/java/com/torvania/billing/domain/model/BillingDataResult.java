/*
 * Either wraps a BillingResult and debug details passed in, or combines a product-details result
 * and a purchase result into one outcome. The combining constructor keeps both lists and picks one
 * BillingResult. When both requests succeed, it takes the purchase result. Otherwise it takes the
 * first failing request, checking product details before purchases, and records that request and
 * its result as the debug error.
 */
package com.torvania.billing.domain.model;

import com.android.billingclient.api.ProductDetails;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

import java.util.List;


public class BillingDataResult {

    /**
     * Identifies which request failed; NONE means no failure was recorded.
     */
    public enum BillingRequest {
        NONE,
        CONNECTION,
        PRODUCT_DETAILS,
        HISTORY_PURCHASES,
        PURCHASES
    }

    /**
     * Overall outcome reported by getBillingResult and getResponseCode; getResponseCode requires
     * it to be non-null.
     */
    private BillingResult mBillingRefreshResult;
    /**
     * Left null by the first constructor until a setter fills it.
     */
    private List<ProcessedPurchase> mProcessedPurchases;
    private List<ProductDetails> mProductDetailsList;
    private BillingRequest mDebugErrorRequest = BillingRequest.NONE;
    private BillingResult mDebugErrorResult;

    /**
     * Stores the outcome and debug details as given; both lists stay null until their setters are
     * called.
     */
    public BillingDataResult(BillingResult billingResult,
                             BillingRequest debugErrorRequest,
                             BillingResult debugErrorResult) {
        BillingResult.Builder emptyResultBuilder = BillingResult.newBuilder();
        emptyResultBuilder.setDebugMessage("EmptyResult");
        emptyResultBuilder.build();
        this.mBillingRefreshResult = billingResult;
        this.mDebugErrorRequest = debugErrorRequest;
        this.mDebugErrorResult = debugErrorResult;
    }

    public BillingResult getBillingResult() {
        return mBillingRefreshResult;
    }

    public BillingRequest getDebugErrorRequest() {
        return mDebugErrorRequest;
    }

    public BillingResult getDebugErrorResult() {
        return mDebugErrorResult;
    }

    public List<ProcessedPurchase> getProcessedPurchases() {
        return mProcessedPurchases;
    }

    public List<ProductDetails> getProductDetailsList() {
        return mProductDetailsList;
    }

    public int getResponseCode() {
        return mBillingRefreshResult.getResponseCode();
    }

    public void setBillingResult(BillingResult billingResult) {
        this.mBillingRefreshResult = billingResult;
    }

    public void setDebugErrorRequest(BillingRequest billingRequest, BillingResult billingResult) {
        this.mDebugErrorRequest = billingRequest;
        this.mDebugErrorResult = billingResult;
    }

    public void setProcessedPurchases(List<ProcessedPurchase> processedPurchases) {
        this.mProcessedPurchases = processedPurchases;
    }

    public void setProductDetailsList(List<ProductDetails> productDetailsList) {
        this.mProductDetailsList = productDetailsList;
    }

    public BillingDataResult(ProductDetailsResult productDetailsResult,
                             BillingPurchaseResult billingPurchaseResult) {
        BillingResult.Builder emptyResultBuilder = BillingResult.newBuilder();
        emptyResultBuilder.setDebugMessage("EmptyResult");
        // When both requests succeed, the debug request stays NONE and the debug result stays this
        // placeholder with message EmptyResult.
        mDebugErrorResult = emptyResultBuilder.build();

        // Lists are copied in even when a request failed, so callers should check the response
        // code before trusting them.
        setProductDetailsList(productDetailsResult.getProductDetailsList());
        setProcessedPurchases(billingPurchaseResult.getProcessedPurchases());

        // Product details OK with purchases ERROR takes the result and debug entry from purchases.
        // When both fail, product details is reported, because that branch is checked first.
        if (productDetailsResult.getResponseCode() == BillingResponseCode.OK
                && billingPurchaseResult.getResponseCode() == BillingResponseCode.OK) {
            setBillingResult(billingPurchaseResult.getBillingResult());
        } else if (productDetailsResult.getResponseCode() != BillingResponseCode.OK) {
            setDebugErrorRequest(BillingRequest.PRODUCT_DETAILS, productDetailsResult.getBillingResult());
            setBillingResult(productDetailsResult.getBillingResult());
        } else if (billingPurchaseResult.getResponseCode() != BillingResponseCode.OK) {
            setDebugErrorRequest(BillingRequest.PURCHASES, billingPurchaseResult.getBillingResult());
            setBillingResult(billingPurchaseResult.getBillingResult());
        }
    }
}

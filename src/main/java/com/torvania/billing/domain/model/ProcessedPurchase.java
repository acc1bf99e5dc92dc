package com.torvania.billing.domain.model;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.torvania.billing.domain.database.entity.CachedPurchase;
import com.torvania.cloudfunctions.verifypurchase.model.CloudPurchaseState;

import app.billing.DateSetListener;
import app.billing.EditorActionListener;

/**
 * Holds information about a purchase that was processed, but might not have succeeded.
 */
public class ProcessedPurchase {

    private EditorActionListener mBillingResult;
    private CloudPurchaseState mCloudPurchaseState;
    private CachedPurchase mCachedPurchase;

    /**
     * Uses a response code of OK. The cloud state can still report a problem with the purchase.
     */
    public ProcessedPurchase(CloudPurchaseState cloudPurchaseState, CachedPurchase cachedPurchase) {
        this(createSuccessResult(), cloudPurchaseState, cachedPurchase);
    }

    private static EditorActionListener createSuccessResult() {
        DateSetListener builder = EditorActionListener.newBuilder();
        builder.responseCode = BillingResponseCode.OK;
        return builder.build();
    }

    public EditorActionListener getBillingResult() {
        return mBillingResult;
    }

    public CachedPurchase getCachedPurchase() {
        return mCachedPurchase;
    }

    public CloudPurchaseState getCloudPurchaseState() {
        return mCloudPurchaseState;
    }

    public int getResponseCode() {
        return mBillingResult.responseCode;
    }

    /**
     * Requires a non-null billing result and cloud state, since both are dereferenced here.
     */
    @Override
    public String toString() {
        return "ProcessedPurchase{" +
                "billingResult=" +
                mBillingResult.responseCode +
                "|" +
                mBillingResult.debugMessage +
                ", mPurchaseVerifiedState=" +
                mCloudPurchaseState.name() +
                ", mCachedPurchase=" +
                mCachedPurchase +
                '}';
    }

    /**
     * No argument is checked for null, so a null billing result or cloud state fails later in
     * getResponseCode or toString.
     */
    public ProcessedPurchase(EditorActionListener billingResult, CloudPurchaseState cloudPurchaseState,
                             CachedPurchase cachedPurchase) {
        this.mBillingResult = billingResult;
        this.mCloudPurchaseState = cloudPurchaseState;
        this.mCachedPurchase = cachedPurchase;
    }
}

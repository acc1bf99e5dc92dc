/*
 * Holds the BillingResult and purchase-history records of a history query, and merges two such
 * results. The merge takes the second BillingResult unless the second succeeded and the first
 * failed. It concatenates both record lists, first then second, into a read-only list. The plain
 * constructor stores the record list as given, including null, and the merge treats null as empty.
 */
package com.torvania.billing.domain.model;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public class PurchaseHistoryResult {

    private final BillingResult mBillingResult;
    private final List<PurchaseHistoryRecord> mPurchaseHistoryRecords;

    public PurchaseHistoryResult(BillingResult mBillingResult,
                                 List<PurchaseHistoryRecord> mPurchaseHistoryRecords) {
        this.mBillingResult = mBillingResult;
        this.mPurchaseHistoryRecords = mPurchaseHistoryRecords;
    }

    public BillingResult getBillingResult() {
        return mBillingResult;
    }

    public List<PurchaseHistoryRecord> getPurchaseHistoryRecords() {
        return mPurchaseHistoryRecords;
    }

    public int getResponseCode() {
        return mBillingResult.getResponseCode();
    }

    /**
     * First ERROR with second OK keeps the first result. First OK with second ITEM_UNAVAILABLE
     * keeps the second, because this merge has no special case for that code. Both OK keeps the
     * second.
     */
    public PurchaseHistoryResult(PurchaseHistoryResult first, PurchaseHistoryResult second) {
        if (first.getResponseCode() == BillingResponseCode.OK
                && second.getResponseCode() == BillingResponseCode.OK) {
            mBillingResult = second.getBillingResult();
        } else if (second.getResponseCode() != BillingResponseCode.OK) {
            mBillingResult = second.getBillingResult();
        } else {
            mBillingResult = first.getBillingResult();
        }
        List<PurchaseHistoryRecord> purchaseHistoryRecords = new ArrayList<>();
        if ((first.getPurchaseHistoryRecords() != null) && (!first.getPurchaseHistoryRecords().isEmpty())) {
            purchaseHistoryRecords.addAll(first.getPurchaseHistoryRecords());
        }
        if ((second.getPurchaseHistoryRecords() != null) && (!second.getPurchaseHistoryRecords().isEmpty())) {
            purchaseHistoryRecords.addAll(second.getPurchaseHistoryRecords());
        }
        mPurchaseHistoryRecords = Collections.unmodifiableList(purchaseHistoryRecords);
    }
}

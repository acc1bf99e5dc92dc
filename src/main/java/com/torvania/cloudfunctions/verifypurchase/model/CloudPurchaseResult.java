/*
 * Pairs a purchase state with the exception, if any, that produced it; neither value changes after
 * construction.
 */
package com.torvania.cloudfunctions.verifypurchase.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CloudPurchaseResult {

    private CloudPurchaseState mCloudPurchaseState;
    /**
     * Non-null only when the result was built from a non-null exception.
     */
    private Exception mException;

    public CloudPurchaseResult(@NonNull CloudPurchaseState cloudPurchaseState,
                               @Nullable Exception exception) {
        mCloudPurchaseState = cloudPurchaseState;
        mException = exception;
    }

    public CloudPurchaseState getCloudPurchaseState() {
        return mCloudPurchaseState;
    }

    public Exception getException() {
        return mException;
    }
}

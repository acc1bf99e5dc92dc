/*
 * Maps either a decoded purchase-state response or a failed call onto one CloudPurchaseResult, so
 * callers handle a single state enum whichever path the call took. Results built from a response
 * carry no exception. Results built from a failure keep the original exception for inspection.
 */
package com.torvania.cloudfunctions.verifypurchase.model;

import com.google.firebase.functions.FirebaseFunctionsException;

/**
 * Converts Cloud Functions responses and exceptions into {@link CloudPurchaseResult} objects.
 */
public class CloudFunctionResultConverter {

    private CloudFunctionResultConverter() {
    }

    /**
     * A null response gives ERROR. Otherwise the consumed flag decides first. Trial and purchased
     * states then split on the acknowledged flag, and any other unlisted state falls back to
     * CANCELED.
     */
    public static CloudPurchaseResult toCloudPurchaseResult(GetPurchaseStateResponse cfResp) {
        CloudPurchaseState cloudPurchaseState;
        if (cfResp != null) {
            // Checked before the server state, so a consumed purchase reports CONSUMED even when
            // its state is PURCHASED or PAUSED.
            if (cfResp.isConsumed()) {
                cloudPurchaseState = CloudPurchaseState.CONSUMED;
            } else {
                switch (cfResp.getState()) {
                    // A trial is treated like a paid purchase: both become ACKNOWLEDGED or
                    // PURCHASED_NOT_ACKNOWLEDGED.
                    case ON_TRIAL:
                    case PURCHASED:
                        if (cfResp.isAcknowledged()) {
                            cloudPurchaseState = CloudPurchaseState.ACKNOWLEDGED;
                        } else {
                            cloudPurchaseState = CloudPurchaseState.PURCHASED_NOT_ACKNOWLEDGED;
                        }
                        break;
                    case PAUSED:
                        cloudPurchaseState = CloudPurchaseState.PAUSED;
                        break;
                    case PENDING:
                        cloudPurchaseState = CloudPurchaseState.PENDING;
                        break;
                    case CANCELED:
                    // Default shares the CANCELED branch, so any server state without its own case
                    // here is reported as canceled.
                    default:
                        cloudPurchaseState = CloudPurchaseState.CANCELED;
                }
            }
        } else {
            cloudPurchaseState = CloudPurchaseState.ERROR;
        }
        return new CloudPurchaseResult(cloudPurchaseState, null);
    }

    /**
     * Only a FirebaseFunctionsException with code NOT_FOUND becomes ITEM_NOT_FOUND. Any other
     * exception becomes ERROR with the exception kept, and a null exception gives ERROR with no
     * exception.
     */
    public static CloudPurchaseResult toCloudPurchaseResult(Exception e) {
        if (e != null) {
            if (e instanceof FirebaseFunctionsException) {
                FirebaseFunctionsException fe = (FirebaseFunctionsException) e;
                if (fe.getCode() == FirebaseFunctionsException.Code.NOT_FOUND) {
                    return new CloudPurchaseResult(CloudPurchaseState.ITEM_NOT_FOUND, e);
                } else {
                    return new CloudPurchaseResult(CloudPurchaseState.ERROR, e);
                }
            } else {
                return new CloudPurchaseResult(CloudPurchaseState.ERROR, e);
            }
        }
        return new CloudPurchaseResult(CloudPurchaseState.ERROR, null);
    }
}

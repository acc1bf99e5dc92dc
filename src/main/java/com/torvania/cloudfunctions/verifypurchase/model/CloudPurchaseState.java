/*
 * Purchase states reported to callers, including the ITEM_NOT_FOUND and ERROR outcomes.
 */
package com.torvania.cloudfunctions.verifypurchase.model;

public enum CloudPurchaseState {
    PENDING,
    PURCHASED_NOT_ACKNOWLEDGED,
    ACKNOWLEDGED,
    CANCELED,
    PAUSED,
    CONSUMED,
    ITEM_NOT_FOUND,
    ERROR,
}

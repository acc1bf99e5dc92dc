/*
 * Package-private server states, mapped to CloudPurchaseState only inside this package.
 */
package com.torvania.cloudfunctions.verifypurchase.model;

enum ServerPurchaseState {
    PURCHASED,
    CANCELED,
    PENDING,
    PAUSED,
    ON_TRIAL;
}

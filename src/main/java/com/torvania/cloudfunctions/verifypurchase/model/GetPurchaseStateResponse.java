/*
 * Mutable holder for a purchase lookup result: a server state plus acknowledged and consumed
 * flags, read by CloudFunctionResultConverter.
 */
package com.torvania.cloudfunctions.verifypurchase.model;

public class GetPurchaseStateResponse {
    /**
     * Null until setState is called; the converter switches on it whenever consumed is false.
     */
    private ServerPurchaseState state;
    private boolean acknowledged;
    private boolean consumed;

    public ServerPurchaseState getState() {
        return state;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }

    public void setState(ServerPurchaseState state) {
        this.state = state;
    }
}

package app.billing.refresh;

/**
 * The selling state that BillingStateHolder shares with the offer screens.
 */
public enum BillingState {
    INITIAL
}

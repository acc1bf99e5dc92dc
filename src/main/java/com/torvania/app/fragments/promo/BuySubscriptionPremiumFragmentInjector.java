/*
 * Single-method interface whose implementations act on a given BuySubscriptionPremiumFragment.
 */
package com.torvania.app.fragments.promo;

public interface BuySubscriptionPremiumFragmentInjector {
    void injectBuySubscriptionPremiumFragment(BuySubscriptionPremiumFragment fragment);
}

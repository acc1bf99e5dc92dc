/*
 * Single-method interface whose implementations act on a given BuyInAppFragment.
 */
package com.torvania.app.fragments.promo;

public interface BuyInAppFragmentInjector {
    void injectBuyInAppFragment(BuyInAppFragment fragment);
}

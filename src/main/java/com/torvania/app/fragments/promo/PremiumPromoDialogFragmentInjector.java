/*
 * Injection contract through which a component fills a PremiumPromoDialogFragment's dependencies.
 */
package com.torvania.app.fragments.promo;

public interface PremiumPromoDialogFragmentInjector {
  void injectPremiumPromoDialogFragment(PremiumPromoDialogFragment premiumPromoDialogFragment);
}

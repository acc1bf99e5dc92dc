/*
 * Injection contract through which a component fills a ProcessPurchaseFragment's dependencies.
 */
package com.torvania.app.fragments.promo;

public interface ProcessPurchaseFragmentInjector {
  void injectProcessPurchaseFragment(ProcessPurchaseFragment processPurchaseFragment);
}

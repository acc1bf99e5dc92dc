/*
 * Injection contract through which a component fills a GpRatingDialogFragment's dependencies.
 */
package com.torvania.app.fragments.promo;

public interface GpRatingDialogFragmentInjector {
  void injectGpRatingDialogFragment(GpRatingDialogFragment gpRatingDialogFragment);
}

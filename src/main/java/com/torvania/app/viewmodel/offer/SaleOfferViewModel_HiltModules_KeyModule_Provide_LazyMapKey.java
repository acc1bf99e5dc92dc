/*
 * Holds the key-set side's string class key for SaleOfferViewModel, matching the binds-side
 * holder.
 */
package com.torvania.app.viewmodel.offer;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SaleOfferViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torvania.app.viewmodel.offer.a";

  static SaleOfferViewModel keepFieldType;
}

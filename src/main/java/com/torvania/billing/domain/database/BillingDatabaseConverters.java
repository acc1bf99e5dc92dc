package com.torvania.billing.domain.database;

import com.android.billingclient.api.Purchase;
import com.torvania.billing.BillingHelper;
import com.torvania.billing.domain.database.entity.CachedProductDetails;
import com.torvania.billing.domain.database.entity.CachedPurchase;
import com.torvania.billing.logging.BillingLog;
import com.torvania.billing.logging.BillingLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
* Converters for the database.
*/
public final class BillingDatabaseConverters {

   private BillingDatabaseConverters() {

   }

   /**
    * Null stays null; only 1 maps to true, so 0 and 2 both give false.
    */
   public static Boolean booleanFromInt(Integer integer) {
      return Optional.ofNullable(integer)
         .map(Integer.valueOf(1)::equals)
         .orElse(null);
   }

   public static Integer booleanToInt(Boolean bool) {
      if (bool == null) {
         return null;
      }
      return Boolean.TRUE.equals(bool) ? 1 : 0;
   }

   /**
    * Converts the purchase into a list of CachedPurchase entities.
    *
    * @param purchases      The list Purchase.
    * @param productDetails The list of known product details.
    * @return A list of CachedPurchase entities.
    */
   public static List<CachedPurchase> toCachedPurchaseList(List<Purchase> purchases, List<CachedProductDetails> productDetails) {
      // Null input returns an immutable empty list; otherwise the result is a new list.
      if (purchases == null) {
         return Collections.emptyList();
      }

      List<CachedPurchase> cachedPurchases = new ArrayList<>();
      for (Purchase purchase : purchases) {
         String productId = BillingHelper.getProductId(purchase);
         CachedProductDetails details = BillingHelper.findDetailsForProduct(productDetails, productId);

         // Purchases whose product has no known details are dropped, so the result can be shorter
         // than the input.
         if (details != null) {
            cachedPurchases.add(new CachedPurchase(purchase, details));
         }
      }

      return cachedPurchases;
   }

   /**
    * Converts a "|"-separated String back into a Purchase object.
    *
    * @param purchaseString The string to convert back to a Purchase object.
    * @return Object of Purchase created from the given String, or null if it can not be converted.
    */
   public static Purchase toPurchase(String purchaseString) {
      // The bar is escaped because split takes a regex. "json|sig" gives two fields; "json" and
      // "json|" give one, and the signature becomes empty.
      String[] purchaseFields = purchaseString.split("\\|");
      // Only construction failures are logged and turned into null; the split runs outside the
      // try.
      try {
         return new Purchase(purchaseFields[0], purchaseFields.length > 1 ? purchaseFields[1] : "");
      } catch (Exception e) {
         BillingLogger.error(BillingLog.GENERAL, "Can not convert purchase", e);
      }
      return null;
   }
}

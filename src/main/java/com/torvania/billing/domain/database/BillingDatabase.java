package com.torvania.billing.domain.database;

import a.a_2;

import android.content.Context;

import androidx.room.e0_2;
import androidx.room.m0_2;

import com.torvania.billing.domain.database.dao.CachedHistoryPurchaseDao;
import com.torvania.billing.domain.database.dao.CachedProductDetailsDao;
import com.torvania.billing.domain.database.dao.CachedPurchaseDao;

/**
* Manages the purchase information locally, by storing the information in the local database.
*/
public abstract class BillingDatabase extends m0_2 {

   /**
    * Volatile so a thread that skips the lock sees a fully built instance.
    */
   private static volatile BillingDatabase INSTANCE;

   public abstract CachedPurchaseDao getCachedPurchaseDao();

   public abstract CachedHistoryPurchaseDao getCachedHistoryPurchaseDao();

   public abstract CachedProductDetailsDao getCachedProductDetailDao();

   public static BillingDatabase getInstance(Context context) {
      if (INSTANCE == null) {
         synchronized (BillingDatabase.class) {
            if (INSTANCE == null) {
               // The application context keeps the singleton from holding a shorter-lived context.
               e0_2 builder = a_2.s(context.getApplicationContext(), BillingDatabase.class, BillingDatabaseConstants.BILLING_DB_NAME);
               // The chain covers versions 3 through 7; no path is registered here for older
               // files.
               builder.a(BillingDatabaseMigrations.MIGRATION_3_4, BillingDatabaseMigrations.MIGRATION_4_5, BillingDatabaseMigrations.MIGRATION_5_6, BillingDatabaseMigrations.MIGRATION_6_7);
               INSTANCE = (BillingDatabase) builder.b();
            }
         }
      }
      return INSTANCE;
   }

}

/*
 * Room database exposing three DAOs for cached purchases, purchase history and product details. A
 * single instance is built lazily and shared across the process.
 */
package com.torvania.billing.domain.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torvania.billing.domain.database.dao.CachedHistoryPurchaseDao;
import com.torvania.billing.domain.database.dao.CachedProductDetailsDao;
import com.torvania.billing.domain.database.dao.CachedPurchaseDao;

/**
* Manages the purchase information locally, by storing the information in the local database.
*/
public abstract class BillingDatabase extends RoomDatabase {

   /**
    * Volatile makes the double-checked locking below work: a thread that reads a non-null value
    * also sees a fully built database.
    */
   private static volatile BillingDatabase INSTANCE;

   public abstract CachedPurchaseDao getCachedPurchaseDao();

   public abstract CachedHistoryPurchaseDao getCachedHistoryPurchaseDao();

   public abstract CachedProductDetailsDao getCachedProductDetailDao();

   public static BillingDatabase getInstance(Context context) {
      if (INSTANCE == null) {
         synchronized (BillingDatabase.class) {
            // The second check stops two threads that both saw null from each building a database.
            if (INSTANCE == null) {
               // The application context is used, so the singleton keeps no reference to the
               // caller's context. Later calls return the first instance whatever context they
               // pass.
               RoomDatabase.Builder<BillingDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), BillingDatabase.class, BillingDatabaseConstants.BILLING_DB_NAME);
               // The registered steps chain 3 to 4, 4 to 5, 5 to 6 and 6 to 7, so an upgrade from
               // any version from 3 up has a full path.
               builder.addMigrations(BillingDatabaseMigrations.MIGRATION_3_4, BillingDatabaseMigrations.MIGRATION_4_5, BillingDatabaseMigrations.MIGRATION_5_6, BillingDatabaseMigrations.MIGRATION_6_7);
               INSTANCE = builder.build();
            }
         }
      }
      return INSTANCE;
   }

}

package com.torvania.billing.domain.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.android.billingclient.api.Purchase;
import com.torvania.billing.logging.BillingLog;
import com.torvania.billing.logging.BillingLogger;

import g2.a_2;

import java.util.ArrayList;
import java.util.List;

public class BillingDatabaseMigrations {

   /**
    * Rebuilds purchases_table from the serialized purchase strings of the version 3 schema.
    */
   public static final a_2 MIGRATION_3_4 = new a_2(3, 4) {
      @Override
      public void migrate(o2.a_2 connection) {
         // Old values are gathered in memory before any table is dropped below.
         List<String> oldDbPurchases = new ArrayList<>();
         try {
            Cursor cursor = connection.L();

            if (cursor != null && cursor.moveToFirst()) {
               do {
                  oldDbPurchases.add(cursor.getString(cursor.getColumnIndex("purchase")));

               } while (cursor.moveToNext());
            }

            // The table is dropped and recreated under the same name, so the strings read above
            // are the only copy of the rows.
            connection.l("DROP TABLE IF EXISTS purchases_table");
            connection.l("CREATE TABLE IF NOT EXISTS purchases_table (token TEXT NOT NULL, "
               + "orderId TEXT NOT NULL,"
               + "acknowledged INTEGER NOT NULL, "
               + "purchaseState INTEGER NOT NULL, "
               + "purchaseTime INTEGER NOT NULL, "
               + "verified INTEGER NOT NULL, "
               + "sku TEXT NOT NULL,"
               + "PRIMARY KEY(token))");

            for (String purchaseString : oldDbPurchases) {
               Purchase purchase = BillingDatabaseConverters.toPurchase(purchaseString);

               ContentValues values = new ContentValues();
               // The token prefers the key "token" and falls back to "purchaseToken".
               values.put("token", purchase.c.optString("token", purchase.c.optString("purchaseToken")));
               values.put("orderId", purchase.a());
               values.put("sku", purchase.b().isEmpty() ? null : (String) purchase.b().get(0));
               // A missing acknowledged key counts as acknowledged; verified below takes the same
               // value.
               values.put("acknowledged", purchase.c.optBoolean("acknowledged", true));
               // Stored state 4 becomes 2; any other value, including a missing one read as 1,
               // becomes 1.
               values.put("purchaseState", purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2);
               values.put("purchaseTime", purchase.c.optLong("purchaseTime"));
               values.put("verified", purchase.c.optBoolean("acknowledged", true));

               connection.t("purchases_table", values);
            }
         } catch (Exception exception) {
            // Any failure is logged and the migration returns normally, keeping whatever rows were
            // already inserted.
            BillingLogger.error(BillingLog.GENERAL, "Error while migrating DB", exception);
         }
      }
   };

   public static final a_2 MIGRATION_4_5 = new a_2(4, 5) {
      @Override
      public void migrate(o2.a_2 connection) {
         updatePurchaseTable(connection);
         renameSkuDetailTable(connection);
      }

      private void updatePurchaseTable(o2.a_2 connection) {
         connection.l("CREATE TABLE IF NOT EXISTS Purchase("
            + "token TEXT NOT NULL, "
            + "orderId TEXT NOT NULL,"
            + "acknowledged INTEGER NOT NULL, "
            + "purchaseState INTEGER NOT NULL, "
            + "purchaseTime INTEGER NOT NULL, "
            + "verified INTEGER NOT NULL, "
            + "sku TEXT NOT NULL,"
            + "type TEXT NOT NULL, "
            + "PRIMARY KEY(token))");

         // Every existing purchase is typed 'inapp'; the copy must run before the old table is
         // dropped.
         connection.l("INSERT INTO Purchase(token, orderId, acknowledged, purchaseState, purchaseTime, verified, sku, type) "
            + "SELECT pt.token, pt.orderId, pt.acknowledged, pt.purchaseState, pt.purchaseTime, pt.verified, pt.sku, 'inapp' "
            + "FROM purchases_table pt");

         connection.l("DROP TABLE purchases_table;");
      }

      private void renameSkuDetailTable(o2.a_2 connection) {
         connection.l("CREATE TABLE IF NOT EXISTS SkuDetails("
            + "sku TEXT NOT NULL, "
            + "type TEXT NOT NULL,"
            + "skuDetails TEXT NOT NULL, "
            + "PRIMARY KEY(sku))");

         // The copy runs before the drop below, since sku_detail_table is the only source of these
         // rows.
         connection.l("INSERT INTO SkuDetails(sku, type, skuDetails) "
            + "SELECT sdt.sku, sdt.type, sdt.skuDetails "
            + "FROM sku_detail_table sdt");

         connection.l("DROP TABLE sku_detail_table");
      }
   };

   public static final a_2 MIGRATION_5_6 = new a_2(5, 6) {
      @Override
      public void migrate(o2.a_2 connection) {
         createHistoryPurchaseTable(connection);
      }

      private void createHistoryPurchaseTable(o2.a_2 connection) {
         // Starts empty; no earlier table is copied into it.
         connection.l("CREATE TABLE IF NOT EXISTS HistoryPurchase (sku TEXT NOT NULL, PRIMARY KEY(sku))");
      }
   };

   public static final a_2 MIGRATION_6_7 = new a_2(6, 7) {
      @Override
      public void migrate(o2.a_2 connection) {
         updatePurchaseTable(connection);
         updateHistoryPurchaseTable(connection);
         migrateSkuDetailsToProductDetails(connection);
      }

      // Renames column sku to productId by copying into a temp table, dropping the original and
      // renaming the temp.
      private void updatePurchaseTable(o2.a_2 connection){
         connection.l("CREATE TABLE IF NOT EXISTS PurchaseTemp("
            + "token TEXT NOT NULL, "
            + "orderId TEXT NOT NULL,"
            + "acknowledged INTEGER NOT NULL, "
            + "purchaseState INTEGER NOT NULL, "
            + "purchaseTime INTEGER NOT NULL, "
            + "verified INTEGER NOT NULL, "
            + "productId TEXT NOT NULL,"
            + "type TEXT NOT NULL, "
            + "PRIMARY KEY(token))");

         connection.l("INSERT INTO PurchaseTemp(token, orderId, acknowledged, purchaseState, purchaseTime, verified, productId, type) "
            + "SELECT token, orderId, acknowledged, purchaseState, purchaseTime, verified, sku, type "
            + "FROM Purchase");

         connection.l("DROP TABLE Purchase");
         connection.l("ALTER TABLE PurchaseTemp RENAME TO Purchase;");
      }

      private void updateHistoryPurchaseTable(o2.a_2 connection){
         connection.l("CREATE TABLE IF NOT EXISTS HistoryPurchaseTemp (productId TEXT NOT NULL, PRIMARY KEY(productId))");

         // Same temp-table swap as the purchase table, carrying sku over as productId.
         connection.l("INSERT INTO HistoryPurchaseTemp(productId) "
            + "SELECT sku "
            + "FROM HistoryPurchase");

         connection.l("DROP TABLE HistoryPurchase");
         connection.l("ALTER TABLE HistoryPurchaseTemp RENAME TO HistoryPurchase;");
      }

      private void migrateSkuDetailsToProductDetails(o2.a_2 connection) {
         connection.l("CREATE TABLE IF NOT EXISTS ProductDetails("
            + "productId TEXT NOT NULL, "
            + "type TEXT NOT NULL,"
            + "priceCurrencyCode TEXT, "
            + "formattedPrice TEXT, "
            + "priceAmountMicros INTEGER, "
            + "formattedIntroductoryPrice TEXT, "
            + "introductoryPriceAmountMicros INTEGER,"
            + "isTrialAvailable INTEGER, "
            + "PRIMARY KEY(productId))");

         // Only id and type carry over; price and trial columns start null, and the skuDetails
         // text is discarded with the table.
         connection.l("INSERT INTO ProductDetails(productId, type) "
            + "SELECT skuDetails.sku, skuDetails.type "
            + "FROM SkuDetails skuDetails");

         connection.l("DROP TABLE SkuDetails");
      }
   };

   private BillingDatabaseMigrations() {
   }
}

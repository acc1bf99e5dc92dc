/*
 * Holds Room migrations that take the billing schema from version 3 to 7, and Room applies them in
 * sequence during an upgrade. Step 3 to 4 rebuilds purchases_table from stored purchase strings,
 * and 4 to 5 copies that table into Purchase and sku_detail_table into SkuDetails. Step 5 to 6
 * adds HistoryPurchase, and 6 to 7 renames sku columns to productId and replaces SkuDetails with
 * ProductDetails. Later steps read tables that earlier steps created, so their order matters.
 */
package com.torvania.billing.domain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.android.billingclient.api.Purchase;
import com.torvania.billing.logging.BillingLog;
import com.torvania.billing.logging.BillingLogger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BillingDatabaseMigrations {

   public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
      @Override
      public void migrate(SupportSQLiteDatabase connection) {
         // Old rows are read into memory first because the table is dropped and recreated under
         // the same name before they are written back.
         List<String> oldDbPurchases = new ArrayList<>();
         try {
            Cursor cursor = connection.query("SELECT * FROM purchases_table");

            // A null or empty cursor leaves the list empty, so the table is recreated with no
            // rows.
            if (cursor != null && cursor.moveToFirst()) {
               do {
                  oldDbPurchases.add(cursor.getString(cursor.getColumnIndex("purchase")));

               } while (cursor.moveToNext());
            }

            connection.execSQL("DROP TABLE IF EXISTS purchases_table");
            connection.execSQL("CREATE TABLE IF NOT EXISTS purchases_table (token TEXT NOT NULL, "
               + "orderId TEXT NOT NULL,"
               + "acknowledged INTEGER NOT NULL, "
               + "purchaseState INTEGER NOT NULL, "
               + "purchaseTime INTEGER NOT NULL, "
               + "verified INTEGER NOT NULL, "
               + "sku TEXT NOT NULL,"
               + "PRIMARY KEY(token))");

            for (String purchaseString : oldDbPurchases) {
               Purchase purchase = BillingDatabaseConverters.toPurchase(purchaseString);
               JSONObject purchaseJson = new JSONObject(purchase.getOriginalJson());

               ContentValues values = new ContentValues();
               // The token comes from the "token" key, or failing that from "purchaseToken". Since
               // org.json's optString returns an empty string for a missing key, a row with
               // neither key gets an empty token.
               values.put("token", purchaseJson.optString("token", purchaseJson.optString("purchaseToken")));
               values.put("orderId", purchase.getOrderId());
               values.put("sku", purchase.getProducts().isEmpty() ? null : purchase.getProducts().get(0));
               // Both acknowledged and verified are taken from the "acknowledged" key and default
               // to true when it is absent.
               values.put("acknowledged", purchaseJson.optBoolean("acknowledged", true));
               // Only a stored state of 4 becomes 2. Any other value becomes 1, and so does a
               // missing key, which defaults to 1. For example, 0 becomes 1 and 4 becomes 2.
               values.put("purchaseState", purchaseJson.optInt("purchaseState", 1) != 4 ? 1 : 2);
               // A missing purchaseTime becomes 0.
               values.put("purchaseTime", purchaseJson.optLong("purchaseTime"));
               values.put("verified", purchaseJson.optBoolean("acknowledged", true));

               // Token is the primary key, so two stored strings with the same token conflict on
               // insert.
               connection.insert("purchases_table", SQLiteDatabase.CONFLICT_NONE, values);
            }
         } catch (Exception exception) {
            // Any exception while reading, recreating or inserting is logged and swallowed, so the
            // migration returns normally and the upgrade proceeds even when rows were not copied.
            BillingLogger.error(BillingLog.GENERAL, "Error while migrating DB", exception);
         }
      }
   };

   public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
      @Override
      public void migrate(SupportSQLiteDatabase connection) {
         updatePurchaseTable(connection);
         renameSkuDetailTable(connection);
      }

      private void updatePurchaseTable(SupportSQLiteDatabase connection) {
         connection.execSQL("CREATE TABLE IF NOT EXISTS Purchase("
            + "token TEXT NOT NULL, "
            + "orderId TEXT NOT NULL,"
            + "acknowledged INTEGER NOT NULL, "
            + "purchaseState INTEGER NOT NULL, "
            + "purchaseTime INTEGER NOT NULL, "
            + "verified INTEGER NOT NULL, "
            + "sku TEXT NOT NULL,"
            + "type TEXT NOT NULL, "
            + "PRIMARY KEY(token))");

         // The old table has no type column, so every copied purchase is given the type 'inapp'.
         connection.execSQL("INSERT INTO Purchase(token, orderId, acknowledged, purchaseState, purchaseTime, verified, sku, type) "
            + "SELECT pt.token, pt.orderId, pt.acknowledged, pt.purchaseState, pt.purchaseTime, pt.verified, pt.sku, 'inapp' "
            + "FROM purchases_table pt");

         // The source table is dropped only after its rows have been copied into Purchase.
         connection.execSQL("DROP TABLE purchases_table;");
      }

      private void renameSkuDetailTable(SupportSQLiteDatabase connection) {
         connection.execSQL("CREATE TABLE IF NOT EXISTS SkuDetails("
            + "sku TEXT NOT NULL, "
            + "type TEXT NOT NULL,"
            + "skuDetails TEXT NOT NULL, "
            + "PRIMARY KEY(sku))");

         // All three columns are copied unchanged into the new table.
         connection.execSQL("INSERT INTO SkuDetails(sku, type, skuDetails) "
            + "SELECT sdt.sku, sdt.type, sdt.skuDetails "
            + "FROM sku_detail_table sdt");

         connection.execSQL("DROP TABLE sku_detail_table");
      }
   };

   public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
      @Override
      public void migrate(SupportSQLiteDatabase connection) {
         createHistoryPurchaseTable(connection);
      }

      private void createHistoryPurchaseTable(SupportSQLiteDatabase connection) {
         // The history table starts empty, since no existing data is copied into it.
         connection.execSQL("CREATE TABLE IF NOT EXISTS HistoryPurchase (sku TEXT NOT NULL, PRIMARY KEY(sku))");
      }
   };

   public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
      @Override
      public void migrate(SupportSQLiteDatabase connection) {
         updatePurchaseTable(connection);
         updateHistoryPurchaseTable(connection);
         migrateSkuDetailsToProductDetails(connection);
      }

      private void updatePurchaseTable(SupportSQLiteDatabase connection){
         // The sku column is renamed to productId by building a temp table, copying the rows,
         // dropping the old table and renaming the temp table. The primary key stays on token.
         connection.execSQL("CREATE TABLE IF NOT EXISTS PurchaseTemp("
            + "token TEXT NOT NULL, "
            + "orderId TEXT NOT NULL,"
            + "acknowledged INTEGER NOT NULL, "
            + "purchaseState INTEGER NOT NULL, "
            + "purchaseTime INTEGER NOT NULL, "
            + "verified INTEGER NOT NULL, "
            + "productId TEXT NOT NULL,"
            + "type TEXT NOT NULL, "
            + "PRIMARY KEY(token))");

         // Columns are matched by position, so each row's sku value lands in productId.
         connection.execSQL("INSERT INTO PurchaseTemp(token, orderId, acknowledged, purchaseState, purchaseTime, verified, productId, type) "
            + "SELECT token, orderId, acknowledged, purchaseState, purchaseTime, verified, sku, type "
            + "FROM Purchase");

         connection.execSQL("DROP TABLE Purchase");
         // The rename works only after the drop because the name Purchase must be free.
         connection.execSQL("ALTER TABLE PurchaseTemp RENAME TO Purchase;");
      }

      private void updateHistoryPurchaseTable(SupportSQLiteDatabase connection){
         connection.execSQL("CREATE TABLE IF NOT EXISTS HistoryPurchaseTemp (productId TEXT NOT NULL, PRIMARY KEY(productId))");

         // Each sku value becomes a productId, and the primary key on the value carries over
         // unchanged.
         connection.execSQL("INSERT INTO HistoryPurchaseTemp(productId) "
            + "SELECT sku "
            + "FROM HistoryPurchase");

         connection.execSQL("DROP TABLE HistoryPurchase");
         connection.execSQL("ALTER TABLE HistoryPurchaseTemp RENAME TO HistoryPurchase;");
      }

      private void migrateSkuDetailsToProductDetails(SupportSQLiteDatabase connection) {
         connection.execSQL("CREATE TABLE IF NOT EXISTS ProductDetails("
            + "productId TEXT NOT NULL, "
            + "type TEXT NOT NULL,"
            + "priceCurrencyCode TEXT, "
            + "formattedPrice TEXT, "
            + "priceAmountMicros INTEGER, "
            + "formattedIntroductoryPrice TEXT, "
            + "introductoryPriceAmountMicros INTEGER,"
            + "isTrialAvailable INTEGER, "
            + "PRIMARY KEY(productId))");

         // Only productId and type are carried over. Price, introductory price and trial columns
         // start as NULL, which is why they are declared nullable.
         connection.execSQL("INSERT INTO ProductDetails(productId, type) "
            + "SELECT skuDetails.sku, skuDetails.type "
            + "FROM SkuDetails skuDetails");

         // The serialized skuDetails text is not copied into any column, so it is gone once this
         // table is dropped.
         connection.execSQL("DROP TABLE SkuDetails");
      }
   };

   private BillingDatabaseMigrations() {
   }
}

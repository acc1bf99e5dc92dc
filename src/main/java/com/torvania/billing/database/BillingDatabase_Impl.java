/*
 * Implements BillingDatabase for Room. An inner delegate creates, drops, opens and validates the
 * sku_detail_table and purchases_table tables. createOpenHelper wraps that delegate in a
 * RoomOpenHelper at schema version 4, together with the identity hash. The invalidation tracker
 * watches the same two tables, and each DAO is built lazily, at most once per database instance,
 * under double-checked locking. Whenever the schema changes, the CREATE statements, the expected
 * TableInfo in onValidateSchema and the identity hash must change together, or validation fails
 * when the database is opened.
 */
package com.torvania.billing.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import common.modules.billing.dao.PurchaseDao;
import common.modules.billing.dao.PurchaseDao_Impl;
import common.modules.billing.dao.SkuDetailDao;
import common.modules.billing.dao.SkuDetailDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class BillingDatabase_Impl extends BillingDatabase {

    /**
     * volatile lets the unsynchronized fast-path read in skuDetailDao see a DAO that another
     * thread has fully constructed.
     */
    public volatile SkuDetailDao skuDetailDaoInstance;

    public volatile PurchaseDao purchaseDaoInstance;

    /**
     * RoomOpenHelper calls this delegate to create, drop, open, migrate and validate the schema.
     * Its methods reach the enclosing database's callbacks and mDatabase through
     * BillingDatabase_Impl.this.
     */
    public class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        public OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            ((FrameworkSQLiteDatabase) db).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `sku_detail_table` (`sku` TEXT NOT NULL, `type` TEXT NOT NULL, `skuDetails` TEXT NOT NULL, PRIMARY KEY(`sku`))");
            FrameworkSQLiteDatabase frameworkDb = (FrameworkSQLiteDatabase) db;
            // token is the primary key, so a second purchase row with the same token conflicts
            // with the existing one instead of adding a new row.
            frameworkDb.mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `purchases_table` (`token` TEXT NOT NULL, `orderId` TEXT NOT NULL, `sku` TEXT NOT NULL, `acknowledged` INTEGER NOT NULL, `purchaseState` INTEGER NOT NULL, `purchaseTime` INTEGER NOT NULL, `verified` INTEGER NOT NULL, PRIMARY KEY(`token`))");
            frameworkDb.mDelegate.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The identity hash written here is the same string given to RoomOpenHelper in
            // createOpenHelper. Room compares the stored hash against it when opening, so the two
            // must stay identical.
            frameworkDb.mDelegate.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b88bef4f81a75b6f9d259441c4afd90')");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            ((FrameworkSQLiteDatabase) db).mDelegate.execSQL("DROP TABLE IF EXISTS `sku_detail_table`");
            ((FrameworkSQLiteDatabase) db).mDelegate.execSQL("DROP TABLE IF EXISTS `purchases_table`");
            List<RoomDatabase.Callback> list = BillingDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                int i = 0;
                // Walks every registered callback but only checks that each is non-null. None of
                // them is called here.
                while (i < size) {
                    Objects.requireNonNull(BillingDatabase_Impl.this.mCallbacks.get(i));
                    i++;
                }
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            List<RoomDatabase.Callback> list = BillingDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    BillingDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // mDatabase is set and the invalidation tracker is initialized before any onOpen
            // callback runs, so callbacks act on a database that is already wired up.
            BillingDatabase_Impl.this.mDatabase = db;
            BillingDatabase_Impl.this.internalInitInvalidationTracker(db);
            List<RoomDatabase.Callback> list = BillingDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    BillingDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                }
            }
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
            // Removes any FTS sync triggers after a migration so that none is left in the
            // database.
            DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap hashMap = new HashMap(3);
            // The Column arguments are name, SQL type, not-null, primary-key position (1 for the
            // key column, 0 otherwise), default value and created-from. They must match the CREATE
            // statement above exactly, or the comparison below fails.
            hashMap.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, 1));
            hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            hashMap.put("skuDetails", new TableInfo.Column("skuDetails", "TEXT", true, 0, null, 1));
            // Empty foreign-key and index sets, since neither table declares any.
            HashSet hashSet = new HashSet(0);
            HashSet hashSet2 = new HashSet(0);
            TableInfo expectedSkuDetails = new TableInfo("sku_detail_table", hashMap, hashSet, hashSet2);
            TableInfo foundSkuDetails = TableInfo.read(db, "sku_detail_table");
            // The tables are checked in order, so a mismatch here returns at once and
            // purchases_table is not examined. The message places the expected TableInfo next to
            // the one read from the database.
            if (!expectedSkuDetails.equals(foundSkuDetails)) {
                return new RoomOpenHelper.ValidationResult(false, "sku_detail_table(com.torvania.billing.database.CachedSkuDetail).\n Expected:\n" + expectedSkuDetails + "\n Found:\n" + foundSkuDetails);
            }
            HashMap hashMap2 = new HashMap(7);
            hashMap2.put("token", new TableInfo.Column("token", "TEXT", true, 1, null, 1));
            hashMap2.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, 1));
            hashMap2.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, 1));
            hashMap2.put("acknowledged", new TableInfo.Column("acknowledged", "INTEGER", true, 0, null, 1));
            hashMap2.put("purchaseState", new TableInfo.Column("purchaseState", "INTEGER", true, 0, null, 1));
            hashMap2.put("purchaseTime", new TableInfo.Column("purchaseTime", "INTEGER", true, 0, null, 1));
            hashMap2.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0, null, 1));
            HashSet hashSet3 = new HashSet(0);
            HashSet hashSet4 = new HashSet(0);
            TableInfo expectedPurchases = new TableInfo("purchases_table", hashMap2, hashSet3, hashSet4);
            TableInfo foundPurchases = TableInfo.read(db, "purchases_table");
            if (!expectedPurchases.equals(foundPurchases)) {
                return new RoomOpenHelper.ValidationResult(false, "purchases_table(com.torvania.billing.database.CachedPurchase).\n Expected:\n" + expectedPurchases + "\n Found:\n" + foundPurchases);
            }
            // Returned only after both tables match, which lets RoomOpenHelper accept the opened
            // database.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. Only the two listed
        // tables are observed for changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "sku_detail_table", "purchases_table");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 4 and the identity hash go to RoomOpenHelper, which compares the hash
        // with the value stored in room_master_table when the database opens.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new OpenHelperDelegate(4), "6b88bef4f81a75b6f9d259441c4afd90", "d5d388f153c29239660da6fcb4e7e173");
        Context context = configuration.context;
        String str = configuration.name;
        if (context != null) {
            return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, str, openHelper, false));
        }
        // Reached only when the configuration has a null context, because the helper cannot be
        // built without one.
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public SkuDetailDao skuDetailDao() {
        SkuDetailDao dao;
        // The fast path returns without locking once the DAO exists. The second null check inside
        // the lock stops two racing threads from each building a SkuDetailDao_Impl.
        if (this.skuDetailDaoInstance != null) {
            return this.skuDetailDaoInstance;
        }
        synchronized (this) {
            if (this.skuDetailDaoInstance == null) {
                this.skuDetailDaoInstance = new SkuDetailDao_Impl(this);
            }
            dao = this.skuDetailDaoInstance;
        }
        return dao;
    }

    @Override
    public PurchaseDao purchaseDao() {
        PurchaseDao dao;
        // Follows the same double-checked pattern as skuDetailDao. Both locks use this, so
        // building one DAO briefly blocks the other.
        if (this.purchaseDaoInstance != null) {
            return this.purchaseDaoInstance;
        }
        synchronized (this) {
            if (this.purchaseDaoInstance == null) {
                this.purchaseDaoInstance = new PurchaseDao_Impl(this);
            }
            dao = this.purchaseDaoInstance;
        }
        return dao;
    }
}

/*
 * Declares the abstract Room billing database, its SKU-detail and purchase DAOs, and a volatile
 * static slot for a shared instance.
 */
package com.torvania.billing.database;

import androidx.room.RoomDatabase;

import common.modules.billing.dao.PurchaseDao;
import common.modules.billing.dao.SkuDetailDao;

public abstract class BillingDatabase extends RoomDatabase {

    public abstract SkuDetailDao skuDetailDao();

    public abstract PurchaseDao purchaseDao();

    public static volatile BillingDatabase instance;
}

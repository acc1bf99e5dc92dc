/*
 * Names of the tables and database file shared by the Room database and its migrations.
 */
package com.torvania.billing.domain.database;

public class BillingDatabaseConstants {
    public static final String PURCHASE_TABLE = "Purchase";
    public static final String HISTORY_PURCHASE_TABLE = "HistoryPurchase";
    public static final String PRODUCT_DETAILS_TABLE = "ProductDetails";
    public static final String BILLING_DB_NAME = "billing_lib.db";
}

/*
 * Implements the billing database's schema lifecycle and DAO access for three tables:
 * ProductDetails, Purchase and HistoryPurchase. The open delegate built in createOpenDelegate
 * creates or drops the tables and records the identity hash. On each open it checks the live
 * schema column by column against the expected one, and onOpen then starts the invalidation
 * tracker, which watches the same three tables that clearAllTables empties. Each DAO getter lazily
 * builds a single implementation bound to this database and caches it in a volatile field shared
 * across threads.
 */
package com.torvania.billing.domain.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import com.torvania.billing.domain.database.dao.CachedHistoryPurchaseDao;
import com.torvania.billing.domain.database.dao.CachedHistoryPurchaseDao_Impl;
import com.torvania.billing.domain.database.dao.CachedProductDetailsDao;
import com.torvania.billing.domain.database.dao.CachedProductDetailsDao_Impl;
import com.torvania.billing.domain.database.dao.CachedPurchaseDao;
import com.torvania.billing.domain.database.dao.CachedPurchaseDao_Impl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings("unchecked")
public final class BillingDatabase_Impl extends BillingDatabase {
  /**
   * Cached DAO, like the two fields below; volatile so a thread that skips the lock in its getter
   * still sees a fully built instance once another thread has published it.
   */
  private volatile CachedPurchaseDao _cachedPurchaseDao;

  private volatile CachedProductDetailsDao _cachedProductDetailsDao;

  private volatile CachedHistoryPurchaseDao _cachedHistoryPurchaseDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // The first argument is the schema version; the identity hash here is the same string written
    // into room_master_table in createAllTables, so the two must stay equal.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(7, "9a23ee69bafcca46e0b9a215cb24d7e7", "e4ee5a9d03ee216289c485b327772cc0") {
      @Override
      public void createAllTables(SQLiteConnection _db) {
        // productId is the primary key; the price and trial columns are nullable, so a product
        // without price data still gets a row.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `ProductDetails` (`productId` TEXT NOT NULL, `type` TEXT NOT NULL, `priceCurrencyCode` TEXT, `formattedPrice` TEXT, `priceAmountMicros` INTEGER, `formattedIntroductoryPrice` TEXT, `introductoryPriceAmountMicros` INTEGER, `isTrialAvailable` INTEGER, PRIMARY KEY(`productId`))");
        // token is the primary key, so a second purchase with the same token conflicts with the
        // first; every column is NOT NULL, and flags such as acknowledged and verified are stored
        // as INTEGER.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `Purchase` (`token` TEXT NOT NULL, `orderId` TEXT NOT NULL, `productId` TEXT NOT NULL, `acknowledged` INTEGER NOT NULL, `purchaseState` INTEGER NOT NULL, `purchaseTime` INTEGER NOT NULL, `verified` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`token`))");
        // Single-column key table, so a product ID appears at most once; the DAO's OR IGNORE and
        // OR REPLACE inserts depend on this key to deduplicate.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `HistoryPurchase` (`productId` TEXT NOT NULL, PRIMARY KEY(`productId`))");
        // IF NOT EXISTS together with INSERT OR REPLACE on the next line keeps a single identity
        // row even if creation runs again on an existing file.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a23ee69bafcca46e0b9a215cb24d7e7')");
      }

      @Override
      public void dropAllTables(SQLiteConnection _db) {
        // Drops only the three entity tables; room_master_table is left in place, and
        // createAllTables later overwrites its row.
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `ProductDetails`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `Purchase`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `HistoryPurchase`");
      }

      @Override
      public void onCreate(SQLiteConnection _db) {
      }

      @Override
      public void onOpen(SQLiteConnection _db) {
        // Starts table-change tracking on this connection; without it, flows observing these
        // tables would not re-run after writes.
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SQLiteConnection _db) {
        // Removes any FTS sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SQLiteConnection _db) {
      }

      // Builds the expected columns for each table and compares them with TableInfo.read of the
      // live table, in the order ProductDetails, Purchase, HistoryPurchase. It returns at the
      // first mismatch with an Expected/Found message naming the entity class; the result is valid
      // only if all three tables match.
      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection _db) {
        final HashMap<String, Column> _columnsProductDetails = new HashMap<String, Column>(8);
        // Column arguments are name, SQL type, NOT NULL, primary-key position (1 = first key
        // column, 0 = not a key), default value and creation source. So productId is a required
        // TEXT key, and priceAmountMicros below is an optional INTEGER.
        _columnsProductDetails.put("productId", new Column("productId", "TEXT", true, 1, null, 1));
        _columnsProductDetails.put("type", new Column("type", "TEXT", true, 0, null, 1));
        _columnsProductDetails.put("priceCurrencyCode", new Column("priceCurrencyCode", "TEXT", false, 0, null, 1));
        _columnsProductDetails.put("formattedPrice", new Column("formattedPrice", "TEXT", false, 0, null, 1));
        _columnsProductDetails.put("priceAmountMicros", new Column("priceAmountMicros", "INTEGER", false, 0, null, 1));
        _columnsProductDetails.put("formattedIntroductoryPrice", new Column("formattedIntroductoryPrice", "TEXT", false, 0, null, 1));
        _columnsProductDetails.put("introductoryPriceAmountMicros", new Column("introductoryPriceAmountMicros", "INTEGER", false, 0, null, 1));
        _columnsProductDetails.put("isTrialAvailable", new Column("isTrialAvailable", "INTEGER", false, 0, null, 1));
        // Empty sets declare that no foreign keys or indices are expected for this table.
        final HashSet _foreignKeysProductDetails = new HashSet(0);
        final HashSet _indicesProductDetails = new HashSet(0);
        final TableInfo _infoProductDetails = new TableInfo("ProductDetails", _columnsProductDetails, _foreignKeysProductDetails, _indicesProductDetails);
        final TableInfo _existingProductDetails = TableInfo.read(_db, "ProductDetails");
        if (!_infoProductDetails.equals(_existingProductDetails)) {
          return new RoomOpenDelegate.ValidationResult(false, "ProductDetails(com.torvania.billing.domain.database.entity.CachedProductDetails).\n"
                  + " Expected:\n" + _infoProductDetails + "\n"
                  + " Found:\n" + _existingProductDetails);
        }
        final HashMap<String, Column> _columnsPurchase = new HashMap<String, Column>(8);
        // token at key position 1 mirrors the Purchase primary key in createAllTables; editing one
        // without the other makes validation fail on the next open.
        _columnsPurchase.put("token", new Column("token", "TEXT", true, 1, null, 1));
        _columnsPurchase.put("orderId", new Column("orderId", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("productId", new Column("productId", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("acknowledged", new Column("acknowledged", "INTEGER", true, 0, null, 1));
        _columnsPurchase.put("purchaseState", new Column("purchaseState", "INTEGER", true, 0, null, 1));
        _columnsPurchase.put("purchaseTime", new Column("purchaseTime", "INTEGER", true, 0, null, 1));
        _columnsPurchase.put("verified", new Column("verified", "INTEGER", true, 0, null, 1));
        _columnsPurchase.put("type", new Column("type", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPurchase = new HashSet(0);
        final HashSet _indicesPurchase = new HashSet(0);
        final TableInfo _infoPurchase = new TableInfo("Purchase", _columnsPurchase, _foreignKeysPurchase, _indicesPurchase);
        final TableInfo _existingPurchase = TableInfo.read(_db, "Purchase");
        if (!_infoPurchase.equals(_existingPurchase)) {
          return new RoomOpenDelegate.ValidationResult(false, "Purchase(com.torvania.billing.domain.database.entity.CachedPurchase).\n"
                  + " Expected:\n" + _infoPurchase + "\n"
                  + " Found:\n" + _existingPurchase);
        }
        final HashMap<String, Column> _columnsHistoryPurchase = new HashMap<String, Column>(1);
        _columnsHistoryPurchase.put("productId", new Column("productId", "TEXT", true, 1, null, 1));
        final HashSet _foreignKeysHistoryPurchase = new HashSet(0);
        final HashSet _indicesHistoryPurchase = new HashSet(0);
        final TableInfo _infoHistoryPurchase = new TableInfo("HistoryPurchase", _columnsHistoryPurchase, _foreignKeysHistoryPurchase, _indicesHistoryPurchase);
        final TableInfo _existingHistoryPurchase = TableInfo.read(_db, "HistoryPurchase");
        if (!_infoHistoryPurchase.equals(_existingHistoryPurchase)) {
          return new RoomOpenDelegate.ValidationResult(false, "HistoryPurchase(com.torvania.billing.domain.database.entity.CachedHistoryPurchase).\n"
                  + " Expected:\n" + _infoHistoryPurchase + "\n"
                  + " Found:\n" + _existingHistoryPurchase);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the three named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ProductDetails","Purchase","HistoryPurchase");
  }

  @Override
  public void clearAllTables() {
    // false means no foreign-key handling during the clear, matching the empty foreign-key sets in
    // validation; the table names are the same three the tracker watches.
    performClear(false, "ProductDetails","Purchase","HistoryPurchase");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO type to the converter classes its implementation reports through
    // getRequiredConverters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CachedPurchaseDao.class, CachedPurchaseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CachedProductDetailsDao.class, CachedProductDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CachedHistoryPurchaseDao.class, CachedHistoryPurchaseDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list in getAutoMigrations are both
    // returned empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CachedPurchaseDao getCachedPurchaseDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // inside the lock stops two threads that both saw null from each building a DAO.
    if (_cachedPurchaseDao != null) {
      return _cachedPurchaseDao;
    } else {
      synchronized(this) {
        if(_cachedPurchaseDao == null) {
          _cachedPurchaseDao = new CachedPurchaseDao_Impl(this);
        }
        return _cachedPurchaseDao;
      }
    }
  }

  @Override
  public CachedProductDetailsDao getCachedProductDetailDao() {
    // Same locking pattern as getCachedPurchaseDao.
    if (_cachedProductDetailsDao != null) {
      return _cachedProductDetailsDao;
    } else {
      synchronized(this) {
        if(_cachedProductDetailsDao == null) {
          _cachedProductDetailsDao = new CachedProductDetailsDao_Impl(this);
        }
        return _cachedProductDetailsDao;
      }
    }
  }

  @Override
  public CachedHistoryPurchaseDao getCachedHistoryPurchaseDao() {
    // Same locking pattern as getCachedPurchaseDao.
    if (_cachedHistoryPurchaseDao != null) {
      return _cachedHistoryPurchaseDao;
    } else {
      synchronized(this) {
        if(_cachedHistoryPurchaseDao == null) {
          _cachedHistoryPurchaseDao = new CachedHistoryPurchaseDao_Impl(this);
        }
        return _cachedHistoryPurchaseDao;
      }
    }
  }
}

/*
 * Caches product details in the ProductDetails table through Room's SQLite connection API. Each
 * public DAO method hands a lambda or method reference to DBUtil.performBlocking, which runs it on
 * a connection, and that block reaches a private body through a public static bridge; writes open
 * a transaction and reads do not. Inserts replace conflicting rows, and both reads return only
 * rows whose productId is not null. observeAllProductDetails reruns the read whenever
 * DbQueryHelper sees the ProductDetails table change. The trial flag passes through
 * BillingDatabaseConverters in both directions, as a nullable Integer in the database and a
 * nullable Boolean in the entity.
 */
package com.torvania.billing.domain.database.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.torvania.billing.domain.database.BillingDatabaseConverters;
import com.torvania.billing.domain.database.entity.CachedProductDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow;

import kotlin.Unit;

import com.android.billingclient.api.ProductDetails;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Implements CachedProductDetailsDao; its only state is the database and the insert adapter built
 * once in the constructor.
 */
public final class CachedProductDetailsDao_Impl extends CachedProductDetailsDao {
  /**
   * Database whose connection each DBUtil.performBlocking call uses for the length of one block.
   */
  private final RoomDatabase __db;

  /**
   * Statement template for inserting entities, reused by every insert call.
   */
  private final EntityInsertAdapter<CachedProductDetails> __insertAdapterOfCachedProductDetails;

  public CachedProductDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs the SQL text with a bind step that maps each entity field to a 1-based
    // placeholder, so the column order in createQuery and the indexes in bind must change
    // together.
    this.__insertAdapterOfCachedProductDetails = new EntityInsertAdapter<CachedProductDetails>() {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing row on a unique or primary key
        // delete the old row first, so storing the same product again overwrites its cached
        // details instead of failing.
        return "INSERT OR REPLACE INTO `ProductDetails` (`productId`,`type`,`priceCurrencyCode`,`formattedPrice`,`priceAmountMicros`,`formattedIntroductoryPrice`,`introductoryPriceAmountMicros`,`isTrialAvailable`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SQLiteStatement statement, CachedProductDetails entity) {
        // Every nullable field is bound as SQL NULL when absent, because bindText and bindLong
        // take non-null values; the same pattern repeats for all eight columns.
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getProductId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getType());
        }
        if (entity.getPriceCurrencyCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPriceCurrencyCode());
        }
        if (entity.getFormattedPrice() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFormattedPrice());
        }
        // Prices are held as Long micros, so unboxing happens only after the null check; without
        // it a missing price would throw NullPointerException.
        if (entity.getPriceAmountMicros() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getPriceAmountMicros());
        }
        if (entity.getFormattedIntroductoryPrice() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getFormattedIntroductoryPrice());
        }
        if (entity.getIntroductoryPriceAmountMicros() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getIntroductoryPriceAmountMicros());
        }
        // The Boolean trial flag is turned into a nullable Integer by the shared converter, and a
        // null result is bound as NULL.
        final Integer _tmp = BillingDatabaseConverters.booleanToInt(entity.getTrialAvailable());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
      }
    };
  }

  /**
   * Reports no converter classes; the converter methods used in this class are called statically.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Runs as a write (isReadOnly false) inside a transaction, so a batch of several details is
   * stored all or nothing; an empty array inserts nothing.
   */
  @Override
  public void insert(final CachedProductDetails... details) {
    DBUtil.performBlocking(__db, false, true, _db -> runInsert(this, details, _db));
  }

  @Override
  public void deleteAllInsertAll(final List<ProductDetails> list) {
    DBUtil.performBlocking(__db, false, true, _db -> runDeleteAllInsertAll(this, list, _db));
  }

  @Override
  public void deleteAll() {
    // Clears the whole table in a write transaction; unlike the purchase DAO it reports no row
    // count.
    DBUtil.performBlocking(__db, false, true, CachedProductDetailsDao_Impl::runDeleteAll);
  }

  @Override
  public List<CachedProductDetails> getAllProductDetails() {
    // Read-only and without a transaction; the raw List from the static body is cast unchecked to
    // the entity list type.
    return (List<CachedProductDetails>) DBUtil.performBlocking(__db, true, false, CachedProductDetailsDao_Impl::queryAllProductDetails);
  }

  @Override
  public io.reactivex.rxjava3.core.Observable observeAllProductDetails() {
    // Watches only the ProductDetails table, so changes to other tables never trigger a re-read;
    // each emission is a fresh list from the same query as getAllProductDetails.
    return DbQueryHelper.createObservable(__db, new String[]{"ProductDetails"}, CachedProductDetailsDao_Impl::queryObservedProductDetails);
  }

  /**
   * This and the following static bridges give the lambdas and method references above a fixed
   * entry point and forward straight to the matching private body.
   */
  public static Object runInsert(CachedProductDetailsDao_Impl dao, CachedProductDetails[] details, SQLiteConnection _db) {
    return dao.insertBody(details, _db);
  }

  public static List queryObservedProductDetails(SQLiteConnection _db) {
    return observeAllProductDetailsBody(_db);
  }

  public static Unit runDeleteAllInsertAll(CachedProductDetailsDao_Impl dao, List list, SQLiteConnection _db) {
    return dao.deleteAllInsertAllBody(list, _db);
  }

  public static List queryAllProductDetails(SQLiteConnection _db) {
    return getAllProductDetailsBody(_db);
  }

  public static Object runDeleteAll(SQLiteConnection _db) {
    return deleteAllBody(_db);
  }

  /**
   * The insert result is discarded and null returned, because performBlocking needs a value from
   * the block while the adapter insert is void.
   */
  private Object insertBody(CachedProductDetails[] _argument, SQLiteConnection _db) {
    __insertAdapterOfCachedProductDetails.insert(_db, _argument);
    return null;
  }

  /**
   * The connection passed in is not used; returning Unit.INSTANCE satisfies the Kotlin-typed
   * block.
   */
  private Unit deleteAllInsertAllBody(List list, SQLiteConnection _db) {
    super.deleteAllInsertAll(list);
    return Unit.INSTANCE;
  }

  /**
   * Looks up each column index once before the loop, then decodes every row by those indexes; the
   * SELECT * result must contain all eight named columns or getColumnIndexOrThrow fails before any
   * row is read.
   */
  private static List observeAllProductDetailsBody(SQLiteConnection _db) {
    final SQLiteStatement _stmt = _db.prepare("SELECT * FROM ProductDetails WHERE productId IS NOT NULL");
    try {
      final int _cursorIndexOfProductId = getColumnIndexOrThrow(_stmt, "productId");
      final int _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type");
      final int _cursorIndexOfPriceCurrencyCode = getColumnIndexOrThrow(_stmt, "priceCurrencyCode");
      final int _cursorIndexOfFormattedPrice = getColumnIndexOrThrow(_stmt, "formattedPrice");
      final int _cursorIndexOfPriceAmountMicros = getColumnIndexOrThrow(_stmt, "priceAmountMicros");
      final int _cursorIndexOfFormattedIntroductoryPrice = getColumnIndexOrThrow(_stmt, "formattedIntroductoryPrice");
      final int _cursorIndexOfIntroductoryPriceAmountMicros = getColumnIndexOrThrow(_stmt, "introductoryPriceAmountMicros");
      final int _cursorIndexOfTrialAvailable = getColumnIndexOrThrow(_stmt, "isTrialAvailable");
      final List<CachedProductDetails> _result = new ArrayList<CachedProductDetails>();
      while (_stmt.step()) {
        final CachedProductDetails _item;
        final String _tmpProductId;
        // The WHERE clause already excludes rows with a NULL productId, so this branch does not
        // fire for the rows this query returns.
        if (_stmt.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _stmt.getText(_cursorIndexOfProductId);
        }
        final String _tmpType;
        if (_stmt.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_cursorIndexOfType);
        }
        final String _tmpPriceCurrencyCode;
        if (_stmt.isNull(_cursorIndexOfPriceCurrencyCode)) {
          _tmpPriceCurrencyCode = null;
        } else {
          _tmpPriceCurrencyCode = _stmt.getText(_cursorIndexOfPriceCurrencyCode);
        }
        final String _tmpFormattedPrice;
        if (_stmt.isNull(_cursorIndexOfFormattedPrice)) {
          _tmpFormattedPrice = null;
        } else {
          _tmpFormattedPrice = _stmt.getText(_cursorIndexOfFormattedPrice);
        }
        final Long _tmpPriceAmountMicros;
        if (_stmt.isNull(_cursorIndexOfPriceAmountMicros)) {
          _tmpPriceAmountMicros = null;
        } else {
          _tmpPriceAmountMicros = _stmt.getLong(_cursorIndexOfPriceAmountMicros);
        }
        final String _tmpFormattedIntroductoryPrice;
        if (_stmt.isNull(_cursorIndexOfFormattedIntroductoryPrice)) {
          _tmpFormattedIntroductoryPrice = null;
        } else {
          _tmpFormattedIntroductoryPrice = _stmt.getText(_cursorIndexOfFormattedIntroductoryPrice);
        }
        final Long _tmpIntroductoryPriceAmountMicros;
        if (_stmt.isNull(_cursorIndexOfIntroductoryPriceAmountMicros)) {
          _tmpIntroductoryPriceAmountMicros = null;
        } else {
          _tmpIntroductoryPriceAmountMicros = _stmt.getLong(_cursorIndexOfIntroductoryPriceAmountMicros);
        }
        final Integer _tmp;
        if (_stmt.isNull(_cursorIndexOfTrialAvailable)) {
          _tmp = null;
        } else {
          // The stored flag is read as a long and narrowed to int before the converter turns it
          // back into a Boolean; a NULL column stays null throughout.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfTrialAvailable));
        }
        final Boolean _tmpTrialAvailable = BillingDatabaseConverters.booleanFromInt(_tmp);
        _item = new CachedProductDetails(_tmpProductId,_tmpType,_tmpPriceCurrencyCode,_tmpFormattedPrice,_tmpPriceAmountMicros,_tmpFormattedIntroductoryPrice,_tmpIntroductoryPriceAmountMicros,_tmpTrialAvailable);
        _result.add(_item);
      }
      // An empty table gives an empty list, never null.
      return _result;
    } finally {
      // Closing in finally releases the prepared statement even when a column lookup or read
      // throws.
      _stmt.close();
    }
  }

  /**
   * Runs the same query and row decoding as observeAllProductDetailsBody, so a change to either
   * the SQL or the mapping has to be made in both.
   */
  private static List getAllProductDetailsBody(SQLiteConnection _db) {
    final SQLiteStatement _stmt = _db.prepare("SELECT * FROM ProductDetails WHERE productId IS NOT NULL");
    try {
      final int _cursorIndexOfProductId = getColumnIndexOrThrow(_stmt, "productId");
      final int _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type");
      final int _cursorIndexOfPriceCurrencyCode = getColumnIndexOrThrow(_stmt, "priceCurrencyCode");
      final int _cursorIndexOfFormattedPrice = getColumnIndexOrThrow(_stmt, "formattedPrice");
      final int _cursorIndexOfPriceAmountMicros = getColumnIndexOrThrow(_stmt, "priceAmountMicros");
      final int _cursorIndexOfFormattedIntroductoryPrice = getColumnIndexOrThrow(_stmt, "formattedIntroductoryPrice");
      final int _cursorIndexOfIntroductoryPriceAmountMicros = getColumnIndexOrThrow(_stmt, "introductoryPriceAmountMicros");
      final int _cursorIndexOfTrialAvailable = getColumnIndexOrThrow(_stmt, "isTrialAvailable");
      final List<CachedProductDetails> _result = new ArrayList<CachedProductDetails>();
      while (_stmt.step()) {
        final CachedProductDetails _item;
        final String _tmpProductId;
        if (_stmt.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _stmt.getText(_cursorIndexOfProductId);
        }
        final String _tmpType;
        if (_stmt.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_cursorIndexOfType);
        }
        final String _tmpPriceCurrencyCode;
        if (_stmt.isNull(_cursorIndexOfPriceCurrencyCode)) {
          _tmpPriceCurrencyCode = null;
        } else {
          _tmpPriceCurrencyCode = _stmt.getText(_cursorIndexOfPriceCurrencyCode);
        }
        final String _tmpFormattedPrice;
        if (_stmt.isNull(_cursorIndexOfFormattedPrice)) {
          _tmpFormattedPrice = null;
        } else {
          _tmpFormattedPrice = _stmt.getText(_cursorIndexOfFormattedPrice);
        }
        final Long _tmpPriceAmountMicros;
        if (_stmt.isNull(_cursorIndexOfPriceAmountMicros)) {
          _tmpPriceAmountMicros = null;
        } else {
          _tmpPriceAmountMicros = _stmt.getLong(_cursorIndexOfPriceAmountMicros);
        }
        final String _tmpFormattedIntroductoryPrice;
        if (_stmt.isNull(_cursorIndexOfFormattedIntroductoryPrice)) {
          _tmpFormattedIntroductoryPrice = null;
        } else {
          _tmpFormattedIntroductoryPrice = _stmt.getText(_cursorIndexOfFormattedIntroductoryPrice);
        }
        final Long _tmpIntroductoryPriceAmountMicros;
        if (_stmt.isNull(_cursorIndexOfIntroductoryPriceAmountMicros)) {
          _tmpIntroductoryPriceAmountMicros = null;
        } else {
          _tmpIntroductoryPriceAmountMicros = _stmt.getLong(_cursorIndexOfIntroductoryPriceAmountMicros);
        }
        final Integer _tmp;
        if (_stmt.isNull(_cursorIndexOfTrialAvailable)) {
          _tmp = null;
        } else {
          _tmp = (int) (_stmt.getLong(_cursorIndexOfTrialAvailable));
        }
        final Boolean _tmpTrialAvailable = BillingDatabaseConverters.booleanFromInt(_tmp);
        _item = new CachedProductDetails(_tmpProductId,_tmpType,_tmpPriceCurrencyCode,_tmpFormattedPrice,_tmpPriceAmountMicros,_tmpFormattedIntroductoryPrice,_tmpIntroductoryPriceAmountMicros,_tmpTrialAvailable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * One step executes the DELETE; there are no result rows to read, and the statement is closed in
   * finally.
   */
  private static Object deleteAllBody(SQLiteConnection _db) {
    final SQLiteStatement _stmt = _db.prepare("DELETE FROM ProductDetails");
    try {
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }
}

package com.torvania.billing.domain.database.dao;

import app.callbacks.WorkSpecQuery;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import com.torvania.billing.domain.database.BillingDatabaseConverters;
import com.torvania.billing.domain.database.entity.CachedProductDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static app.data.Preconditions.getColumnIndex;

import app.util.lang.Unit;

import billing.ProductDetails;

import sqlite.Database;
import sqlite.Statement;

/**
 * DAO for the ProductDetails table. Each public operation is handed to
 * persistence.DatabaseRunner.execute. The static run* and query* methods are the entry points that
 * work calls back into with an open Database.
 */
public final class CachedProductDetailsDao_Impl extends CachedProductDetailsDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused for every insert. The SQL text and the binding order below are
   * fixed together here.
   */
  private final EntityInsertAdapter<CachedProductDetails> __insertAdapterOfCachedProductDetails;

  public CachedProductDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCachedProductDetails = new EntityInsertAdapter<CachedProductDetails>() {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique key is deleted and the new row
        // inserted. Inserting the same product again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `ProductDetails` (`productId`,`type`,`priceCurrencyCode`,`formattedPrice`,`priceAmountMicros`,`formattedIntroductoryPrice`,`introductoryPriceAmountMicros`,`isTrialAvailable`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Parameter indexes are 1-based and follow the column list in createQuery. Reordering one
      // side without the other puts every later value in the wrong column.
      @Override
      public void bind(Statement statement, CachedProductDetails entity) {
        // A null field is bound as SQL NULL rather than skipped, because every placeholder must
        // receive a value.
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getPriceCurrencyCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPriceCurrencyCode());
        }
        if (entity.getFormattedPrice() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFormattedPrice());
        }
        if (entity.getPriceAmountMicros() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getPriceAmountMicros());
        }
        if (entity.getFormattedIntroductoryPrice() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFormattedIntroductoryPrice());
        }
        if (entity.getIntroductoryPriceAmountMicros() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getIntroductoryPriceAmountMicros());
        }
        // The Boolean goes through the converter, and a null result stays NULL in the table. Reads
        // pass the stored value back through booleanFromInt.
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
   * Reports no converter class, even though bind and the readers call BillingDatabaseConverters
   * directly as static helpers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final CachedProductDetails... details) {
    DaoOperation operation = new DaoOperation(2, this, details);
    persistence.DatabaseRunner.execute(__db, false, true, operation);
  }

  @Override
  public void deleteAllInsertAll(final List<ProductDetails> list) {
    DaoOperation operation = new DaoOperation(1, this, list);
    persistence.DatabaseRunner.execute(__db, false, true, operation);
  }

  @Override
  public void deleteAll() {
    persistence.DatabaseRunner.execute(__db, false, true, new WorkSpecQuery(9));
  }

  @Override
  public List<CachedProductDetails> getAllProductDetails() {
    // Reads pass true, false to the runner and writes pass false, true. Keep that pairing when
    // adding methods.
    return (List<CachedProductDetails>) persistence.DatabaseRunner.execute(__db, true, false, new WorkSpecQuery(10));
  }

  @Override
  public reactive.Flowable observeAllProductDetails() {
    return android.support.v4.media.session.a_2.n(__db, new String[]{"ProductDetails"}, new WorkSpecQuery(8));
  }

  public static Object runInsert(CachedProductDetailsDao_Impl dao, CachedProductDetails[] details, Database _db) {
    return dao.insertBody(details, _db);
  }

  public static List queryObservedProductDetails(Database _db) throws Exception {
    return observeAllProductDetailsBody(_db);
  }

  public static Unit runDeleteAllInsertAll(CachedProductDetailsDao_Impl dao, List list, Database _db) {
    return dao.deleteAllInsertAllBody(list, _db);
  }

  public static List queryAllProductDetails(Database _db) throws Exception {
    return getAllProductDetailsBody(_db);
  }

  public static Object runDeleteAll(Database _db) throws Exception {
    return deleteAllBody(_db);
  }

  private Object insertBody(CachedProductDetails[] _argument, Database _db) {
    __insertAdapterOfCachedProductDetails.insert(_db, _argument);
    return null;
  }

  private Unit deleteAllInsertAllBody(List list, Database _db) {
    // Calls the superclass version, not this class's override. The override would hand the work to
    // the runner again instead of doing it.
    super.deleteAllInsertAll(list);
    return Unit.INSTANCE;
  }

  private static List observeAllProductDetailsBody(Database _db) throws Exception {
    // Rows with a NULL productId can be stored, since bind writes NULL, but this reader and
    // getAllProductDetailsBody never return them.
    final Statement _stmt = _db.prepare("SELECT * FROM ProductDetails WHERE productId IS NOT NULL");
    try {
      // Column positions are resolved by name once, before stepping. The SELECT * column order
      // therefore need not match the constructor's argument order.
      final int _cursorIndexOfProductId = getColumnIndex(_stmt, "productId");
      final int _cursorIndexOfType = getColumnIndex(_stmt, "type");
      final int _cursorIndexOfPriceCurrencyCode = getColumnIndex(_stmt, "priceCurrencyCode");
      final int _cursorIndexOfFormattedPrice = getColumnIndex(_stmt, "formattedPrice");
      final int _cursorIndexOfPriceAmountMicros = getColumnIndex(_stmt, "priceAmountMicros");
      final int _cursorIndexOfFormattedIntroductoryPrice = getColumnIndex(_stmt, "formattedIntroductoryPrice");
      final int _cursorIndexOfIntroductoryPriceAmountMicros = getColumnIndex(_stmt, "introductoryPriceAmountMicros");
      final int _cursorIndexOfTrialAvailable = getColumnIndex(_stmt, "isTrialAvailable");
      final List<CachedProductDetails> _result = new ArrayList<CachedProductDetails>();
      // step() is false once the rows run out. An empty table gives an empty list, never null.
      while (_stmt.step()) {
        final CachedProductDetails _item;
        final String _tmpProductId;
        if (_stmt.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _stmt.getString(_cursorIndexOfProductId);
        }
        final String _tmpType;
        if (_stmt.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getString(_cursorIndexOfType);
        }
        final String _tmpPriceCurrencyCode;
        if (_stmt.isNull(_cursorIndexOfPriceCurrencyCode)) {
          _tmpPriceCurrencyCode = null;
        } else {
          _tmpPriceCurrencyCode = _stmt.getString(_cursorIndexOfPriceCurrencyCode);
        }
        final String _tmpFormattedPrice;
        if (_stmt.isNull(_cursorIndexOfFormattedPrice)) {
          _tmpFormattedPrice = null;
        } else {
          _tmpFormattedPrice = _stmt.getString(_cursorIndexOfFormattedPrice);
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
          _tmpFormattedIntroductoryPrice = _stmt.getString(_cursorIndexOfFormattedIntroductoryPrice);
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
          // The cast keeps only the low 32 bits of the stored value. Values written by
          // booleanToInt round-trip unchanged.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfTrialAvailable));
        }
        final Boolean _tmpTrialAvailable = BillingDatabaseConverters.booleanFromInt(_tmp);
        // Arguments are positional and must follow CachedProductDetails' constructor order.
        _item = new CachedProductDetails(_tmpProductId,_tmpType,_tmpPriceCurrencyCode,_tmpFormattedPrice,_tmpPriceAmountMicros,_tmpFormattedIntroductoryPrice,_tmpIntroductoryPriceAmountMicros,_tmpTrialAvailable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static List getAllProductDetailsBody(Database _db) throws Exception {
    // Same query and row mapping as observeAllProductDetailsBody; change both together.
    final Statement _stmt = _db.prepare("SELECT * FROM ProductDetails WHERE productId IS NOT NULL");
    try {
      final int _cursorIndexOfProductId = getColumnIndex(_stmt, "productId");
      final int _cursorIndexOfType = getColumnIndex(_stmt, "type");
      final int _cursorIndexOfPriceCurrencyCode = getColumnIndex(_stmt, "priceCurrencyCode");
      final int _cursorIndexOfFormattedPrice = getColumnIndex(_stmt, "formattedPrice");
      final int _cursorIndexOfPriceAmountMicros = getColumnIndex(_stmt, "priceAmountMicros");
      final int _cursorIndexOfFormattedIntroductoryPrice = getColumnIndex(_stmt, "formattedIntroductoryPrice");
      final int _cursorIndexOfIntroductoryPriceAmountMicros = getColumnIndex(_stmt, "introductoryPriceAmountMicros");
      final int _cursorIndexOfTrialAvailable = getColumnIndex(_stmt, "isTrialAvailable");
      final List<CachedProductDetails> _result = new ArrayList<CachedProductDetails>();
      while (_stmt.step()) {
        final CachedProductDetails _item;
        final String _tmpProductId;
        if (_stmt.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _stmt.getString(_cursorIndexOfProductId);
        }
        final String _tmpType;
        if (_stmt.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getString(_cursorIndexOfType);
        }
        final String _tmpPriceCurrencyCode;
        if (_stmt.isNull(_cursorIndexOfPriceCurrencyCode)) {
          _tmpPriceCurrencyCode = null;
        } else {
          _tmpPriceCurrencyCode = _stmt.getString(_cursorIndexOfPriceCurrencyCode);
        }
        final String _tmpFormattedPrice;
        if (_stmt.isNull(_cursorIndexOfFormattedPrice)) {
          _tmpFormattedPrice = null;
        } else {
          _tmpFormattedPrice = _stmt.getString(_cursorIndexOfFormattedPrice);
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
          _tmpFormattedIntroductoryPrice = _stmt.getString(_cursorIndexOfFormattedIntroductoryPrice);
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

  private static Object deleteAllBody(Database _db) throws Exception {
    // Removes every row, including those with NULL productId that the readers skip. Unlike the
    // Purchase DAO's deleteAll, this reports no count.
    final Statement _stmt = _db.prepare("DELETE FROM ProductDetails");
    try {
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }
}

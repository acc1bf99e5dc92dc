/*
 * Reads and writes cached purchases in the Purchase table through Room's SQLite connection API.
 * Two insert adapters share the same column binding but differ in conflict policy:
 * insertIfNotExists keeps an existing row and insertOrUpdate replaces it. Both reach their adapter
 * through a CachedPurchaseAction built with id 1 or 0 and run by DBUtil.performBlocking in a write
 * transaction. Reads return every row or, for observeActivePurchases, only rows whose
 * purchaseState, acknowledged and verified columns all equal 1, and the observable variants rerun
 * their query through DbQueryHelper whenever the Purchase table changes.
 */
package com.torvania.billing.domain.database.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.torvania.billing.domain.database.entity.CachedPurchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.SQLiteConnectionUtil;
import static androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow;

import io.reactivex.rxjava3.core.Observable;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Its only state is the database and two adapters created once; all per-call work happens on the
 * connection supplied to each block.
 */
public final class CachedPurchaseDao_Impl extends CachedPurchaseDao {
  /**
   * Database whose connection each performBlocking call uses for one block.
   */
  private final RoomDatabase __db;

  /**
   * Adapter with INSERT OR IGNORE, used only by insertIfNotExistsBody.
   */
  private final EntityInsertAdapter<CachedPurchase> __insertAdapterOfCachedPurchase;

  /**
   * Adapter with INSERT OR REPLACE, used only by insertOrUpdateBody; its bind step matches the
   * first adapter's and must stay in step with it.
   */
  private final EntityInsertAdapter<CachedPurchase> __insertAdapterOfCachedPurchase_1;

  public CachedPurchaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCachedPurchase = new EntityInsertAdapter<CachedPurchase>() {
      @Override
      public String createQuery() {
        // OR IGNORE skips an incoming row that conflicts with an existing key and leaves the
        // stored row unchanged, so a conflicting purchase already cached keeps its acknowledged
        // and verified flags.
        return "INSERT OR IGNORE INTO `Purchase` (`token`,`orderId`,`productId`,`acknowledged`,`purchaseState`,`purchaseTime`,`verified`,`type`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SQLiteStatement statement, CachedPurchase entity) {
        // String columns are bound as NULL when the entity field is null, because bindText needs a
        // non-null value.
        if (entity.getToken() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getToken());
        }
        if (entity.getOrderId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getOrderId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getProductId());
        }
        // Booleans are stored as 1 for true and 0 for false; observeActivePurchases depends on
        // this by comparing acknowledged and verified to 1.
        final int _tmp;
        _tmp = entity.isAcknowledged() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // Purchase state and time are primitives, so they are bound without null checks.
        statement.bindLong(5, entity.getPurchaseState());
        statement.bindLong(6, entity.getPurchaseTime());
        final int _tmp_1;
        _tmp_1 = entity.isVerified() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getType());
        }
      }
    };
    this.__insertAdapterOfCachedPurchase_1 = new EntityInsertAdapter<CachedPurchase>() {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a conflicting row before inserting, so the new values win; for
        // example, an acknowledged flag goes from 0 to 1.
        return "INSERT OR REPLACE INTO `Purchase` (`token`,`orderId`,`productId`,`acknowledged`,`purchaseState`,`purchaseTime`,`verified`,`type`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SQLiteStatement statement, CachedPurchase entity) {
        if (entity.getToken() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getToken());
        }
        if (entity.getOrderId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getOrderId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getProductId());
        }
        final int _tmp;
        _tmp = entity.isAcknowledged() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getPurchaseState());
        statement.bindLong(6, entity.getPurchaseTime());
        final int _tmp_1;
        _tmp_1 = entity.isVerified() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getType());
        }
      }
    };
  }

  /**
   * Reports no converter classes; every column here maps through built-in types.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Watches the Purchase table and re-emits the filtered active list after each change, even when
   * the change did not touch an active row.
   */
  @Override
  public Observable observeActivePurchases() {
    return DbQueryHelper.createObservable(__db, new String[]{"Purchase"}, CachedPurchaseDao_Impl::queryActivePurchases);
  }

  /**
   * Uses the same table watch as observeActivePurchases but emits every cached purchase.
   */
  @Override
  public Observable observePurchases() {
    return DbQueryHelper.createObservable(__db, new String[]{"Purchase"}, CachedPurchaseDao_Impl::queryObservedPurchases);
  }

  /**
   * Read-only and without a transaction; the raw list from the static body is cast unchecked.
   */
  @Override
  public List<CachedPurchase> getPurchases() {
    return (List<CachedPurchase>) DBUtil.performBlocking(__db, true, false, CachedPurchaseDao_Impl::queryPurchases);
  }

  /**
   * The Integer row count from deleteAllBody is unboxed to int here.
   */
  @Override
  public int deleteAll() {
    return (int) DBUtil.performBlocking(__db, false, true, CachedPurchaseDao_Impl::runDeleteAll);
  }

  /**
   * Id 1 makes CachedPurchaseAction call runInsertIfNotExists, and the whole array is written in
   * one write transaction.
   */
  @Override
  public void insertIfNotExists(final CachedPurchase... purchases) {
    CachedPurchaseAction operation = new CachedPurchaseAction(this, purchases, 1);
    DBUtil.performBlocking(__db, false, true, operation);
  }

  /**
   * Id 0 selects runInsertOrUpdate in CachedPurchaseAction.
   */
  @Override
  public void insertOrUpdate(final CachedPurchase... purchases) {
    CachedPurchaseAction operation = new CachedPurchaseAction(this, purchases, 0);
    DBUtil.performBlocking(__db, false, true, operation);
  }

  /**
   * Deletes by token in a write transaction and returns nothing, whether or not a row matched.
   */
  @Override
  public void delete(String token) {
    DBUtil.performBlocking(__db, false, true, _db -> runDelete(token, _db));
  }

  /**
   * This and the following static bridges let lambdas, method references and CachedPurchaseAction
   * reach the private bodies with the connection as an argument.
   */
  public static Object runInsertIfNotExists(CachedPurchaseDao_Impl dao, CachedPurchase[] purchases, SQLiteConnection _db) {
    return dao.insertIfNotExistsBody(purchases, _db);
  }

  public static List queryObservedPurchases(SQLiteConnection _db) {
    return observePurchasesBody(_db);
  }

  public static List queryPurchases(SQLiteConnection _db) {
    return getPurchasesBody(_db);
  }

  public static Integer runDeleteAll(SQLiteConnection _db) {
    return deleteAllBody(_db);
  }

  public static Object runDelete(String token, SQLiteConnection _db) {
    return deleteBody(token, _db);
  }

  public static Object runInsertOrUpdate(CachedPurchaseDao_Impl dao, CachedPurchase[] purchases, SQLiteConnection _db) {
    return dao.insertOrUpdateBody(purchases, _db);
  }

  /**
   * Returns null because the block must yield a value while the adapter insert is void.
   */
  private Object insertIfNotExistsBody(CachedPurchase[] _argument, SQLiteConnection _db) {
    __insertAdapterOfCachedPurchase.insert(_db, _argument);
    return null;
  }

  /**
   * Reads every row with no filter and no ordering, so the list order is whatever SQLite returns.
   */
  private static List getPurchasesBody(SQLiteConnection _db) {
    final SQLiteStatement _stmt = _db.prepare("SELECT * FROM Purchase");
    try {
      final int _cursorIndexOfToken = getColumnIndexOrThrow(_stmt, "token");
      final int _cursorIndexOfOrderId = getColumnIndexOrThrow(_stmt, "orderId");
      final int _cursorIndexOfProductId = getColumnIndexOrThrow(_stmt, "productId");
      final int _cursorIndexOfAcknowledged = getColumnIndexOrThrow(_stmt, "acknowledged");
      final int _cursorIndexOfPurchaseState = getColumnIndexOrThrow(_stmt, "purchaseState");
      final int _cursorIndexOfPurchaseTime = getColumnIndexOrThrow(_stmt, "purchaseTime");
      final int _cursorIndexOfVerified = getColumnIndexOrThrow(_stmt, "verified");
      final int _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type");
      final List<CachedPurchase> _result = new ArrayList<CachedPurchase>();
      while (_stmt.step()) {
        final CachedPurchase _item;
        final String _tmpToken;
        if (_stmt.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _stmt.getText(_cursorIndexOfToken);
        }
        final String _tmpOrderId;
        if (_stmt.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _stmt.getText(_cursorIndexOfOrderId);
        }
        final String _tmpProductId;
        if (_stmt.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _stmt.getText(_cursorIndexOfProductId);
        }
        // Any nonzero stored value reads back as true; for example, 1 gives true and 0 gives
        // false.
        final boolean _tmpAcknowledged;
        _tmpAcknowledged = (int) (_stmt.getLong(_cursorIndexOfAcknowledged)) != 0;
        final int _tmpPurchaseState;
        // State and time are read as primitives without a null check, matching how the adapters
        // bind them.
        _tmpPurchaseState = (int) (_stmt.getLong(_cursorIndexOfPurchaseState));
        final long _tmpPurchaseTime;
        _tmpPurchaseTime = _stmt.getLong(_cursorIndexOfPurchaseTime);
        final boolean _tmpVerified;
        _tmpVerified = (int) (_stmt.getLong(_cursorIndexOfVerified)) != 0;
        final String _tmpType;
        if (_stmt.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_cursorIndexOfType);
        }
        _item = new CachedPurchase(_tmpToken,_tmpOrderId,_tmpProductId,_tmpAcknowledged,_tmpPurchaseState,_tmpPurchaseTime,_tmpVerified,_tmpType);
        _result.add(_item);
      }
      // A table with no rows gives an empty list.
      return _result;
    } finally {
      // Closing in finally releases the statement even if a column lookup or read throws.
      _stmt.close();
    }
  }

  /**
   * Uses the same query and mapping as getPurchasesBody, so the two must be kept in step when
   * columns change.
   */
  private static List observePurchasesBody(SQLiteConnection _db) {
    final SQLiteStatement _stmt = _db.prepare("SELECT * FROM Purchase");
    try {
      final int _cursorIndexOfToken = getColumnIndexOrThrow(_stmt, "token");
      final int _cursorIndexOfOrderId = getColumnIndexOrThrow(_stmt, "orderId");
      final int _cursorIndexOfProductId = getColumnIndexOrThrow(_stmt, "productId");
      final int _cursorIndexOfAcknowledged = getColumnIndexOrThrow(_stmt, "acknowledged");
      final int _cursorIndexOfPurchaseState = getColumnIndexOrThrow(_stmt, "purchaseState");
      final int _cursorIndexOfPurchaseTime = getColumnIndexOrThrow(_stmt, "purchaseTime");
      final int _cursorIndexOfVerified = getColumnIndexOrThrow(_stmt, "verified");
      final int _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type");
      final List<CachedPurchase> _result = new ArrayList<CachedPurchase>();
      while (_stmt.step()) {
        final CachedPurchase _item;
        final String _tmpToken;
        if (_stmt.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _stmt.getText(_cursorIndexOfToken);
        }
        final String _tmpOrderId;
        if (_stmt.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _stmt.getText(_cursorIndexOfOrderId);
        }
        final String _tmpProductId;
        if (_stmt.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _stmt.getText(_cursorIndexOfProductId);
        }
        final boolean _tmpAcknowledged;
        _tmpAcknowledged = (int) (_stmt.getLong(_cursorIndexOfAcknowledged)) != 0;
        final int _tmpPurchaseState;
        _tmpPurchaseState = (int) (_stmt.getLong(_cursorIndexOfPurchaseState));
        final long _tmpPurchaseTime;
        _tmpPurchaseTime = _stmt.getLong(_cursorIndexOfPurchaseTime);
        final boolean _tmpVerified;
        _tmpVerified = (int) (_stmt.getLong(_cursorIndexOfVerified)) != 0;
        final String _tmpType;
        if (_stmt.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_cursorIndexOfType);
        }
        _item = new CachedPurchase(_tmpToken,_tmpOrderId,_tmpProductId,_tmpAcknowledged,_tmpPurchaseState,_tmpPurchaseTime,_tmpVerified,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Writes through the OR REPLACE adapter, so each incoming purchase overwrites any conflicting
   * stored row.
   */
  private Object insertOrUpdateBody(CachedPurchase[] _argument, SQLiteConnection _db) {
    __insertAdapterOfCachedPurchase_1.insert(_db, _argument);
    return null;
  }

  /**
   * After the DELETE step, the count comes from SQLite's change counter on this connection; for
   * example, three cached purchases give 3 and an empty table gives 0.
   */
  private static Integer deleteAllBody(SQLiteConnection _db) {
    final SQLiteStatement _stmt = _db.prepare("DELETE FROM Purchase");
    try {
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_db);
    } finally {
      _stmt.close();
    }
  }

  /**
   * A null token binds NULL, and since token = NULL is never true in SQL, that call deletes no
   * row.
   */
  private static Object deleteBody(String token, SQLiteConnection _db) {
    final SQLiteStatement _stmt = _db.prepare("DELETE FROM Purchase WHERE token = ?");
    try {
      if (token == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindText(1, token);
      }
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Bridge used by observeActivePurchases for the filtered query.
   */
  public static List queryActivePurchases(SQLiteConnection _db) {
    return observeActivePurchasesBody(_db);
  }

  private static List observeActivePurchasesBody(SQLiteConnection _db) {
    // Only rows whose state, acknowledged and verified columns all equal 1 pass; a row stored with
    // acknowledged 0 stays out until insertOrUpdate writes it back with 1.
    final SQLiteStatement _stmt = _db.prepare("SELECT * FROM Purchase WHERE purchaseState = 1 AND acknowledged = 1 AND verified = 1");
    try {
      final int _cursorIndexOfToken = getColumnIndexOrThrow(_stmt, "token");
      final int _cursorIndexOfOrderId = getColumnIndexOrThrow(_stmt, "orderId");
      final int _cursorIndexOfProductId = getColumnIndexOrThrow(_stmt, "productId");
      final int _cursorIndexOfAcknowledged = getColumnIndexOrThrow(_stmt, "acknowledged");
      final int _cursorIndexOfPurchaseState = getColumnIndexOrThrow(_stmt, "purchaseState");
      final int _cursorIndexOfPurchaseTime = getColumnIndexOrThrow(_stmt, "purchaseTime");
      final int _cursorIndexOfVerified = getColumnIndexOrThrow(_stmt, "verified");
      final int _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type");
      final List<CachedPurchase> _result = new ArrayList<CachedPurchase>();
      while (_stmt.step()) {
        final CachedPurchase _item;
        final String _tmpToken;
        if (_stmt.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _stmt.getText(_cursorIndexOfToken);
        }
        final String _tmpOrderId;
        if (_stmt.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _stmt.getText(_cursorIndexOfOrderId);
        }
        final String _tmpProductId;
        if (_stmt.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _stmt.getText(_cursorIndexOfProductId);
        }
        final boolean _tmpAcknowledged;
        _tmpAcknowledged = (int) (_stmt.getLong(_cursorIndexOfAcknowledged)) != 0;
        final int _tmpPurchaseState;
        _tmpPurchaseState = (int) (_stmt.getLong(_cursorIndexOfPurchaseState));
        final long _tmpPurchaseTime;
        _tmpPurchaseTime = _stmt.getLong(_cursorIndexOfPurchaseTime);
        final boolean _tmpVerified;
        _tmpVerified = (int) (_stmt.getLong(_cursorIndexOfVerified)) != 0;
        final String _tmpType;
        if (_stmt.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_cursorIndexOfType);
        }
        // Decoding matches the other two reads, so each row that passed the filter has
        // acknowledged and verified both true.
        _item = new CachedPurchase(_tmpToken,_tmpOrderId,_tmpProductId,_tmpAcknowledged,_tmpPurchaseState,_tmpPurchaseTime,_tmpVerified,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }
}

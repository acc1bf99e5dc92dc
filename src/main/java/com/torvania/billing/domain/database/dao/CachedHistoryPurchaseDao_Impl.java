/*
 * Implements the history-purchase DAO against the HistoryPurchase table, running each call through
 * DBUtil.performBlocking on the database passed to the constructor. Two insert adapters share the
 * same binding and differ only in conflict policy: ignore for insertIfNotExists, replace for
 * insertOrUpdate. Reads come either as a one-shot list or as a Flow that re-queries when the table
 * changes. insertOrUpdateAll reuses the base class's compare-then-insert logic.
 */
package com.torvania.billing.domain.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;
import androidx.room.coroutines.FlowUtil;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.torvania.billing.domain.database.entity.CachedHistoryPurchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.SQLiteConnectionUtil;

import kotlin.Unit;

import androidx.sqlite.SQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.DBUtil;

@SuppressWarnings("unchecked")
public final class CachedHistoryPurchaseDao_Impl extends CachedHistoryPurchaseDao {
  private final RoomDatabase __db;

  /**
   * Used by insertIfNotExists: when a row with the same productId exists, the new row is skipped.
   */
  private final EntityInsertAdapter<CachedHistoryPurchase> __insertAdapterOfCachedHistoryPurchase;

  /**
   * Used by insertOrUpdate: an existing row with the same productId is replaced.
   */
  private final EntityInsertAdapter<CachedHistoryPurchase> __insertAdapterOfCachedHistoryPurchase_1;

  public CachedHistoryPurchaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCachedHistoryPurchase = new EntityInsertAdapter<CachedHistoryPurchase>() {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `HistoryPurchase` (`productId`) VALUES (?)";
      }

      @Override
      public void bind(SQLiteStatement __statement,
          CachedHistoryPurchase __entity) {
        // A null ID binds SQL NULL; the NOT NULL column rejects it, and under OR IGNORE SQLite
        // skips that row.
        if (__entity.getProductId() == null) {
          __statement.bindNull(1);
        } else {
          __statement.bindText(1, __entity.getProductId());
        }
      }
    };
    this.__insertAdapterOfCachedHistoryPurchase_1 = new EntityInsertAdapter<CachedHistoryPurchase>() {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HistoryPurchase` (`productId`) VALUES (?)";
      }

      @Override
      public void bind(SQLiteStatement __statement,
          CachedHistoryPurchase __entity) {
        // Under OR REPLACE a NULL here has no column default to fall back on, so SQLite aborts the
        // statement rather than skipping the row.
        if (__entity.getProductId() == null) {
          __statement.bindNull(1);
        } else {
          __statement.bindText(1, __entity.getProductId());
        }
      }
    };
  }

  @Override
  public void insertIfNotExists(final CachedHistoryPurchase... purchases) {
    // Not read-only and inside a transaction, so all the given entities are written together.
    DBUtil.performBlocking(__db, false, true, (__db) -> {
      __insertAdapterOfCachedHistoryPurchase.insert(__db, purchases);
      return null;
    });
  }

  @Override
  public void insertOrUpdate(final CachedHistoryPurchase... purchases) {
    DBUtil.performBlocking(__db, false, true, (__db) -> {
      __insertAdapterOfCachedHistoryPurchase_1.insert(__db, purchases);
      return null;
    });
  }

  // Runs the base implementation inside a write transaction.
  @Override
  public void insertOrUpdateAll(final List<PurchaseHistoryRecord> purchases) {
    // Because the base method reads the cached IDs before writing, the transaction keeps that
    // comparison and the inserts together.
    DBUtil.performBlocking(__db, false, true, (__db) -> {
      super.insertOrUpdateAll(purchases);
      return Unit.INSTANCE;
    });
  }

  @Override
  public int deleteAll() {
    // The cast unboxes the count from getTotalChangedRows, read right after the DELETE step so it
    // reflects that statement; the finally block closes the statement even if step throws.
    return (Integer)DBUtil.performBlocking(__db, false, true, (__db) -> {
        SQLiteStatement _stmt = __db.prepare("DELETE FROM HistoryPurchase");
        try {
            _stmt.step();
            return SQLiteConnectionUtil.getTotalChangedRows(__db);
        } finally {
            _stmt.close();
        }
    });
  }

  @Override
  public List<String> getAllHistoryPurchaseProductIds() {
    // Read-only and without a transaction; a NULL productId would come back as a null element,
    // although the schema forbids it.
    return (List<String>)DBUtil.performBlocking(__db, true, false, (__db) -> {
        final SQLiteStatement _stmt = __db.prepare("SELECT productId FROM HistoryPurchase");
        try {
            final List<String> _result = new ArrayList<String>();
            while (_stmt.step()) {
                final String _item;
                if (_stmt.isNull(0)) {
                    _item = null;
                } else {
                    _item = _stmt.getText(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    });
  }

  @Override
  public Flow observeHistoryPurchaseProductIds() {
    // The table array makes the flow re-run this query whenever HistoryPurchase changes, which
    // relies on the invalidation tracker started when the database opens; false means the query
    // runs without a transaction.
    return FlowUtil.createFlow(__db, false, new String[]{"HistoryPurchase"}, (__db) -> {
        final SQLiteStatement _stmt = __db.prepare("SELECT productId FROM HistoryPurchase");
        try {
            final List<String> _result = new ArrayList<String>();
            while (_stmt.step()) {
                final String _item;
                if (_stmt.isNull(0)) {
                    _item = null;
                } else {
                    _item = _stmt.getText(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    });
  }

  /**
   * Returns an empty list, so this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

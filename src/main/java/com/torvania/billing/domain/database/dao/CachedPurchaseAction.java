/*
 * Defers one of two batch inserts of CachedPurchaseDao_Impl until a SQLiteConnection is supplied.
 * The DAO builds it with the entity array and an id and passes it to DBUtil.performBlocking;
 * invoke then casts the connection and calls the matching static bridge.
 */
package com.torvania.billing.domain.database.dao;

import com.torvania.billing.domain.database.entity.CachedPurchase;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

public final class CachedPurchaseAction implements Function1 {
  // Selects which insert of the DAO this action runs.
  public final int operationId;

  public final CachedPurchaseDao_Impl dao;

  public final CachedPurchase[] purchases;

  public CachedPurchaseAction(
      CachedPurchaseDao_Impl dao, CachedPurchase[] purchases, int operationId) {
    this.operationId = operationId;
    this.dao = dao;
    this.purchases = purchases;
  }

  @Override
  public final Object invoke(Object p0) {
    // Id 0 means insertOrUpdate and any other id means insertIfNotExists, matching the 0 and 1
    // that CachedPurchaseDao_Impl passes.
    switch (operationId) {
      case 0:
        {
          CachedPurchase[] purchases = this.purchases;
          SQLiteConnection _db = (SQLiteConnection) p0;
          return CachedPurchaseDao_Impl.runInsertOrUpdate(this.dao, purchases, _db);
        }
      default:
        {
          CachedPurchase[] purchases = this.purchases;
          SQLiteConnection _db = (SQLiteConnection) p0;
          return CachedPurchaseDao_Impl.runInsertIfNotExists(this.dao, purchases, _db);
        }
    }
  }
}

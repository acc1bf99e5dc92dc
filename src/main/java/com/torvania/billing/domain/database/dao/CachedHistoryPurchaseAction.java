/*
 * Wraps one of two batch inserts of CachedHistoryPurchaseDao_Impl as a Function1 so it can be
 * handed a Database later. The DAO, the entity array and the operation id are fixed at
 * construction, and invoke only casts its argument and forwards to a static method of the DAO.
 */
package com.torvania.billing.domain.database.dao;

import com.torvania.billing.domain.database.entity.CachedHistoryPurchase;

import app.function.Function1;

import sqlite.Database;

public final class CachedHistoryPurchaseAction implements Function1 {
  // Selects which insert of the DAO this action runs.
  public final int operationId;

  public final CachedHistoryPurchaseDao_Impl dao;

  public final CachedHistoryPurchase[] purchases;

  public CachedHistoryPurchaseAction(
      CachedHistoryPurchaseDao_Impl dao, CachedHistoryPurchase[] purchases, int operationId) {
    this.operationId = operationId;
    this.dao = dao;
    this.purchases = purchases;
  }

  @Override
  public final Object invoke(Object p0) {
    // Id 0 runs the insert-if-not-exists path and every other id runs insert-or-update, which is
    // the reverse of CachedPurchaseAction's numbering.
    switch (operationId) {
      case 0:
        {
          CachedHistoryPurchase[] purchases = this.purchases;
          Database _db = (Database) p0;
          return CachedHistoryPurchaseDao_Impl.runInsertIfNotExists(this.dao, purchases, _db);
        }
      default:
        {
          CachedHistoryPurchase[] purchases = this.purchases;
          Database _db = (Database) p0;
          return CachedHistoryPurchaseDao_Impl.runInsertOrUpdate(this.dao, purchases, _db);
        }
    }
  }
}

/*
 * Declares the purchase cache operations: two observable queries, a blocking read, bulk and
 * per-token deletes, and two insert policies, with CachedPurchaseDao_Impl supplying the bodies.
 */
package com.torvania.billing.domain.database.dao;

import com.torvania.billing.domain.database.entity.CachedPurchase;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public abstract class CachedPurchaseDao {
    public abstract Observable observeActivePurchases();

    public abstract Observable observePurchases();

    public abstract List<CachedPurchase> getPurchases();

    public abstract int deleteAll();

    public abstract void insertIfNotExists(CachedPurchase... purchases);

    public abstract void insertOrUpdate(CachedPurchase... purchases);

    public abstract void delete(String token);
}

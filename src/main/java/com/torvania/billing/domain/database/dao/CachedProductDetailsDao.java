/*
 * Declares the product-details cache and adds deleteAllInsertAll, which replaces the whole cache
 * with wrapped ProductDetails only when the cached list differs from the new one.
 */
package com.torvania.billing.domain.database.dao;

import com.torvania.billing.domain.database.entity.CachedProductDetails;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.ProductDetails;

import io.reactivex.rxjava3.core.Observable;

public abstract class CachedProductDetailsDao {

    public abstract List<CachedProductDetails> getAllProductDetails();

    public abstract Observable observeAllProductDetails();

    public void deleteAllInsertAll(List<ProductDetails> productDetailsRecords) {
        List<CachedProductDetails> cachedProductDetails = getAllProductDetails();
        List<CachedProductDetails> productDetails = new ArrayList<>();
        for (ProductDetails productDetailsRecord : productDetailsRecords) {
            productDetails.add(new CachedProductDetails(productDetailsRecord));
        }
        // Equality relies on CachedProductDetails.equals and on element order. An empty input
        // against a non-empty cache deletes everything and inserts nothing, while equal lists
        // cause no writes.
        if (!cachedProductDetails.equals(productDetails)) {
            deleteAll();
            insert(productDetails.toArray(new CachedProductDetails[0]));
        }
    }

    public abstract void insert(CachedProductDetails... cachedProductDetails);

    public abstract void deleteAll();
}

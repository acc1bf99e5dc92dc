/*
 * Turns the billing repository's stream of cached purchases into one integer state and starts
 * purchases with a billing id read from local storage. The first getPurchases call creates the
 * subject and subscribes to the repository. Each list the repository emits goes through
 * onPurchasesChanged, which maps the first purchase to a state and pushes it into the subject only
 * when the state has changed. onCleared disposes that subscription before the base class clears
 * its own state.
 */
package com.torvania.app.viewmodel.billing;

import android.app.Activity;

import com.torvania.billing.BillingRepository;
import com.torvania.billing.domain.database.entity.CachedPurchase;
import com.torvania.billing.domain.exception.BillingException;
import com.torvania.billing.logging.BillingLog;
import com.torvania.billing.viewmodel.BillingViewModel;
import com.torvania.framework.localstorage.LocalStorage;
import com.torvania.framework.logging.AppLogger;

import java.util.List;

import app.storage.PreferenceKeys;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public abstract class BaseBillingViewModel extends BillingViewModel {
    public final LocalStorage localStorage;
    /**
     * Null until getPurchases first runs; afterwards it holds the last emitted state, which
     * onPurchasesChanged compares against.
     */
    public BehaviorSubject<Integer> purchases;
    public Disposable purchasesSubscription;

    public BaseBillingViewModel(BillingRepository billingRepository, LocalStorage localStorage) {
        super(billingRepository);
        this.localStorage = localStorage;
    }

    // Lazily subscribes to purchase updates on first access.
    public final BehaviorSubject<Integer> getPurchases() {
        if (purchases == null) {
            purchases = BehaviorSubject.create();
            Observable<List<CachedPurchase>> purchasesObservable = getBillingRepository().getPurchasesObservable();
            // The subject is assigned before subscribing, so a list handed over during subscribe
            // already finds it non-null in onPurchasesChanged.
            purchasesSubscription = purchasesObservable.subscribe(this::onPurchasesChanged, RxJavaPlugins::onError);
        }
        return purchases;
    }

    public final Observable purchase(String productId, Activity activity) {
        // The billing id is read from local storage on every call, so a changed id is used by the
        // next purchase.
        return makePurchase(activity, productId, localStorage.get(PreferenceKeys.billingId));
    }

    @Override
    public void onCleared() {
        // Null when getPurchases was never called, since only that method subscribes.
        if (purchasesSubscription != null) {
            purchasesSubscription.dispose();
        }
        super.onCleared();
    }

    private void onPurchasesChanged(List<CachedPurchase> components) {
        int state = 0;
        if (!components.isEmpty()) {
            CachedPurchase purchase = components.get(0);
            if (purchase.isVerified()) {
                // Example: a verified purchase with state 1 gives 3 if acknowledged and 2 if not;
                // a verified purchase in any other state gives 1; an unverified one gives 4; an
                // empty list keeps 0.
                state = purchase.getPurchaseState() == 1 ? (purchase.isAcknowledged() ? 3 : 2) : 1;
            } else {
                state = 4;
            }
            // More than one purchase is logged as an error listing every order id, each followed
            // by a comma. The state still comes from the first purchase only.
            if (components.size() > 1) {
                StringBuilder builder = new StringBuilder();
                for (CachedPurchase p : components) {
                    builder.append(p.getOrderId()).append(",");
                }
                AppLogger.error(BillingLog.GENERAL, new BillingException("Multiple purchased items: " + builder));
            }
        }
        // The state is emitted only when it differs from the last one; the first state always
        // goes out.
        if (purchases.getValue() == null || purchases.getValue() != state) {
            purchases.onNext(state);
        }
    }
}

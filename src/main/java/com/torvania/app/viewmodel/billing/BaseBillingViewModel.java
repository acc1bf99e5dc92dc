package com.torvania.app.viewmodel.billing;

import android.app.Activity;

import com.torvania.billing.BillingRepository;
import com.torvania.billing.viewmodel.BillingViewModel;
import com.torvania.framework.localstorage.LocalStorage;

import disposables.Disposals;
import functions.Callbacks;
import observers.CallbackObserver;
import app.storage.PreferenceKeys;
import streams.EventStream;
import subjects.StateSubject;
import app.work.DispatchCallback;

/**
 * Shared base for the purchase screens; it owns the purchases subscription and disposes it when
 * cleared.
 */
public abstract class BaseBillingViewModel extends BillingViewModel {
    public final LocalStorage localStorage;
    public StateSubject purchases;
    /**
     * Stays null until getPurchases() first runs; onCleared() checks for that.
     */
    public CallbackObserver purchasesSubscription;

    public BaseBillingViewModel(BillingRepository billingRepository, LocalStorage localStorage) {
        super(billingRepository);
        this.localStorage = localStorage;
    }

    // Lazily subscribes to purchase updates on first access.
    public final StateSubject getPurchases() {
        // Only the first call subscribes; later calls return the same subject without adding
        // observers.
        if (purchases == null) {
            // Starts as null, so readers see null until the repository emits purchases.
            purchases = new StateSubject(null);
            EventStream purchasesObservable = getBillingRepository().getPurchasesObservable();
            DispatchCallback callback = new DispatchCallback(this, 12);
            CallbackObserver observer = new CallbackObserver(callback, Callbacks.ON_ERROR);
            purchasesObservable.subscribe(observer);
            // Kept so onCleared() can dispose it; dropping it would leave the repository stream
            // holding this view model.
            purchasesSubscription = observer;
        }
        return purchases;
    }

    /**
     * Attaches the billing id stored under PreferenceKeys.billingId to every purchase.
     */
    public final EventStream purchase(String productId, Activity activity) {
        return makePurchase(activity, productId, localStorage.get(PreferenceKeys.billingId));
    }

    @Override
    public void onCleared() {
        // Null when getPurchases() was never called.
        if (purchasesSubscription != null) {
            Disposals.dispose(purchasesSubscription);
        }
        super.onCleared();
    }
}

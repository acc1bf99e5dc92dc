/*
 * Exposes billing operations to the UI layer by forwarding each call to a shared
 * BillingRepository, and tags the connect, purchase and teardown calls with the connection name
 * that each subclass supplies from getUniqueConnectionName.
 */
package com.torvania.billing.viewmodel;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.torvania.billing.BillingRepository;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public abstract class BillingViewModel extends ViewModel {
    private final BillingRepository mBillingRepository;

    public BillingViewModel(BillingRepository billingRepository) {
        mBillingRepository = billingRepository;
    }

    public Observable connectToService() {
        return mBillingRepository.connectToService(getUniqueConnectionName());
    }

    public Observable makePurchase(Activity activity, String productId, String skuType) {
        return mBillingRepository.connectAndLaunchBillingFlow(activity, productId, skuType,
                getUniqueConnectionName());
    }

    public Single consumePurchase(String purchaseToken) {
        return mBillingRepository.consumePurchase(purchaseToken);
    }

    @Override
    public void onCleared() {
        // Passes the same name as connectToService and makePurchase, so getUniqueConnectionName
        // must return a stable value for the repository to end the right connection.
        mBillingRepository.endConnection(getUniqueConnectionName());
    }

    public BillingRepository getBillingRepository() {
        return mBillingRepository;
    }

    public abstract String getUniqueConnectionName();
}

/*
 * Billing view model built by Hilt that adds an offer provider to the base purchase flow and
 * reports its own fixed connection name to the base class.
 */
package com.torvania.app.viewmodel.billing;

import com.torvania.billing.BillingRepository;
import com.torvania.framework.localstorage.LocalStorage;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import app.billing.OfferProvider;

@HiltViewModel
public class BuyInAppViewModel extends BaseBillingViewModel {
    public final OfferProvider inAppUseCase;
    public BehaviorSubject purchaseState;
    public Disposable connectionSubscription;

    @Override
    public final String getUniqueConnectionName() {
        return "IN_APP__VIEW_MODEL_CONNECTION";
    }

    @Inject
    public BuyInAppViewModel(BillingRepository billingRepository, LocalStorage localStorage, OfferProvider inAppUseCase) {
        super(billingRepository, localStorage);
        this.inAppUseCase = inAppUseCase;
    }

    @Override
    public final void onCleared() {
        // The base class disposes the purchases subscription first; the connection subscription is
        // disposed afterwards, and only when it is set.
        super.onCleared();
        if (connectionSubscription != null) {
            connectionSubscription.dispose();
        }
    }
}

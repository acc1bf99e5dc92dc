/*
 * Billing view model built by Hilt that adds a subscription offer provider and a yearly purchase
 * shortcut to the base purchase flow, and reports its own fixed connection name.
 */
package com.torvania.app.viewmodel.billing;

import androidx.fragment.app.FragmentActivity;

import com.torvania.billing.BillingRepository;
import com.torvania.framework.localstorage.LocalStorage;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import app.billing.OfferProvider;
import app.timeline.ExtendedInterval;
import app.timeline.Interval;

@HiltViewModel
public class BuySubsViewModel extends BaseBillingViewModel {
    public final OfferProvider subscriptionUseCase;
    public BehaviorSubject purchaseState;
    public Disposable connectionSubscription;

    public final void purchaseYearlyPremium(FragmentActivity activity) {
        // Expects purchaseState to be set; a value that is present must be a PurchaseStatusState,
        // or the cast throws.
        PurchaseStatusState value = (PurchaseStatusState) purchaseState.getValue();
        if (value != null) {
            Interval state = value.connectionState;
            // Only an ExtendedInterval other than Interval.EMPTY supplies product details to buy.
            // For example, a null value or an EMPTY state falls through to the fixed product id
            // below.
            if (state != Interval.EMPTY && state instanceof ExtendedInterval) {
                ExtendedInterval premiumYearly = (ExtendedInterval) state;
                purchase(premiumYearly.productDetails.getProductId(), activity);
                return;
            }
        }
        // Fall back to the yearly subscription when no offer is loaded
        purchase("subs.boosted.premium.yearly", activity);
    }

    @Override
    public final String getUniqueConnectionName() {
        return "SUBSCRIPTION_VIEW_MODEL_CONNECTION";
    }

    @Inject
    public BuySubsViewModel(BillingRepository billingRepository, LocalStorage localStorage, OfferProvider subscriptionUseCase) {
        super(billingRepository, localStorage);
        this.subscriptionUseCase = subscriptionUseCase;
    }

    @Override
    public final void onCleared() {
        // The order matches BuyInAppViewModel: the base disposes the purchases subscription, then
        // the connection subscription is disposed if it is set.
        super.onCleared();
        if (connectionSubscription != null) {
            connectionSubscription.dispose();
        }
    }
}

/*
 * Exposes a premium flag read from the injected refresh scheduler's state holder.
 */
package com.torvania.app.viewmodel.billing;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;
import app.billing.refresh.BillingRefreshScheduler;

@HiltViewModel
public class PremiumViewModel extends ViewModel {
    public final BillingRefreshScheduler premiumState;

    @Inject
    public PremiumViewModel(BillingRefreshScheduler premiumState) {
        this.premiumState = premiumState;
    }

    public final boolean isPremium() {
        // The state starts as false and is never null.
        return premiumState.state.getValue();
    }
}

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
        // Unboxing throws if refreshState holds null, so a Boolean must be set before this is
        // read.
        return premiumState.state.getValue();
    }
}

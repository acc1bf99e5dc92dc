/*
 * Keeps only a billing repository and, when it is cleared, ends that repository's connection under
 * a fixed diagnostic key.
 */
package com.torvania.app.viewmodel.billing;

import androidx.lifecycle.ViewModel;

import com.torvania.billing.BillingRepository;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;

@HiltViewModel
public class DiagnosticPurchasesViewModel extends ViewModel {
    public final BillingRepository billingRepository;

    @Inject
    public DiagnosticPurchasesViewModel(BillingRepository billingRepository) {
        this.billingRepository = billingRepository;
    }

    @Override
    public final void onCleared() {
        String connectionKey = "DIAGNOSTIC_VIEW_MODEL_CONNECTION";
        // No connection is opened in this class; clearing only asks the repository to end the one
        // registered under this key.
        billingRepository.endConnection(connectionKey);
    }
}

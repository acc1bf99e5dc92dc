/*
 * View model with no constructor dependencies; its public strategyRepository field is mutable and
 * stays null until something assigns it.
 */
package com.torvania.app.viewmodel.billing;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;
import app.billing.refresh.BillingStateHolder;

@HiltViewModel
public class SellingStrategyViewModel extends ViewModel {
    public BillingStateHolder strategyRepository;

    @Inject
    public SellingStrategyViewModel() {
    }
}

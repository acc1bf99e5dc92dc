package com.torvania.app.fragments.settings.customercare;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.r1_2;

import consumers.ResultConsumer;
import consumers.ScopedConverter;

import com.torvania.app.R;
import com.torvania.app.viewmodel.billing.DiagnosticPurchasesViewModel;

import enums.EnumOrdinals;

import app.data.Preconditions;
import helpers.ScopeConverters;

import app.lifecycle.LifecycleScopeProvider;

import reactive.PremiumStatusValue;

import schedulers.SchedulerProvider;

import reactive.operators.PremiumStatusFlow;
import reactive.operators.SourceSubscription;

import views.ViewUtils;

/**
 * Receives the issue chosen on the issue screen. It either resets the issue label or starts
 * purchase diagnostics with a progress dialog.
 */
public final class IssueSelectionResultListener implements r1_2 {

    public final CustomerCareFragment fragment;

    public IssueSelectionResultListener(CustomerCareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void p(Bundle bundle, String requestKey) {
        String key = bundle.getString("KEY_SELECTED_CUSTOMER_CARE_ISSUE");
        // A missing or empty selection falls back to DEFAULT, so only a non-empty unknown name can
        // throw below.
        if (Preconditions.isEmpty(key)) {
            key = "DEFAULT";
        }
        if (key == null) {
            throw new NullPointerException("Name is null");
        }
        // Issue codes: 1 = DEFAULT, 2 = PURCHASES
        int issue;
        if (key.equals("DEFAULT")) {
            issue = 1;
        } else {
            // Only DEFAULT and PURCHASES are accepted; any other name fails with the message an
            // enum valueOf lookup gives.
            if (!key.equals("PURCHASES")) {
                throw new IllegalArgumentException("No enum constant com.torvania.app.fragments.settings.customercare.CustomerCareIssue."
                        .concat(key));
            }
            issue = 2;
        }
        int ordinal = EnumOrdinals.ordinalOf(issue);
        // Any ordinal other than 1 restores the default label and colour and starts no
        // diagnostics.
        if (ordinal != 1) {
            ViewUtils.setTextColor(fragment.binding.issueName, R.color.main_text3);
            fragment.binding.issueName.setText(R.string.issue_default);
            return;
        }
        // The dialog is indeterminate and is passed to the result consumer below; this method
        // never dismisses it.
        ProgressDialog progressDialog = ProgressDialog.show(fragment.binding.issueName.getContext(),
                fragment.getResources().getString(R.string.issue_preparing_data),
                fragment.getResources().getString(R.string.please_wait), true);
        PremiumStatusFlow billingStatsFlow =
                fragment.getViewModel(DiagnosticPurchasesViewModel.class).billingRepository
                        .runDiagnostics("DIAGNOSTIC_VIEW_MODEL_CONNECTION")
                        .observeOn(SchedulerProvider.mainThread());
        // Results arrive on the main thread, and the subscription is bound to the fragment's
        // lifecycle scope.
        ScopedConverter converter = ScopeConverters.forScope(LifecycleScopeProvider.from(fragment));
        ResultConsumer consumer = new ResultConsumer(4, fragment, progressDialog);
        new SourceSubscription(1, billingStatsFlow, (PremiumStatusValue) converter.scope).subscribe(consumer);
    }
}

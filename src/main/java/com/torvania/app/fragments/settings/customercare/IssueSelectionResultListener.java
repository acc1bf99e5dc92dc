/*
 * Applies the issue chosen on the selection screen to CustomerCareFragment. It maps the bundle's
 * issue name to a code and converts that code through EnumOrdinals. For any ordinal other than 1
 * it resets the issue label to its default text and color. For ordinal 1 it shows a blocking
 * progress dialog and runs the billing diagnostics from DiagnosticPurchasesViewModel's repository.
 * On the main thread it then reports whether the purchase data was prepared, in a status chip and
 * a toast. AutoDispose disposes the subscription according to the fragment's lifecycle.
 */
package com.torvania.app.fragments.settings.customercare;

import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentResultListener;

import com.torvania.app.R;
import com.torvania.app.viewmodel.billing.DiagnosticPurchasesViewModel;
import com.torvania.billing.domain.model.BillingDataResult;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import util.EnumOrdinals;

public final class IssueSelectionResultListener implements FragmentResultListener {

    public final CustomerCareFragment fragment;

    public IssueSelectionResultListener(CustomerCareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        // A missing or empty name falls back to DEFAULT, so it resets the label instead of
        // throwing.
        String key = bundle.getString("KEY_SELECTED_CUSTOMER_CARE_ISSUE");
        if (TextUtils.isEmpty(key)) {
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
            // Any other non-empty name throws IllegalArgumentException, so senders must put
            // exactly DEFAULT or PURCHASES, with matching case, in the bundle.
            if (!key.equals("PURCHASES")) {
                throw new IllegalArgumentException("No enum constant com.torvania.app.fragments.settings.customercare.CustomerCareIssue."
                        .concat(key));
            }
            issue = 2;
        }
        int ordinal = EnumOrdinals.ordinal(issue);
        if (ordinal != 1) {
            fragment.binding.issueName.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.main_text3));
            fragment.binding.issueName.setText(R.string.issue_default);
            return;
        }
        // With indeterminate set to true and the cancelable form not used, the user cannot dismiss
        // this dialog; the cancel call in the subscriber closes it.
        ProgressDialog progressDialog = ProgressDialog.show(fragment.binding.issueName.getContext(),
                fragment.getResources().getString(R.string.issue_preparing_data),
                fragment.getResources().getString(R.string.please_wait), true);
        ((Observable<?>) fragment.getViewModel(DiagnosticPurchasesViewModel.class).billingRepository
                .runDiagnostics("DIAGNOSTIC_VIEW_MODEL_CONNECTION"))
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(value -> {
                    // The cast assumes the diagnostics stream emits BillingDataResult values.
                    BillingDataResult result = (BillingDataResult) value;
                    progressDialog.cancel();
                    // Response codes -1, -3 and 2 count as failure, and any other code counts as
                    // prepared. For example, code 0 gives the prepared text with the positive chip
                    // tint, and code 2 gives the error text with the negative tint.
                    boolean prepared = result.getResponseCode() != -1 && result.getResponseCode() != -3
                            && result.getResponseCode() != 2;
                    fragment.binding.purchasesStatus.setText(prepared ? R.string.issue_purchases_prepared : R.string.issue_purchases_error);
                    fragment.binding.purchasesStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(
                            fragment.requireContext(), prepared ? R.color.progress_chip_positive : R.color.progress_chip_negative)));
                    Toast.makeText(fragment.binding.root.getContext(), fragment.getResources().getString(
                            prepared ? R.string.issue_purchases_prepared : R.string.issue_purchases_error), Toast.LENGTH_LONG).show();
                });
    }
}

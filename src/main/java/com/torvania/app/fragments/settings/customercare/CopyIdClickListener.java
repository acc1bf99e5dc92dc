/*
 * Copies one of three identifiers to the clipboard when its view is tapped, then confirms with a
 * short toast. The copyType given at construction picks which one. Types 0 and 1 read the value
 * from the fragment view model's local storage, under the crash-reporting key and the billing key.
 * Every other type copies the text currently shown in the fragment's token view. Each branch hands
 * a resource label and the value to the fragment's copyToClipboard.
 */
package com.torvania.app.fragments.settings.customercare;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torvania.app.R;

import app.storage.PreferenceKeys;

public final class CopyIdClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 is the diagnostic id, 1 is the billing id, and any other
     * value is the token text.
     */
    public final int copyType;
    public final CustomerCareFragment fragment;

    public CopyIdClickListener(CustomerCareFragment fragment, int copyType) {
        this.copyType = copyType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (copyType) {
            case 0:
                String idLabel = fragment.getResources().getString(R.string.diagnostic_id);
                // The cast assumes the stored value is a String; a value of any other type throws
                // ClassCastException here.
                String diagnosticId = (String) fragment.viewModel.localStorage.get(PreferenceKeys.crashReportingId);
                fragment.copyToClipboard(diagnosticId, idLabel);
                Toast.makeText(((RelativeLayout) fragment.binding.rootLayout).getContext(),
                        fragment.getResources().getString(R.string.diagnostic_id_copied), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                String billingLabel = fragment.getResources().getString(R.string.billing_id);
                String billingId = (String) fragment.viewModel.localStorage.get(PreferenceKeys.billingId);
                fragment.copyToClipboard(billingId, billingLabel);
                Toast.makeText(((RelativeLayout) fragment.binding.rootLayout).getContext(),
                        fragment.getResources().getString(R.string.billing_id_copied), Toast.LENGTH_SHORT).show();
                break;
            default:
                String firebaseIdLabel = fragment.getResources().getString(R.string.firebase_token);
                // Copies exactly what the token view displays, so it includes the label and space
                // that CustomerCareObserver puts in front of the token.
                fragment.copyToClipboard(fragment.binding.firebaseToken.getText(), firebaseIdLabel);
                Toast.makeText(((RelativeLayout) fragment.binding.rootLayout).getContext(),
                        fragment.getResources().getString(R.string.firebase_token_copied), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}

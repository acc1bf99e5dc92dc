/*
 * Handles a tap on one of the issue options: it navigates up, then gives the chosen issue name to
 * the parent fragment manager under the key KEY_SELECTED_CUSTOMER_CARE_ISSUE. Type 0 sends
 * DisplayHelpers.purchaseSourceName(1), and any other type sends purchaseSourceName(2).
 * IssueSelectionResultListener reads the same bundle key. It accepts only DEFAULT, PURCHASES or an
 * empty value and throws on any other string.
 */
package com.torvania.app.fragments.settings.customercare;

import android.os.Bundle;
import android.view.View;

import app.ui.navigation.DebouncedClickListener;

import app.model.DisplayHelpers;

public final class IssueOptionClickListener implements DebouncedClickListener {

    public final int actionType;
    public final CustomerCareIssueFragment fragment;

    public IssueOptionClickListener(CustomerCareIssueFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (actionType) {
            case 0:
                // Navigating up before setting the result does not lose it, because the fragment
                // manager keeps a result until a listener for that key is active.
                fragment.findNavController().navigateUp();
                Bundle bundle = new Bundle();
                bundle.putString("KEY_SELECTED_CUSTOMER_CARE_ISSUE",
                        DisplayHelpers.purchaseSourceName(1));
                fragment.getParentFragmentManager()
                        .setFragmentResult("KEY_SELECTED_CUSTOMER_CARE_ISSUE", bundle);
                break;
            default:
                fragment.findNavController().navigateUp();
                Bundle issueBundle = new Bundle();
                issueBundle.putString("KEY_SELECTED_CUSTOMER_CARE_ISSUE",
                        DisplayHelpers.purchaseSourceName(2));
                fragment.getParentFragmentManager()
                        .setFragmentResult("KEY_SELECTED_CUSTOMER_CARE_ISSUE", issueBundle);
                break;
        }
    }
}

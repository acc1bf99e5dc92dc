/*
 * Shows the customer care issue choices in a bottom sheet. onViewCreated finds three required
 * views and throws with the name of the first one missing. It then builds the binding and gives
 * the two options IssueOptionClickListener indices 0 and 1.
 */
package com.torvania.app.fragments.settings.customercare;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.bindings.HintBinding;

import com.torvania.app.R;

import app.data.ViewFinder;

public class CustomerCareIssueFragment extends Hilt_CustomerCareIssueFragment {

    public HintBinding binding;

    @Override
    public final int getLayout() {
        return R.layout.fragment_customer_care_issues_dialog;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int id = R.id.tv_default;
        // Each id is stored before its lookup so the exception below names the view that failed.
        View defaultOption = (TextView) ViewFinder.findChildViewById(R.id.tv_default, view);
        if (defaultOption != null) {
            id = R.id.tv_header;
            // The header only has to exist; it is not kept.
            if (ViewFinder.findChildViewById(R.id.tv_header, view) != null) {
                id = R.id.tv_purchases;
                TextView purchasesOption = (TextView) ViewFinder.findChildViewById(R.id.tv_purchases, view);
                if (purchasesOption != null) {
                    // The root must be a LinearLayout, or this cast throws.
                    LinearLayout rootView = (LinearLayout) view;
                    binding = new HintBinding(purchasesOption, defaultOption);
                    defaultOption.setOnClickListener(new IssueOptionClickListener(this, 0));
                    // The binding's text view gets index 1, while the default option got index 0
                    // above.
                    binding.textView.setOnClickListener(new IssueOptionClickListener(this, 1));
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

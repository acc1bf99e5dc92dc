/*
 * Handles the two action buttons of the customer care screen through a debounced single-click
 * callback, with actionType choosing the branch. Type 0 shows a toast and then observes the log
 * repository's file URI. CustomerCareObserver type 0 builds the share intent once a value arrives.
 * Every other type navigates to the issue selection screen.
 */
package com.torvania.app.fragments.settings.customercare;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ui.navigation.DebouncedClickListener;

import com.torvania.app.R;

import app.model.DisplayHelpers;

public final class CustomerCareActionClickListener implements DebouncedClickListener {

    public final int actionType;
    public final CustomerCareFragment fragment;

    public CustomerCareActionClickListener(CustomerCareFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (actionType) {
            case 0:
                Toast.makeText(((RelativeLayout) fragment.binding.rootLayout).getContext(),
                        fragment.getResources().getString(R.string.send_logs_started),
                        Toast.LENGTH_SHORT).show();
                // The view lifecycle owner ties this observer to the fragment's view, so it is
                // removed when that view is destroyed rather than when the fragment is.
                fragment.viewModel.persistedLogRepository.getLogFileUri()
                        .observe(fragment.getViewLifecycleOwner(), new CustomerCareObserver(fragment, 0));
                break;
            default:
                DisplayHelpers.navigateWithArg(R.id.action_customerCareFragment_to_customerCareIssueFragment, fragment.findNavController());
                break;
        }
    }
}

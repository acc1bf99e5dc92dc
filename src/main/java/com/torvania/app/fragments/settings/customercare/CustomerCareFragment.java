/*
 * Shows the customer care screen: crash-reporting and billing ids from local storage, a push token
 * fetched at runtime, and rows that copy an id or start an action. onCreate gets the view model
 * first. onViewCreated then finds every required child view, builds the binding, starts the token
 * lookup, and attaches click listeners plus a fragment result listener for the chosen issue.
 * copyToClipboard reads the binding, so it works only after onViewCreated has finished.
 */
package com.torvania.app.fragments.settings.customercare;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bindings.CustomerCareBinding;

import com.google.firebase.iid.InstanceIdResult;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;
import com.torvania.app.viewmodel.customercare.CustomerCareViewModel;
import com.torvania.framework.entities.LiveResult;
import com.torvania.framework.entities.MutableLiveResult;

import app.storage.PreferenceKeys;
import app.data.ViewFinder;

public class CustomerCareFragment extends Hilt_CustomerCareFragment {

    /**
     * Set in onCreate, before any view exists, and read throughout onViewCreated.
     */
    public CustomerCareViewModel viewModel;
    /**
     * Stays null until onViewCreated finds every required view. A missing view throws instead of
     * leaving a partial binding.
     */
    public CustomerCareBinding binding;

    @Override
    public final int getLayout() {
        // onViewCreated casts this layout's root to RelativeLayout, so a different root type
        // throws there.
        return R.layout.fragment_customer_care;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(CustomerCareViewModel.class);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int id = R.id.action_bar;
        // The action bar is looked up inside the given root view, and a null result means it is
        // missing.
        DefaultActionBar actionBar = (DefaultActionBar) ViewFinder.findChildViewById(R.id.action_bar, view);
        if (actionBar != null) {
            id = R.id.fb_send_logs;
            FloatingBottomButton sendLogsButton =
                    (FloatingBottomButton) ViewFinder.findChildViewById(R.id.fb_send_logs, view);
            if (sendLogsButton != null) {
                id = R.id.iv_billing_id_copy;
                // The three icon views are only checked for presence; none of them is kept in the
                // binding.
                if (ViewFinder.findChildViewById(R.id.iv_billing_id_copy, view) != null) {
                    id = R.id.iv_crash_id_copy;
                    if (ViewFinder.findChildViewById(R.id.iv_crash_id_copy, view) != null) {
                        id = R.id.iv_include_data_arrow;
                        if (ViewFinder.findChildViewById(R.id.iv_include_data_arrow, view) != null) {
                            id = R.id.rr_billing_row;
                            RelativeLayout billingRow =
                                    (RelativeLayout) ViewFinder.findChildViewById(R.id.rr_billing_row, view);
                            if (billingRow != null) {
                                id = R.id.rr_crash_reporting_row;
                                RelativeLayout crashReportingRow = (RelativeLayout) ViewFinder
                                        .findChildViewById(R.id.rr_crash_reporting_row, view);
                                if (crashReportingRow != null) {
                                    id = R.id.rr_firebase_token_row;
                                    RelativeLayout firebaseTokenRow = (RelativeLayout) ViewFinder
                                            .findChildViewById(R.id.rr_firebase_token_row, view);
                                    if (firebaseTokenRow != null) {
                                        id = R.id.rr_include_data;
                                        RelativeLayout includeDataRow = (RelativeLayout) ViewFinder
                                                .findChildViewById(R.id.rr_include_data, view);
                                        if (includeDataRow != null) {
                                            id = R.id.sv_scroll_container;
                                            ScrollViewContainer scrollContainer = (ScrollViewContainer) ViewFinder
                                                    .findChildViewById(R.id.sv_scroll_container, view);
                                            if (scrollContainer != null) {
                                                id = R.id.tv_billing_id;
                                                TextView billingIdText = (TextView) ViewFinder
                                                        .findChildViewById(R.id.tv_billing_id, view);
                                                if (billingIdText != null) {
                                                    id = R.id.tv_diagnostic_id;
                                                    TextView diagnosticIdText = (TextView) ViewFinder
                                                            .findChildViewById(R.id.tv_diagnostic_id, view);
                                                    if (diagnosticIdText != null) {
                                                        id = R.id.tv_firebase_token;
                                                        TextView firebaseTokenText = (TextView) ViewFinder
                                                                .findChildViewById(R.id.tv_firebase_token, view);
                                                        if (firebaseTokenText != null) {
                                                            id = R.id.tv_include_data;
                                                            TextView includeDataText = (TextView) ViewFinder
                                                                    .findChildViewById(R.id.tv_include_data, view);
                                                            if (includeDataText != null) {
                                                                RelativeLayout rootView = (RelativeLayout) view;
                                                                // Built only after all eleven stored views are
                                                                // non-null. The crash-reporting, billing and token
                                                                // rows then get CopyIdClickListener indices 0, 1 and
                                                                // 2. The send-logs button and include-data row get
                                                                // CustomerCareActionClickListener indices 0 and 1.
                                                                binding = new CustomerCareBinding(actionBar,
                                                                        sendLogsButton, billingRow, crashReportingRow,
                                                                        firebaseTokenRow, includeDataRow,
                                                                        scrollContainer, billingIdText,
                                                                        diagnosticIdText, firebaseTokenText,
                                                                        includeDataText);

                                                                // The token arrives asynchronously, and the result
                                                                // is set only on success, so after a failure the
                                                                // observer receives nothing.
                                                                LiveResult result = new MutableLiveResult<>();
                                                                viewModel.firebaseInstanceId.getInstanceId()
                                                                        .addOnSuccessListener(
                                                                                token -> ((MutableLiveResult) result).setResult(((InstanceIdResult) token).getToken()));
                                                                // Bound to the view lifecycle, so a token that
                                                                // arrives after the view is destroyed is not
                                                                // delivered.
                                                                result.observe(getViewLifecycleOwner(),
                                                                        new CustomerCareObserver(this, 1));

                                                                ((ScrollViewContainer) binding.scrollContainer)
                                                                        .setOnScrollTopListener(
                                                                                (DefaultActionBar) binding.actionBar);
                                                                // Read once when the view is created. The stored
                                                                // value must be a String or the cast throws, and a
                                                                // null value shows empty text.
                                                                binding.diagnosticIdText
                                                                        .setText((String) viewModel.localStorage
                                                                                .get(PreferenceKeys.crashReportingId));
                                                                binding.billingIdText
                                                                        .setText((String) viewModel.localStorage
                                                                                .get(PreferenceKeys.billingId));

                                                                ((FloatingBottomButton) binding.sendLogsButton)
                                                                        .setOnClickListener(
                                                                                new CustomerCareActionClickListener(this, 0));
                                                                ((RelativeLayout) binding.crashReportingRow)
                                                                        .setOnClickListener(new CopyIdClickListener(this, 0));
                                                                ((RelativeLayout) binding.billingRow)
                                                                        .setOnClickListener(new CopyIdClickListener(this, 1));
                                                                ((RelativeLayout) binding.firebaseTokenRow)
                                                                        .setOnClickListener(new CopyIdClickListener(this, 2));
                                                                ((RelativeLayout) binding.includeDataRow)
                                                                        .setOnClickListener(
                                                                                new CustomerCareActionClickListener(this, 1));

                                                                // The key must match the one used when the selected
                                                                // issue is set as a fragment result. The listener is
                                                                // dropped when this view is destroyed.
                                                                getParentFragmentManager().setFragmentResultListener(
                                                                        "KEY_SELECTED_CUSTOMER_CARE_ISSUE",
                                                                        getViewLifecycleOwner(),
                                                                        new IssueSelectionResultListener(this));
                                                                // Leaves before the throw below, which is reached
                                                                // only when some lookup returned null.
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full package:type/name form for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Uses the scroll container's context for the clipboard service. If binding is still null,
     * calling this throws.
     */
    public final void copyToClipboard(CharSequence value, String label) {
        ClipboardManager clipboard = (ClipboardManager) ((ScrollViewContainer) binding.scrollContainer)
                .getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held. The label describes the clip and is not part of
        // the copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, value));
    }
}

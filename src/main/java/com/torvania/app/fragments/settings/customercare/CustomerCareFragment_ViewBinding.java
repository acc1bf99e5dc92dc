/*
 * Binds the customer care screen's views into the fragment's fields by looking up each id inside
 * the given root view and assigning the result. Once the constructor returns, those fields are
 * usable. Binding happens only in the constructor, and no reference to the fragment is kept here.
 */
package com.torvania.app.fragments.settings.customercare;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;

public class CustomerCareFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup searches only under view, so the layout must already be inflated and must
     * contain every id below. Butter Knife's findRequiredViewAsType throws IllegalStateException,
     * quoting the field text, when an id is missing or the view is not of the requested class.
     */
    public CustomerCareFragment_ViewBinding(CustomerCareFragment customerCareFragment, View view) {
        customerCareFragment.actionBar = Utils.findRequiredViewAsType(view, R.id.action_bar, "field 'actionBar'", DefaultActionBar.class);
        customerCareFragment.svScrollContainer = Utils.findRequiredViewAsType(view, R.id.sv_scroll_container, "field 'svScrollContainer'", ScrollViewContainer.class);
        customerCareFragment.fbSendLogs = Utils.findRequiredViewAsType(view, R.id.fb_send_logs, "field 'fbSendLogs'", FloatingBottomButton.class);
        // The field name and the id differ (vgDiagnosticIdRow versus rr_crash_reporting_row), so a
        // layout rename must keep this id.
        customerCareFragment.vgDiagnosticIdRow = Utils.findRequiredViewAsType(view, R.id.rr_crash_reporting_row, "field 'vgDiagnosticIdRow'", ViewGroup.class);
        customerCareFragment.tvCrashReportingId = Utils.findRequiredViewAsType(view, R.id.tv_diagnostic_id, "field 'tvCrashReportingId'", TextView.class);
        customerCareFragment.vgBillingIdRow = Utils.findRequiredViewAsType(view, R.id.rr_billing_row, "field 'vgBillingIdRow'", ViewGroup.class);
        customerCareFragment.tvBillingId = Utils.findRequiredViewAsType(view, R.id.tv_billing_id, "field 'tvBillingId'", TextView.class);
        customerCareFragment.vgIncludeDataRow = Utils.findRequiredViewAsType(view, R.id.rr_include_data, "field 'vgIncludeDataRow'", ViewGroup.class);
        customerCareFragment.tvIncludeData = Utils.findRequiredViewAsType(view, R.id.tv_include_data, "field 'tvIncludeData'", TextView.class);
        customerCareFragment.tvFirebaseToken = Utils.findRequiredViewAsType(view, R.id.tv_firebase_token, "field 'tvFirebaseToken'", TextView.class);
        customerCareFragment.vgFirebaseTokenRow = Utils.findRequiredViewAsType(view, R.id.rr_firebase_token_row, "field 'vgFirebaseTokenRow'", ViewGroup.class);
    }
}

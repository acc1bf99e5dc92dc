/*
 * Binds four views of UsageAndCrashReportingFragment and clears them again in unbind(): an action
 * bar, an info panel, a description text and a reports opt-in switch. The constructor stores the
 * fragment so that unbind() can null those four fields. Calling unbind() a second time throws
 * IllegalStateException.
 */
package com.torvania.app.fragments.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import c.b.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;

public class UsageAndCrashReportingFragment_ViewBinding implements Unbinder {

    private UsageAndCrashReportingFragment target;

    public UsageAndCrashReportingFragment_ViewBinding(UsageAndCrashReportingFragment target, View source) {
        this.target = target;
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.ab_action_bar, "field 'actionBar'", DefaultActionBar.class);
        target.svInfoPanel = Utils.findRequiredViewAsType(source, R.id.sv_info_panel, "field 'svInfoPanel'", ScrollViewContainer.class);
        target.tvUsageDescription = Utils.findRequiredViewAsType(source, R.id.tv_usage_description, "field 'tvUsageDescription'", TextView.class);
        // This id name is bound as a CheckBox in StartupUsageAndReportsFragment but as a
        // SwitchCompat here, so code written against one field's type does not carry over to the
        // other.
        target.switchReportsOptIn = Utils.findRequiredViewAsType(source, R.id.switch_reports_opt_in, "field 'switchReportsOptIn'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        UsageAndCrashReportingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes repeated unbind() calls fail at the null check above.
        this.target = null;
        target.actionBar = null;
        target.svInfoPanel = null;
        target.tvUsageDescription = null;
        target.switchReportsOptIn = null;
    }
}

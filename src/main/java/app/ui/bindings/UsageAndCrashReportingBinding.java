/*
 * Carries the four views of the usage and crash reporting screen in final fields, set once from
 * constructor arguments.
 */
package app.ui.bindings;

import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;

/**
 * Holds the views of the usage and crash reporting screen.
 */
public final class UsageAndCrashReportingBinding {
    public final DefaultActionBar actionBar;
    public final ScrollViewContainer svInfoPanel;
    /**
     * Typed as SwitchCompat rather than a plain view, so callers can read and set its checked
     * state through this field.
     */
    public final SwitchCompat switchReportsOptIn;
    public final TextView tvUsageDescription;

    /**
     * Null arguments are stored as given; nothing here checks or looks up views.
     */
    public UsageAndCrashReportingBinding(DefaultActionBar actionBar, ScrollViewContainer svInfoPanel,
            SwitchCompat switchReportsOptIn, TextView tvUsageDescription) {
        this.actionBar = actionBar;
        this.svInfoPanel = svInfoPanel;
        this.switchReportsOptIn = switchReportsOptIn;
        this.tvUsageDescription = tvUsageDescription;
    }
}

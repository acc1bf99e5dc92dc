/*
 * Connects SettingsFragment to its layout: the constructor fetches seventeen views by id and
 * stores the fragment, and unbind() sets every one of those fields back to null. The views are an
 * icon, the action bar, an info panel, and rows for backup and restore, data export, theme, first
 * day of week, app version, terms of use, privacy policy, usage and third-party libraries. There
 * are also an hour-format example text and switch. Binding and clearing form a fixed pair: one
 * constructor call, then at most one successful unbind().
 */
package com.torvania.app.fragments.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import c.b.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.SettingsActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;

public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Held only so that unbind() can reach the fragment; it is null once unbind() has run.
     */
    private SettingsFragment target;

    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;
        target.ivBoostedIcon = Utils.findRequiredViewAsType(source, R.id.iv_boosted_icon, "field 'ivBoostedIcon'", ImageView.class);
        // actionBar is a SettingsActionBar here, unlike the DefaultActionBar that the other
        // settings screens bind under the same field name.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SettingsActionBar.class);
        target.scInfoPanel = Utils.findRequiredViewAsType(source, R.id.sv_info_panel, "field 'scInfoPanel'", ScrollViewContainer.class);
        target.rrBackupRestoreRow = Utils.findRequiredViewAsType(source, R.id.rr_backup_restore_row, "field 'rrBackupRestoreRow'", RelativeLayout.class);
        target.rrExportDataRow = Utils.findRequiredViewAsType(source, R.id.rr_export_data_row, "field 'rrExportDataRow'", RelativeLayout.class);
        target.tvHourFormatExample = Utils.findRequiredViewAsType(source, R.id.tv_hour_format_example, "field 'tvHourFormatExample'", TextView.class);
        // The switch field name differs from its id, switch_hour_format_opt_in, so a layout rename
        // must change this R.id argument.
        target.switchHourFormat = Utils.findRequiredViewAsType(source, R.id.switch_hour_format_opt_in, "field 'switchHourFormat'", SwitchCompat.class);
        target.vgTheme = Utils.findRequiredViewAsType(source, R.id.rr_theme_row, "field 'vgTheme'", ViewGroup.class);
        target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
        target.vgFirstDayOfWeekRow = Utils.findRequiredViewAsType(source, R.id.rr_first_day_of_week_row, "field 'vgFirstDayOfWeekRow'", ViewGroup.class);
        target.tvFirstDayOfWeek = Utils.findRequiredViewAsType(source, R.id.tv_first_day_of_week, "field 'tvFirstDayOfWeek'", TextView.class);
        target.rrAppVersionRow = Utils.findRequiredViewAsType(source, R.id.rl_app_version, "field 'rrAppVersionRow'", RelativeLayout.class);
        target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
        target.rrTermsOfUse = Utils.findRequiredViewAsType(source, R.id.rr_terms_of_use_row, "field 'rrTermsOfUse'", RelativeLayout.class);
        target.rrPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.rr_privacy_policy_row, "field 'rrPrivacyPolicy'", RelativeLayout.class);
        target.rrUsageRow = Utils.findRequiredViewAsType(source, R.id.rr_usage_row, "field 'rrUsageRow'", RelativeLayout.class);
        target.rrThirdSoftRow = Utils.findRequiredViewAsType(source, R.id.rr_third_lib_row, "field 'rrThirdSoftRow'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns a repeated unbind() into the IllegalStateException above
        // rather than a second pass over the fields.
        this.target = null;

        // Every field set in the constructor is nulled here. A field added there must also be
        // cleared here, or the fragment keeps that view after unbinding.
        target.ivBoostedIcon = null;
        target.actionBar = null;
        target.scInfoPanel = null;
        target.rrBackupRestoreRow = null;
        target.rrExportDataRow = null;
        target.tvHourFormatExample = null;
        target.switchHourFormat = null;
        target.vgTheme = null;
        target.tvTheme = null;
        target.vgFirstDayOfWeekRow = null;
        target.tvFirstDayOfWeek = null;
        target.rrAppVersionRow = null;
        target.tvAppVersion = null;
        target.rrTermsOfUse = null;
        target.rrPrivacyPolicy = null;
        target.rrUsageRow = null;
        target.rrThirdSoftRow = null;
    }
}

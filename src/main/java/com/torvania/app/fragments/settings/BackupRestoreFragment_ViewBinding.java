/*
 * Fills seventeen view fields of BackupRestoreFragment from the root view given to the
 * constructor. Each field gets one Utils.findRequiredViewAsType call that passes the layout id, a
 * quoted field description and the class the field expects. The constructor keeps no reference to
 * the fragment after assigning. The views cover a main scroll area with backup, restore,
 * auto-backup and account rows, and a separate error container with grant-permissions and log-out
 * buttons.
 */
package com.torvania.app.fragments.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;

public class BackupRestoreFragment_ViewBinding implements Unbinder {

    public BackupRestoreFragment_ViewBinding(BackupRestoreFragment target, View source) {
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", DefaultActionBar.class);
        target.svMainContainer = Utils.findRequiredViewAsType(source, R.id.sv_main_container, "field 'svMainContainer'", ScrollViewContainer.class);
        target.vgBackupRestoreButtons = Utils.findRequiredViewAsType(source, R.id.vg_backup_restore_buttons, "field 'vgBackupRestoreButtons'", ViewGroup.class);
        target.fbBackupButton = Utils.findRequiredViewAsType(source, R.id.fb_backup_button, "field 'fbBackupButton'", FloatingBottomButton.class);
        // Three fields with a vg prefix are looked up by rr_ ids: restore, auto-backup and
        // account. The R.id argument decides which view is fetched, and the quoted string only
        // describes the field, so a layout id rename must change the R.id argument.
        target.vgRestoreRow = Utils.findRequiredViewAsType(source, R.id.rr_restore_row, "field 'vgRestoreRow'", ViewGroup.class);
        target.tvLastBackup = Utils.findRequiredViewAsType(source, R.id.tv_last_backup, "field 'tvLastBackup'", TextView.class);
        target.vgAutoBackupRow = Utils.findRequiredViewAsType(source, R.id.rr_auto_backup_row, "field 'vgAutoBackupRow'", ViewGroup.class);
        target.tvAutoBackupFrequency = Utils.findRequiredViewAsType(source, R.id.tv_auto_backup_frequency, "field 'tvAutoBackupFrequency'", TextView.class);
        target.ivAutoBackupArrow = Utils.findRequiredViewAsType(source, R.id.iv_auto_backup_arrow, "field 'ivAutoBackupArrow'", ImageView.class);
        target.tvPremiumAutoBackup = Utils.findRequiredViewAsType(source, R.id.tv_premium_auto_backup, "field 'tvPremiumAutoBackup'", TextView.class);
        target.vgAccountRow = Utils.findRequiredViewAsType(source, R.id.rr_account_row, "field 'vgAccountRow'", ViewGroup.class);
        target.tvAccountButton = Utils.findRequiredViewAsType(source, R.id.tv_account_button, "field 'tvAccountButton'", TextView.class);
        target.tvAccountEmail = Utils.findRequiredViewAsType(source, R.id.tv_account_email, "field 'tvAccountEmail'", TextView.class);
        // The error container is typed as a plain ViewGroup while svErrorContainer is a
        // ScrollViewContainer. The fragment can therefore use only ViewGroup members on
        // rlErrorContainer without a cast.
        target.rlErrorContainer = Utils.findRequiredViewAsType(source, R.id.rl_error_container, "field 'rlErrorContainer'", ViewGroup.class);
        target.svErrorContainer = Utils.findRequiredViewAsType(source, R.id.sv_error_container, "field 'svErrorContainer'", ScrollViewContainer.class);
        target.fbGrantPermissions = Utils.findRequiredViewAsType(source, R.id.fb_grant_permissions, "field 'fbGrantPermissions'", FloatingBottomButton.class);
        target.fbLogOut = Utils.findRequiredViewAsType(source, R.id.fb_logout, "field 'fbLogOut'", FloatingBottomButton.class);
    }
}

/*
 * Holds the seventeen views of the backup and restore settings screen in public final fields, each
 * set once from the constructor parameter of the same name. The holder keeps two scroll
 * containers, one for the main content and one for an error state, plus three floating bottom
 * buttons. It stores all of them together without choosing which one is shown.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;

/**
 * The views of fragment_backup_restore that BackupRestoreFragment binds, in the order it passes them.
 */
public final class FragmentSettingsBinding {
    public final DefaultActionBar svActionBar;
    public final FloatingBottomButton fbBackupButton;
    public final FloatingBottomButton llPermissionsButton;
    public final FloatingBottomButton flLogout;
    public final ImageView ivAutoBackupArrow;
    public final RelativeLayout rlErrorContainer;
    public final RelativeLayout rlAccountRow;
    public final RelativeLayout rlAutoBackupRow;
    public final RelativeLayout rlRestoreRow;
    /**
     * svErrorContainer and svMainContainer are separate views of the same type. rlErrorContainer
     * is a RelativeLayout and is a different view from svErrorContainer.
     */
    public final ScrollViewContainer svErrorContainer;
    public final ScrollViewContainer svMainContainer;
    public final TextView tvAccountButton;
    public final TextView tvAccountEmail;
    public final TextView tvAutoBackupFrequency;
    public final TextView tvLastBackup;
    public final TextView tvPremiumAutoBackup;
    public final LinearLayout vgBackupRestoreButtons;

    /**
     * Three FloatingBottomButtons, four RelativeLayouts, two ScrollViewContainers and five
     * TextViews share types. Arguments swapped within any of these groups still compile, so
     * position alone decides which view lands in which field.
     */
    public FragmentSettingsBinding(DefaultActionBar svActionBar, FloatingBottomButton fbBackupButton,
            FloatingBottomButton llPermissionsButton, FloatingBottomButton flLogout,
            ImageView ivAutoBackupArrow, RelativeLayout rlErrorContainer, RelativeLayout rlAccountRow,
            RelativeLayout rlAutoBackupRow, RelativeLayout rlRestoreRow,
            ScrollViewContainer svErrorContainer, ScrollViewContainer svMainContainer,
            TextView tvAccountButton, TextView tvAccountEmail, TextView tvAutoBackupFrequency,
            TextView tvLastBackup, TextView tvPremiumAutoBackup, LinearLayout vgBackupRestoreButtons) {
        this.svActionBar = svActionBar;
        this.fbBackupButton = fbBackupButton;
        this.llPermissionsButton = llPermissionsButton;
        this.flLogout = flLogout;
        this.ivAutoBackupArrow = ivAutoBackupArrow;
        this.rlErrorContainer = rlErrorContainer;
        this.rlAccountRow = rlAccountRow;
        this.rlAutoBackupRow = rlAutoBackupRow;
        this.rlRestoreRow = rlRestoreRow;
        this.svErrorContainer = svErrorContainer;
        this.svMainContainer = svMainContainer;
        this.tvAccountButton = tvAccountButton;
        this.tvAccountEmail = tvAccountEmail;
        this.tvAutoBackupFrequency = tvAutoBackupFrequency;
        this.tvLastBackup = tvLastBackup;
        this.tvPremiumAutoBackup = tvPremiumAutoBackup;
        this.vgBackupRestoreButtons = vgBackupRestoreButtons;
    }
}

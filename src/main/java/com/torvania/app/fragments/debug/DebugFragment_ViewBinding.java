/*
 * Binds the views of fragment_debug to a DebugFragment: the constructor looks up each id in the
 * given root view and writes the result into the matching public field of the target. It runs
 * once, from ButterKnife.bind in onCreateView, before any of those fields are read.
 */
package com.torvania.app.fragments.debug;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvania.app.R;

public class DebugFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup throws IllegalStateException if the id is absent or the view has another type;
     * the quoted field name only labels that error.
     */
    public DebugFragment_ViewBinding(DebugFragment target, View source) {
        target.swPremiumFeatures = Utils.findRequiredViewAsType(source, R.id.sw_premium_features, "field 'swPremiumFeatures'", SwitchCompat.class);
        target.btnMockData = Utils.findRequiredViewAsType(source, R.id.btn_mock_data, "field 'btnMockData'", Button.class);
        target.btnClearData = Utils.findRequiredViewAsType(source, R.id.btn_clear_data, "field 'btnClearData'", Button.class);
        target.btnDeleteDB = Utils.findRequiredViewAsType(source, R.id.btn_delete_db, "field 'btnDeleteDB'", Button.class);
        // The dump and restore buttons are looked up but kept only in locals, so the layout must
        // still contain these ids even though the fragment never uses them.
        Button btnDumpDatabase = Utils.findRequiredViewAsType(source, R.id.btn_dump_database, "field 'btnDumpDatabase'", Button.class);
        Button btnRestoreDatabase = Utils.findRequiredViewAsType(source, R.id.btn_restore_database, "field 'btnRestoreDatabase'", Button.class);
        target.btnEnableAnalytics = Utils.findRequiredViewAsType(source, R.id.enable_analytics, "field 'btnEnableAnalytics'", Button.class);
        target.btnDisableAnalytics = Utils.findRequiredViewAsType(source, R.id.disable_analytics, "field 'btnDisableAnalytics'", Button.class);
        target.btnStartupSetting = Utils.findRequiredViewAsType(source, R.id.reset_startup_setting, "field 'btnStartupSetting'", Button.class);
        target.btnResetTermsOfUse = Utils.findRequiredViewAsType(source, R.id.reset_terms_of_use_setting, "field 'btnResetTermsOfUse'", Button.class);
        target.btnShowRatingDialog = Utils.findRequiredViewAsType(source, R.id.show_rating_dialog, "field 'btnShowRatingDialog'", Button.class);
        target.btnShowDarkModePromoDialog = Utils.findRequiredViewAsType(source, R.id.show_dark_mode_promo, "field 'btnShowDarkModePromoDialog'", Button.class);
        target.btnPremiumPromoDialog = Utils.findRequiredViewAsType(source, R.id.show_premium_promo, "field 'btnPremiumPromoDialog'", Button.class);
        target.btnResetPromoSettings = Utils.findRequiredViewAsType(source, R.id.reset_promo_settings, "field 'btnResetPromoSettings'", Button.class);
        // Same for the loader: it is required by the binding but stored nowhere.
        ContentLoadingProgressBar clpLoader = Utils.findRequiredViewAsType(source, R.id.clp_loader, "field 'clpLoader'", ContentLoadingProgressBar.class);
        target.btnStartTimer = Utils.findRequiredViewAsType(source, R.id.start_timer, "field 'btnStartTimer'", Button.class);
        target.btnStopTimer = Utils.findRequiredViewAsType(source, R.id.stop_timer, "field 'btnStopTimer'", Button.class);
        target.btnPauseTimer = Utils.findRequiredViewAsType(source, R.id.pause_timer, "field 'btnPauseTimer'", Button.class);
        target.btnResumeTimer = Utils.findRequiredViewAsType(source, R.id.resume_timer, "field 'btnResumeTimer'", Button.class);
        target.btnBilling = Utils.findRequiredViewAsType(source, R.id.billing, "field 'btnBilling'", Button.class);
        // btnGeneral is bound to the get_sku_details id.
        target.btnGeneral = Utils.findRequiredViewAsType(source, R.id.get_sku_details, "field 'btnGeneral'", Button.class);
        target.btnConsumePurchase = Utils.findRequiredViewAsType(source, R.id.consume_purchase, "field 'btnConsumePurchase'", Button.class);
    }

    @Override
    public void unbind() {
    }
}

/*
 * Looks up seventeen views of the premium purchase fragment by id in the source view and stores
 * them in its fields: an action bar, seven ViewGroup sections, four FloatingBottomButtons, a
 * scroll container and four text views. unbind nulls the same seventeen fields in the same order
 * and throws on a second call. Any view added to or removed from one method has to be changed in
 * the other as well, or a field is left set after unbind.
 */
package com.torvania.app.fragments.promo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.ViewUtils;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;

public class BuyPremiumFragment_ViewBinding implements Unbinder {
    private BuyPremiumFragment target;

    /**
     * Every id used below has to be present in source; the fragment's fields are only usable after
     * this constructor has run.
     */
    public BuyPremiumFragment_ViewBinding(BuyPremiumFragment target, View source) {
        this.target = target;
        target.actionBar = ViewUtils.findRequiredViewAsType(source,  R.id.action_bar, "field 'actionBar'", DefaultActionBar.class);
        // The promo, offer, purchase, error, payment, processing and premium-active sections are
        // requested as ViewGroup rather than as a concrete layout class.
        target.vgPremiumPromo = ViewUtils.findRequiredViewAsType(source,  R.id.rl_premium_promo, "field 'vgPremiumPromo'", ViewGroup.class);
        target.vgOfferContainer = ViewUtils.findRequiredViewAsType(source,  R.id.ll_offer, "field 'vgOfferContainer'", ViewGroup.class);
        target.tvDiscount = ViewUtils.findRequiredViewAsType(source,  R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        // The features area is requested as the app's ScrollViewContainer, so the fragment gets
        // that class's methods directly.
        target.svFeaturesContainer = ViewUtils.findRequiredViewAsType(source,  R.id.sv_features_container, "field 'svFeaturesContainer'", ScrollViewContainer.class);
        target.vgPurchaseContainer = ViewUtils.findRequiredViewAsType(source,  R.id.ll_purchase_container, "field 'vgPurchaseContainer'", ViewGroup.class);
        target.fbPurchase = ViewUtils.findRequiredViewAsType(source,  R.id.fb_purchase, "field 'fbPurchase'", FloatingBottomButton.class);
        target.vgPurchaseErrorContainer = ViewUtils.findRequiredViewAsType(source,  R.id.fl_purchase_error_container, "field 'vgPurchaseErrorContainer'", ViewGroup.class);
        target.tvBillingUnavailable = ViewUtils.findRequiredViewAsType(source,  R.id.tv_billing_unavailable, "field 'tvBillingUnavailable'", TextView.class);
        target.fbTryAgain = ViewUtils.findRequiredViewAsType(source,  R.id.fb_try_again, "field 'fbTryAgain'", FloatingBottomButton.class);
        target.vgPayment = ViewUtils.findRequiredViewAsType(source,  R.id.rl_payment, "field 'vgPayment'", ViewGroup.class);
        target.vgProcessingPayment = ViewUtils.findRequiredViewAsType(source,  R.id.ll_processing_payment, "field 'vgProcessingPayment'", ViewGroup.class);
        // tvProcessingFirst and tvProcessingSecond come from ids tv_processing1 and
        // tv_processing2; swapping those ids would swap which line each field controls.
        target.tvProcessingFirst = ViewUtils.findRequiredViewAsType(source,  R.id.tv_processing1, "field 'tvProcessingFirst'", TextView.class);
        target.tvProcessingSecond = ViewUtils.findRequiredViewAsType(source,  R.id.tv_processing2, "field 'tvProcessingSecond'", TextView.class);
        target.vgPremiumActive = ViewUtils.findRequiredViewAsType(source,  R.id.ll_premium_active, "field 'vgPremiumActive'", ViewGroup.class);
        // fbBackup and fbLater are the last two of the four FloatingBottomButton fields, alongside
        // fbPurchase and fbTryAgain.
        target.fbBackup = ViewUtils.findRequiredViewAsType(source,  R.id.fb_backup, "field 'fbBackup'", FloatingBottomButton.class);
        target.fbLater = ViewUtils.findRequiredViewAsType(source,  R.id.fb_later, "field 'fbLater'", FloatingBottomButton.class);
    }

    @Override
    public void unbind() {
        BuyPremiumFragment target = this.target;
        // The first unbind leaves target null, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the same order they were bound, one for one with the constructor.
        target.actionBar = null;
        target.vgPremiumPromo = null;
        target.vgOfferContainer = null;
        target.tvDiscount = null;
        target.svFeaturesContainer = null;
        target.vgPurchaseContainer = null;
        target.fbPurchase = null;
        target.vgPurchaseErrorContainer = null;
        target.tvBillingUnavailable = null;
        target.fbTryAgain = null;
        target.vgPayment = null;
        target.vgProcessingPayment = null;
        target.tvProcessingFirst = null;
        target.tvProcessingSecond = null;
        target.vgPremiumActive = null;
        target.fbBackup = null;
        target.fbLater = null;
    }
}

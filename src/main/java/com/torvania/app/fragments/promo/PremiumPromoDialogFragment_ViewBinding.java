/*
 * Looks up the check-more button by id in the source view with ButterKnife's Utils helper and
 * stores it on the fragment.
 */
package com.torvania.app.fragments.promo;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;

public class PremiumPromoDialogFragment_ViewBinding implements Unbinder {
    public PremiumPromoDialogFragment_ViewBinding(PremiumPromoDialogFragment target, View source) {
        target.fbCheckMore = Utils.findRequiredViewAsType(source,  R.id.fb_check_more, "field 'fbCheckMore'", FloatingBottomButton.class);
    }

    /**
     * Does nothing, so the button field stays set and repeated calls never throw.
     */
    @Override
    public void unbind() {
    }
}

package com.torvania.app.fragments.promo;

import android.os.Bundle;
import android.view.View;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;

import app.data.ViewFinder;
import butterknife.ButterKnife;

/**
 * Premium promotion shown from the timeline once the install is old enough, and from the menu's
 * Timers entry without premium. "Check more" closes it and opens the purchase screen.
 */
public class PremiumPromoDialogFragment extends Hilt_PremiumPromoDialogFragment {
    public FloatingBottomButton fbCheckMore;

    @Override
    public int getLayout() {
        return R.layout.fragment_premium_promo;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        fbCheckMore.setOnClickListener(v -> {
            findNavController().navigateUp();
            ViewFinder.openPremiumPurchase(findNavController(), this);
        });
    }
}

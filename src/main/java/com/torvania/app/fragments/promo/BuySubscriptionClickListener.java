/*
 * Handles taps on the premium subscription screen according to the mode fixed at construction.
 * Purchase buttons call the fragment's view model with the fragment's current activity. Link
 * buttons open a web page through an ACTION_VIEW intent started from the fragment.
 */
package com.torvania.app.fragments.promo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.navigation.DebouncedClickListener;

public final class BuySubscriptionClickListener implements DebouncedClickListener {
    public final BuySubscriptionPremiumFragment fragment;
    public final int mode;

    public BuySubscriptionClickListener(BuySubscriptionPremiumFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View view) {
        // Modes 0 and 2 both start the yearly purchase, 1 buys the monthly product by its id, 3
        // opens the terms-of-use page, and any other value opens the privacy-policy page.
        switch (mode) {
            case 0: {
                fragment.viewModel.purchaseYearlyPremium(fragment.getActivity());
                break;
            }
            case 1: {
                fragment.viewModel.purchase("subs.boosted.premium.monthly", fragment.getActivity());
                break;
            }
            case 2: {
                fragment.viewModel.purchaseYearlyPremium(fragment.getActivity());
                break;
            }
            case 3: {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example-app.example/#terms-of-use"));
                fragment.startActivity(browserIntent);
                break;
            }
            default: {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example-app.example/#privacy-policy"));
                fragment.startActivity(browserIntent);
                break;
            }
        }
    }
}

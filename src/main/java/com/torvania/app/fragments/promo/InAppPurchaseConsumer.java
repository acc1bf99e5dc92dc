/*
 * Applies RxJava emissions to BuyInAppFragment's views, and the construction-time mode decides how
 * each value is cast. The product-details branch first resets the button and banners to the
 * plain-price look, then adds a discount or last-chance layout depending on the interval type. The
 * billing branch toggles the price button and progress views, or reports an error through
 * showBillingError. InAppBuyClickListener subscribes an instance of this class with mode 2.
 */
package com.torvania.app.fragments.promo;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.LastChanceOfferCardView;
import com.torvania.app.viewmodel.billing.ProductDetailsState;
import com.torvania.billing.domain.database.entity.CachedProductDetails;

import java.util.Locale;

import app.model.DisplayHelpers;
import io.reactivex.rxjava3.functions.Consumer;
import app.timeline.DefaultInterval;
import app.timeline.Interval;
import app.timeline.PlainInterval;

/**
 * Consumes purchase results (mode 0), product details (mode 1) and billing
 * connection states (other modes) for {@link BuyInAppFragment}.
 */
public final class InAppPurchaseConsumer implements Consumer {
    public final BuyInAppFragment fragment;
    public final int mode;

    public InAppPurchaseConsumer(BuyInAppFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Mode 0 expects an Integer response code and mode 1 a ProductDetailsState that may be null.
     * Every other mode, including the 2 used by InAppBuyClickListener, expects a BillingResult.
     */
    @Override
    public void accept(Object result) {
        switch (mode) {
            case 0: {
                Integer response = (Integer) result;
                int responseCode = response;
                // Codes 1 to 4 open the purchase-processing screen, and any other code leaves the
                // screen as it is. A null value throws NullPointerException when unboxed.
                if (responseCode == 1 || responseCode == 2 || responseCode == 3 || responseCode == 4) {
                    DisplayHelpers.navigateWithArg(R.id.action_buyPremiumFragment_to_processPurchaseFragment,
                            fragment.findNavController());
                }
                break;
            }
            case 1: {
                ProductDetailsState state = (ProductDetailsState) result;
                // A null state changes nothing.
                if (state != null) {
                    // Resets to the undiscounted layout: countdown and last-chance card hidden, a
                    // green button priced from state.productDetails, no secondary text. This runs
                    // on every emission, so an earlier discount layout does not remain.
                    CachedProductDetails productDetails = state.productDetails;
                    ((LinearLayout) fragment.binding.countdown).setVisibility(View.GONE);
                    ((LastChanceOfferCardView) fragment.binding.lastChanceOffer).setVisibility(View.GONE);
                    ((FloatingBottomButton) fragment.binding.priceButton).setColor(R.color.app_green);
                    ((FloatingBottomButton) fragment.binding.priceButton).setText(String.format(fragment.getResources().getString(R.string.premium_upgrade_for), productDetails.getFormattedPrice()));
                    ((FloatingBottomButton) fragment.binding.priceButton).setSecondaryTextVisibility(View.GONE);

                    Interval connectionState = state.connectionState;
                    // The empty interval keeps the plain layout, and a PlainInterval only reveals
                    // the last-chance card. Other interval types add nothing.
                    if (connectionState != Interval.EMPTY) {
                        // A DefaultInterval shows its sequence as a percent and prices the button
                        // from the interval's own product. The base price appears struck through
                        // as secondary text; for example, sequence 40 shows "40%".
                        if (connectionState instanceof DefaultInterval) {
                            DefaultInterval defaultInterval = (DefaultInterval) connectionState;
                            ((LinearLayout) fragment.binding.countdown).setVisibility(View.VISIBLE);
                            ((TextView) fragment.binding.priceTagText).setText(String.format(Locale.getDefault(), "%d%%", defaultInterval.sequence));
                            ((FloatingBottomButton) fragment.binding.priceButton).setColor(R.color.premium_button_color);
                            ((FloatingBottomButton) fragment.binding.priceButton).setText(String.format(fragment.getResources().getString(R.string.premium_upgrade_for), defaultInterval.productDetails.getFormattedPrice()));

                            ((FloatingBottomButton) fragment.binding.priceButton).setSecondaryText(productDetails.getFormattedPrice());
                            ((FloatingBottomButton) fragment.binding.priceButton).getSecondaryText().setPaintFlags(
                                    ((FloatingBottomButton) fragment.binding.priceButton).getSecondaryText().getPaintFlags()
                                    | Paint.STRIKE_THRU_TEXT_FLAG);
                            ((FloatingBottomButton) fragment.binding.priceButton).setSecondaryTextVisibility(View.VISIBLE);
                        } else if (connectionState instanceof PlainInterval) {
                            ((LastChanceOfferCardView) fragment.binding.lastChanceOffer).setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            default: {
                BillingResult status = (BillingResult) result;
                int responseCode = status.getResponseCode();
                // Code 0 hides the progress and initiate views and keeps the button disabled. Code
                // 1 re-enables the button and shows progress, the same state as
                // InAppBuyClickListener's default branch.
                if (responseCode == 0) {
                    ((FloatingBottomButton) fragment.binding.priceButton).setEnabled(false);
                    ((LinearLayout) fragment.binding.billingProgress).setVisibility(View.GONE);
                    ((LinearLayout) fragment.binding.initiateBuyingButton).setVisibility(View.GONE);
                } else if (responseCode == 1) {
                    ((FloatingBottomButton) fragment.binding.priceButton).setEnabled(true);
                    ((LinearLayout) fragment.binding.initiateBuyingButton).setVisibility(View.GONE);
                    ((LinearLayout) fragment.binding.billingProgress).setVisibility(View.VISIBLE);
                } else if (responseCode == 2) {
                    // Every code other than 0 and 1 ends in showBillingError with the code passed
                    // along. Only the message differs: connection for 2, purchases unavailable for
                    // 3 and 4, and a generic message otherwise.
                    fragment.showBillingError(R.string.premium_billing_connection_error, responseCode);
                } else if (responseCode == 3 || responseCode == 4) {
                    fragment.showBillingError(R.string.premium_billing_purchases_unavailable, responseCode);
                } else {
                    fragment.showBillingError(R.string.premium_billing_unavailable, responseCode);
                }
                break;
            }
        }
    }
}

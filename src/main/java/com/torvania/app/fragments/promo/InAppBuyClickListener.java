/*
 * Handles clicks on BuyInAppFragment's one-time purchase screen, reading and changing its binding
 * views directly. The purchase path picks a product id from the view model's current
 * ProductDetailsState and starts the purchase through the view model. Results go to
 * InAppPurchaseConsumer, which updates the same views. The subscription is disposed at the
 * fragment's ON_DESTROY.
 */
package com.torvania.app.fragments.promo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.viewmodel.billing.BuyInAppViewModel;
import com.torvania.app.viewmodel.billing.ProductDetailsState;

import app.data.ViewFinder;
import app.timeline.DefaultInterval;
import app.timeline.Interval;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

/**
 * Click handlers of {@link BuyInAppFragment}: mode 0 starts the purchase, other modes
 * show the purchase section again.
 */
public final class InAppBuyClickListener implements View.OnClickListener {
    public final BuyInAppFragment fragment;
    public final int mode;

    public InAppBuyClickListener(BuyInAppFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                ((FloatingBottomButton) fragment.binding.priceButton).setEnabled(false);
                // The price button is disabled before the request so that repeated taps cannot
                // start more purchases. InAppPurchaseConsumer's billing branch re-enables or keeps
                // it disabled depending on the result code.
                BuyInAppViewModel viewModel = fragment.viewModel;
                FragmentActivity activity = fragment.getActivity();
                ProductDetailsState value = (ProductDetailsState) viewModel.purchaseState.getValue();
                Interval connectionState;
                Observable purchaseFlow;
                // A discounted product is bought only when the current state holds a non-empty
                // DefaultInterval. A null state, the empty interval or any other interval type
                // falls back to the fixed product id.
                if (value != null 
                    && (connectionState = value.connectionState) != Interval.EMPTY 
                    && connectionState instanceof DefaultInterval) {
                    DefaultInterval defaultInterval = (DefaultInterval) connectionState;
                    purchaseFlow = viewModel.purchase(defaultInterval.productDetails.getProductId(), activity);
                } else {
                    purchaseFlow = viewModel.purchase("inapp.boosted.premium", activity);
                }
                Observable observedFlow = purchaseFlow.observeOn(AndroidSchedulers.mainThread());
                // Results are delivered on the provider's scheduler. The subscription is scoped to
                // the fragment's lifecycle with ON_DESTROY as its event.
                // Mode 2 routes each emitted value to the BillingStatus branch of
                // InAppPurchaseConsumer.
                ((Observable<Object>) observedFlow).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                        fragment.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new InAppPurchaseConsumer(fragment, 2));
                break;
            }
            // Restores the purchase section: the initiate button is hidden, the price button is
            // enabled again, and the progress view is made visible and faded in over 500 ms.
            default: {
                ((LinearLayout) fragment.binding.initiateBuyingButton).setVisibility(View.GONE);
                ((FloatingBottomButton) fragment.binding.priceButton).setEnabled(true);
                ((LinearLayout) fragment.binding.billingProgress).setVisibility(View.VISIBLE);
                View billingProgress = (LinearLayout) fragment.binding.billingProgress;
                ViewFinder.fadeIn(500L, billingProgress).start();
                break;
            }
        }
    }
}

package com.torvania.app.fragments.promo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.viewmodel.billing.InAppViewModel;
import com.torvania.app.viewmodel.billing.ProductDetailsState;

import holders.ValueHolder;
import operators.ObservedSource;
import reactive.operators.SourceSubscription;
import reactive.ResultSource;
import schedulers.SchedulerProvider;
import app.lifecycle.LifecycleScopeProvider;
import app.timeline.DefaultInterval;
import app.timeline.Interval;
import utils.AnimationHelper;
import app.data.AppUtils;
import values.PremiumStatusValue;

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
                // The button was disabled just above so repeated taps cannot start a second
                // purchase; a later status of 1 enables it again.
                InAppViewModel viewModel = fragment.viewModel;
                FragmentActivity activity = fragment.getActivity();
                ProductDetailsState value = (ProductDetailsState) viewModel.purchaseState.getValue();
                Interval connectionState;
                ResultSource purchaseFlow;
                // The offer product is bought only while a discount offer is active; otherwise the
                // fixed premium product is bought.
                if (value != null 
                    && (connectionState = value.connectionState) != Interval.EMPTY 
                    && connectionState instanceof DefaultInterval) {
                    DefaultInterval defaultInterval = (DefaultInterval) connectionState;
                    purchaseFlow = viewModel.purchase(defaultInterval.productDetails.getProductId(), activity);
                } else {
                    purchaseFlow = viewModel.purchase("inapp.boosted.premium", activity);
                }
                ObservedSource observedFlow = purchaseFlow.observeOn(SchedulerProvider.get());
                // Results are delivered on the provider's scheduler. The subscription is scoped to
                // the fragment's lifecycle with ON_DESTROY as its event.
                ValueHolder scope = AppUtils.wrapWithCache(new LifecycleScopeProvider(
                        fragment.getLifecycle(), new ValueHolder(Lifecycle.Event.ON_DESTROY, 25)));
                // Mode 2 routes each emitted value to the BillingStatus branch of
                // InAppPurchaseConsumer.
                new SourceSubscription(1, observedFlow, (PremiumStatusValue) scope.value)
                    .subscribe(new InAppPurchaseConsumer(fragment, 2));
                break;
            }
            default: {
                ((LinearLayout) fragment.binding.initiateBuyingButton).setVisibility(View.GONE);
                ((FloatingBottomButton) fragment.binding.priceButton).setEnabled(true);
                ((LinearLayout) fragment.binding.billingProgress).setVisibility(View.VISIBLE);
                // This restores the purchase section: the start-buying row is hidden, the button
                // enabled, and the progress shown with a 500 ms animation.
                View billingProgress = (LinearLayout) fragment.binding.billingProgress;
                billingProgress.startAnimation(
                    AnimationHelper.createAnimation(billingProgress.getContext(), 500L));
                break;
            }
        }
    }
}

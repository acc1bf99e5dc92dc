/*
 * Shows the one-time premium purchase screen. onCreate gets the view model and starts a billing
 * connection that ends with the fragment's lifecycle. onViewCreated then checks that every
 * required view exists, builds the binding, wires the two buttons and subscribes to purchases and
 * to a product-details state. That state stream is built at most once per view model by combining
 * the current offer with the cached product details, and each stream feeds its own
 * InAppPurchaseConsumer. onStart and onStop switch the navigation bar colour, and showBillingError
 * swaps the progress indicator for an error message and a button.
 */
package com.torvania.app.fragments.promo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.bindings.FragmentBuyInAppBinding;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.LastChanceOfferCardView;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;
import com.torvania.app.viewmodel.billing.BuyInAppViewModel;
import com.torvania.app.viewmodel.billing.ProductDetailsState;
import com.torvania.billing.BillingHelper;
import com.torvania.billing.domain.database.entity.CachedProductDetails;

import java.util.List;

import app.data.ViewFinder;
import app.timeline.Interval;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class BuyInAppFragment extends Hilt_BuyInAppFragment {
    /**
     * Set in onCreate and read in onViewCreated, so the view model exists before the view is
     * built.
     */
    public BuyInAppViewModel viewModel;
    /**
     * Assigned only after every required view is found; showBillingError dereferences it, so it
     * must not run before onViewCreated completes.
     */
    public FragmentBuyInAppBinding binding;

    @Override
    public final int getLayout() {
        return R.layout.fragment_buy_in_app;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // missingId is moved to each id before its lookup, so a break leaves the labelled block
        // holding the first absent id, which the exception below then names.
        int missingId = R.id.action_bar;
        lookup:
        {
            DefaultActionBar actionBar = (DefaultActionBar) ViewFinder.findChildViewById(R.id.action_bar, view);
            if (actionBar == null) {
                break lookup;
            }
            missingId = R.id.cv_last_chance_offer_card;
            LastChanceOfferCardView offerCard = (LastChanceOfferCardView) ViewFinder.findChildViewById(R.id.cv_last_chance_offer_card, view);
            if (offerCard == null) {
                break lookup;
            }
            missingId = R.id.fb_purchase;
            FloatingBottomButton purchaseButton = (FloatingBottomButton) ViewFinder.findChildViewById(R.id.fb_purchase, view);
            if (purchaseButton == null) {
                break lookup;
            }
            missingId = R.id.fb_try_again;
            FloatingBottomButton tryAgainButton = (FloatingBottomButton) ViewFinder.findChildViewById(R.id.fb_try_again, view);
            if (tryAgainButton == null) {
                break lookup;
            }
            missingId = R.id.fl_purchase_error_container;
            LinearLayout purchaseErrorContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.fl_purchase_error_container, view);
            if (purchaseErrorContainer == null) {
                break lookup;
            }
            missingId = R.id.iv_auto_backup;
            // Views that are only checked are not kept in the binding, but the screen still fails
            // if any of them is absent.
            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_auto_backup, view) == null) {
                break lookup;
            }
            missingId = R.id.iv_colors;
            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_colors, view) == null) {
                break lookup;
            }
            missingId = R.id.iv_exports;
            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_exports, view) == null) {
                break lookup;
            }
            missingId = R.id.iv_intervals;
            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_intervals, view) == null) {
                break lookup;
            }
            missingId = R.id.iv_timers;
            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_timers, view) == null) {
                break lookup;
            }
            missingId = R.id.ll_offer;
            LinearLayout offerContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_offer, view);
            if (offerContainer == null) {
                break lookup;
            }
            missingId = R.id.ll_purchase_container;
            LinearLayout purchaseContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_purchase_container, view);
            if (purchaseContainer == null) {
                break lookup;
            }
            missingId = R.id.sv_features_container;
            ScrollViewContainer featuresContainer = (ScrollViewContainer) ViewFinder.findChildViewById(R.id.sv_features_container, view);
            if (featuresContainer == null) {
                break lookup;
            }
            missingId = R.id.tv_auto_backup_header;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_auto_backup_header, view) == null) {
                break lookup;
            }
            missingId = R.id.tv_billing_unavailable;
            TextView billingUnavailableText = (TextView) ViewFinder.findChildViewById(R.id.tv_billing_unavailable, view);
            if (billingUnavailableText == null) {
                break lookup;
            }
            missingId = R.id.tv_colors_header;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_colors_header, view) == null) {
                break lookup;
            }
            missingId = R.id.tv_discount;
            TextView discountText = (TextView) ViewFinder.findChildViewById(R.id.tv_discount, view);
            if (discountText == null) {
                break lookup;
            }
            missingId = R.id.tv_exports_header;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_exports_header, view) == null) {
                break lookup;
            }
            missingId = R.id.tv_intervals_header;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_intervals_header, view) == null) {
                break lookup;
            }
            missingId = R.id.tv_timers_header;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_timers_header, view) == null) {
                break lookup;
            }
            missingId = R.id.tv_upgrade_description;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_upgrade_description, view) == null) {
                break lookup;
            }

            RelativeLayout root = (RelativeLayout) view;
            binding = new FragmentBuyInAppBinding(actionBar, offerCard, purchaseButton, tryAgainButton,
                    purchaseErrorContainer, offerContainer, purchaseContainer, featuresContainer,
                    billingUnavailableText, discountText);

            // The action bar is registered as the feature list's scroll-top listener.
            featuresContainer.setOnScrollTopListener(actionBar);

            // Each listener gets its button's index: 0 for the price button, 1 for try again.
            binding.priceButton.setOnClickListener(new InAppBuyClickListener(this, 0));
            binding.tryAgainButton.setOnClickListener(new InAppBuyClickListener(this, 1));

            // Observe purchase state
            // The subscription is bound to this fragment's lifecycle scope and ends with it, so no
            // manual dispose is needed here.
            // The stream is moved to the main thread first because the consumer updates views.
            this.viewModel.getPurchases().observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new InAppPurchaseConsumer(this, 0));

            // Load product details and update UI
            BuyInAppViewModel model = this.viewModel;
            // The UI data stream is created once per view model
            if (model.purchaseState == null) {
                // A BehaviorSubject replays its latest value to each new subscriber, so a
                // recreated view shows the last product state at once.
                model.purchaseState = BehaviorSubject.create();
                // combineLatest emits only after both the offer and the product details have
                // emitted once, then again on each change from either; this subscription is kept
                // on the view model, not tied to this fragment.
                model.connectionSubscription = Observable.combineLatest(
                        (Observable<Object>) model.inAppUseCase.getOffer(),
                        (Observable<Object>) model.getBillingRepository().getProductDetailsObservable(),
                        (offer, details) -> {
                            // Only the premium product's details make a state; without them
                            // nothing is emitted.
                            List<CachedProductDetails> list = (List<CachedProductDetails>) details;
                            if (list != null && !list.isEmpty()) {
                                CachedProductDetails premium = BillingHelper.findDetailsForProduct(list, "inapp.boosted.premium");
                                if (premium != null) {
                                    // The offer element is cast to Interval, so the offer stream
                                    // must emit Interval values or this throws ClassCastException.
                                    model.purchaseState.onNext(new ProductDetailsState(premium, (Interval) offer));
                                }
                            }
                            // The returned value is unused; the state reaches purchaseState only
                            // through the onNext call above.
                            return true;
                        }).subscribe();
            }
            ((Observable<?>) model.purchaseState).observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new InAppPurchaseConsumer(this, 1));
            return;
        }
        // Reached only by a break, that is when a required view is absent; getResourceName turns
        // the numeric id into a readable name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before onViewCreated, which reads viewModel and its purchaseState.
        viewModel = getViewModel(BuyInAppViewModel.class);
        // Connect to billing and refresh product data
        ((Observable<?>) viewModel.getBillingRepository()
                .connectAndRefreshNetworkData(viewModel.getUniqueConnectionName()))
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getActivity is null when the fragment is not attached, and then the colour change is
        // skipped.
        if (getActivity() != null) {
            // The navigation bar matches the screen's main background while the screen is started;
            // onStop puts back the bottom bar colour.
            getActivity().getWindow().setNavigationBarColor( getActivity().getColor(R.color.main_bg));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null) {
            // Restores the colour that onStart replaced.
            getActivity().getWindow().setNavigationBarColor( getActivity().getColor(R.color.bottom_bar_bg));
        }
    }

    /**
     * Builds the message as the errorId string, a space, then premium_billing_error_code formatted
     * with responseCode; for code 3 the second part is that format string with 3 in its
     * placeholder.
     */
    public final void showBillingError(int errorId, int responseCode) {
        binding.billingProgress.setVisibility(View.GONE);
        String errorText = getResources().getString(errorId)
                + " " + String.format( getResources().getString(R.string.premium_billing_error_code),
                responseCode);
        binding.billingUnavailableText.setText(errorText);
        binding.initiateBuyingButton.setVisibility(View.VISIBLE);
        // The button is made visible first so the fade, given a duration of 500, can be seen.
        ViewFinder.fadeIn(500L, binding.initiateBuyingButton).start();
    }
}

/*
 * Shows the premium subscription screen with monthly and yearly plans. onAttach builds the
 * carousel adapter, and onCreate gets the view model and starts a billing connection that ends
 * with the fragment's lifecycle. onViewCreated checks that every required view exists, builds the
 * binding, keeps the carousel indicators in step with the pager and wires the plan, subscribe and
 * legal-link clicks. It then subscribes to purchases and to a state, built at most once per view
 * model, that pairs the monthly and yearly product details with the current offer. onStart and
 * onStop switch the navigation bar colour, and onDestroy cancels whichever timers are set.
 */
package com.torvania.app.fragments.promo;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.iris.IrisCollapsingActionBar;
import com.torvania.app.components.views.containers.IrisScrollView;
import com.torvania.app.viewmodel.billing.BuySubsViewModel;
import com.torvania.app.viewmodel.billing.PurchaseStatusState;
import com.torvania.billing.domain.database.entity.CachedProductDetails;

import app.data.ViewFinder;
import app.ui.bindings.BuySubscriptionPremiumBinding;
import app.timeline.Interval;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.List;
import java.util.Locale;
import java.util.Timer;

public class BuySubscriptionPremiumFragment extends Hilt_BuySubscriptionPremiumFragment {
    public BuySubscriptionPremiumBinding binding;
    /**
     * Created in onAttach from the attaching context.
     */
    public CarouselAdapter carouselAdapter;
    public BuySubsViewModel viewModel;
    /**
     * Cancelled in onDestroy if set; null means there is nothing to cancel.
     */
    public CountDownTimer countdownTimer;
    /**
     * Cancelled alongside countdownTimer in onDestroy when non-null.
     */
    public Timer offerTimer;
    /**
     * Updated by the pager callback to the first page being displayed during a scroll.
     */
    public int currentPage = 0;

    /**
     * Formats a duration in milliseconds as HH:MM:SS. Hours wrap at 24, so whole days are dropped:
     * 90061000 ms (1 day, 1 h, 1 min, 1 s) gives 01:01:01. Java's remainder keeps the sign, so a
     * negative difference gives negative fields such as -1. The default locale decides how the
     * digits are written.
     */
    public static String formatCountdown(long diffMillis) {
        long hours = (diffMillis / (1000 * 60 * 60)) % 24;
        long minutes = (diffMillis / (1000 * 60)) % 60;
        long seconds = (diffMillis / 1000) % 60;

        return String.format(Locale.getDefault(),
                "%02d:%02d:%02d", hours, minutes, seconds);
    }

    @Override
    public final int getLayout() {
        return R.layout.fragment_buy_subscription_premium;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        carouselAdapter = new CarouselAdapter(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned before onViewCreated, which reads viewModel and its purchaseState.
        viewModel = getViewModel(BuySubsViewModel.class);
        // Connect to billing and refresh product data
        ((Observable<?>) viewModel.getBillingRepository()
                .connectAndRefreshNetworkData(viewModel.getUniqueConnectionName()))
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each timer is cancelled only if it was set, so neither keeps running after the fragment
        // is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (offerTimer != null) {
            offerTimer.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // missingId is moved to each id before its lookup, so a break leaves the first absent id
        // for the exception at the end.
        int missingId = R.id.ab_action_bar;
        lookup:
        {
            IrisCollapsingActionBar actionBar = (IrisCollapsingActionBar) ViewFinder.findChildViewById(R.id.ab_action_bar, view);
            if (actionBar == null) {
                break lookup;
            }
            missingId = R.id.cl_monthly_card;
            ConstraintLayout monthlyCard = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_monthly_card, view);
            if (monthlyCard == null) {
                break lookup;
            }
            missingId = R.id.cl_yearly_card;
            ConstraintLayout yearlyCard = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_yearly_card, view);
            if (yearlyCard == null) {
                break lookup;
            }
            missingId = R.id.coordinatorLayout;
            // The coordinator layout, both price containers and the scroll view are only checked
            // for presence and are not kept in the binding.
            if ((CoordinatorLayout) ViewFinder.findChildViewById(R.id.coordinatorLayout, view) == null) {
                break lookup;
            }
            missingId = R.id.ll_carousel_indicator_container;
            LinearLayout carouselIndicatorContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_carousel_indicator_container, view);
            if (carouselIndicatorContainer == null) {
                break lookup;
            }
            missingId = R.id.ll_price_container_monthly;
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_price_container_monthly, view) == null) {
                break lookup;
            }
            missingId = R.id.ll_price_container_yearly;
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_price_container_yearly, view) == null) {
                break lookup;
            }
            missingId = R.id.ll_subscribe_yearly_btn;
            LinearLayout subscribeYearlyButton = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_subscribe_yearly_btn, view);
            if (subscribeYearlyButton == null) {
                break lookup;
            }
            missingId = R.id.rl_annual_card;
            RelativeLayout annualCard = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_annual_card, view);
            if (annualCard == null) {
                break lookup;
            }
            missingId = R.id.sv_scroll_container;
            if ((IrisScrollView) ViewFinder.findChildViewById(R.id.sv_scroll_container, view) == null) {
                break lookup;
            }
            missingId = R.id.tv_includes_trial_monthly;
            TextView includesTrialMonthly = (TextView) ViewFinder.findChildViewById(R.id.tv_includes_trial_monthly, view);
            if (includesTrialMonthly == null) {
                break lookup;
            }
            missingId = R.id.tv_includes_trial_yearly;
            TextView includesTrialYearly = (TextView) ViewFinder.findChildViewById(R.id.tv_includes_trial_yearly, view);
            if (includesTrialYearly == null) {
                break lookup;
            }
            missingId = R.id.tv_offer_countdown;
            TextView offerCountdown = (TextView) ViewFinder.findChildViewById(R.id.tv_offer_countdown, view);
            if (offerCountdown == null) {
                break lookup;
            }
            missingId = R.id.tv_price_monthly;
            TextView priceMonthly = (TextView) ViewFinder.findChildViewById(R.id.tv_price_monthly, view);
            if (priceMonthly == null) {
                break lookup;
            }
            missingId = R.id.tv_price_yearly;
            TextView priceYearly = (TextView) ViewFinder.findChildViewById(R.id.tv_price_yearly, view);
            if (priceYearly == null) {
                break lookup;
            }
            missingId = R.id.tv_price_yearly_desc;
            TextView priceYearlyDesc = (TextView) ViewFinder.findChildViewById(R.id.tv_price_yearly_desc, view);
            if (priceYearlyDesc == null) {
                break lookup;
            }
            missingId = R.id.tv_price_yearly_period;
            TextView priceYearlyPeriod = (TextView) ViewFinder.findChildViewById(R.id.tv_price_yearly_period, view);
            if (priceYearlyPeriod == null) {
                break lookup;
            }
            missingId = R.id.tv_privacy_policy;
            TextView privacyPolicy = (TextView) ViewFinder.findChildViewById(R.id.tv_privacy_policy, view);
            if (privacyPolicy == null) {
                break lookup;
            }
            missingId = R.id.tv_subs_btn_desc;
            TextView subscribeButtonDesc = (TextView) ViewFinder.findChildViewById(R.id.tv_subs_btn_desc, view);
            if (subscribeButtonDesc == null) {
                break lookup;
            }
            missingId = R.id.tv_subs_btn_header;
            TextView subscribeButtonHeader = (TextView) ViewFinder.findChildViewById(R.id.tv_subs_btn_header, view);
            if (subscribeButtonHeader == null) {
                break lookup;
            }
            missingId = R.id.tv_term_of_use;
            TextView termOfUse = (TextView) ViewFinder.findChildViewById(R.id.tv_term_of_use, view);
            if (termOfUse == null) {
                break lookup;
            }
            missingId = R.id.vp_subscription_pager;
            ViewPager2 pager = (ViewPager2) ViewFinder.findChildViewById(R.id.vp_subscription_pager, view);
            if (pager == null) {
                break lookup;
            }

            // The root view is cast to ConstraintLayout, so the layout's root must be one or this
            // throws ClassCastException.
            binding = new BuySubscriptionPremiumBinding((ConstraintLayout) view, actionBar,
                    monthlyCard, yearlyCard, carouselIndicatorContainer, subscribeYearlyButton,
                    annualCard, includesTrialMonthly, includesTrialYearly, offerCountdown, priceMonthly,
                    priceYearly, priceYearlyDesc, priceYearlyPeriod, privacyPolicy, subscribeButtonDesc,
                    subscribeButtonHeader, termOfUse, pager);

            actionBar.setExpanded(false, false);

            // Create listener for ViewPager changes
            binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float offset, int offsetPx) {
                    // Every scroll callback marks the indicator child at position as active and
                    // all others as inactive; every child of the indicator must be an ImageView or
                    // the cast throws.
                    currentPage = position;
                    for (int i = 0; i < binding.indicator.getChildCount(); i++) {
                        ((ImageView) binding.indicator.getChildAt(i)).setImageDrawable(requireContext().getDrawable(
                                i == position ? R.drawable.indicator_carousel_active : R.drawable.indicator_carousel_inactive));
                    }
                }
            });

            // Indices 0 to 4 map to the yearly card, monthly card, yearly subscribe button, terms
            // of use and privacy policy. BuySubscriptionClickListener picks its action from this
            // value.
            binding.monthlyCard.setOnClickListener(new BuySubscriptionClickListener(this, 1));
            binding.yearlyCard.setOnClickListener(new BuySubscriptionClickListener(this, 0));
            binding.subscribeYearlyButton.setOnClickListener(new BuySubscriptionClickListener(this, 2));
            binding.privacyPolicy.setOnClickListener(new BuySubscriptionClickListener(this, 4));
            binding.termOfUse.setOnClickListener(new BuySubscriptionClickListener(this, 3));

            // Observe purchase state
            this.viewModel.getPurchases().observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new SubscriptionPurchaseConsumer(this, 0));

            // Load product details and update UI
            BuySubsViewModel model = this.viewModel;
            // The UI data stream is created once per view model
            if (model.purchaseState == null) {
                // A BehaviorSubject replays its latest state to each new subscriber, so a
                // recreated view shows the last plans at once.
                model.purchaseState = BehaviorSubject.create();
                // combineLatest waits until both the offer and the product list have emitted, then
                // builds a state on each later change; the filter passes a state only when both of
                // its detail fields are non-null, so nothing shows until both plans are listed.
                // The subscription is held in connectionSubscription on the view model, not tied
                // to this fragment.
                model.connectionSubscription = Observable.<Object, Object, PurchaseStatusState>combineLatest(
                        (Observable<Object>) model.subscriptionUseCase.getOffer(),
                        (Observable<Object>) model.getBillingRepository().getProductDetailsObservable(),
                        (offer, details) -> new PurchaseStatusState(findProduct((List) details, "subs.boosted.premium.monthly"),
                                findProduct((List) details, "subs.boosted.premium.yearly"), (Interval) offer))
                        .filter(state -> state.inAppDetails != null && state.subscriptionDetails != null)
                        .subscribe(model.purchaseState::onNext);
            }
            ((Observable<?>) model.purchaseState).observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new SubscriptionPurchaseConsumer(this, 1));
            // Leaving here skips the exception below, which only a break can reach.
            return;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // getResourceName turns the numeric id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null) {
            // The navigation bar takes iris_bg while the screen is started; onStop restores
            // bottom_bar_bg.
            getActivity().getWindow().setNavigationBarColor( getActivity().getColor(R.color.iris_bg));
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

    /** The listed product with this id, or null while the store has not listed it. */
    private static CachedProductDetails findProduct(List details, String productId) {
        // A linear scan that returns the first match, so a later duplicate of the same id is
        // ignored; an empty list or an unlisted id yields null, which the filter in onViewCreated
        // then drops. Every item is cast to CachedProductDetails, so another element type would
        // throw ClassCastException.
        for (Object item : details) {
            if (productId.equals(((CachedProductDetails) item).getProductId())) {
                return (CachedProductDetails) item;
            }
        }
        return null;
    }
}

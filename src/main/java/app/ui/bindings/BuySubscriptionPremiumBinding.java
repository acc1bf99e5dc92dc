/*
 * Holds the subscription screen's views in final fields set once by the constructor. The
 * constructor takes the views under the layout's id names and stores each one under the name the
 * screen's code reads. It looks nothing up and checks nothing, so a null argument stays null in
 * its field.
 */
package app.ui.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of fragment_buy_subscription_premium, named as the subscription screen and its
 * consumers read them.
 */
public final class BuySubscriptionPremiumBinding {
    public final View subscriptionWrapper;
    public final View actionBar;
    public final View monthlyCard;
    public final View yearlyCard;
    public final ViewGroup indicator;
    public final View subscribeYearlyButton;
    public final View monthlyPricingWrapper;
    public final View yearlyPricingWrapper;
    public final TextView trialBadge;
    public final TextView free;
    public final TextView countdown;
    public final TextView pricePerMonth;
    public final TextView pricePerYear;
    public final TextView monthlyPriceText;
    public final TextView perYearText;
    public final TextView privacyPolicy;
    public final TextView thenPrice;
    public final TextView promoText;
    public final TextView termOfUse;
    public final ViewPager2 pager;

    /**
     * The parameters follow the field order, so a caller passes views by position; most are View
     * or TextView, and two swapped arguments of the same type still compile.
     */
    public BuySubscriptionPremiumBinding(View root, View actionBar, View monthlyCard, View yearlyCard,
                                         ViewGroup carouselIndicatorContainer, View subscribeYearlyButton,
                                         View annualCard, TextView includesTrialMonthly,
                                         TextView includesTrialYearly, TextView offerCountdown,
                                         TextView priceMonthly, TextView priceYearly,
                                         TextView priceYearlyDesc, TextView priceYearlyPeriod,
                                         TextView privacyPolicy, TextView subscribeButtonDesc,
                                         TextView subscribeButtonHeader, TextView termOfUse,
                                         ViewPager2 pager) {
        // The root view passed in becomes subscriptionWrapper.
        this.subscriptionWrapper = root;
        this.actionBar = actionBar;
        this.monthlyCard = monthlyCard;
        this.yearlyCard = yearlyCard;
        // The carousel's indicator container is kept as a ViewGroup.
        this.indicator = carouselIndicatorContainer;
        this.subscribeYearlyButton = subscribeYearlyButton;
        this.monthlyPricingWrapper = subscribeYearlyButton;
        this.yearlyPricingWrapper = annualCard;
        // From here the field names differ from the argument names: the monthly and yearly trial
        // labels become trialBadge and free.
        this.trialBadge = includesTrialMonthly;
        this.free = includesTrialYearly;
        this.countdown = offerCountdown;
        this.pricePerMonth = priceMonthly;
        this.pricePerYear = priceYearly;
        // The yearly description and period texts are stored as monthlyPriceText and perYearText.
        this.monthlyPriceText = priceYearlyDesc;
        this.perYearText = priceYearlyPeriod;
        this.privacyPolicy = privacyPolicy;
        // The subscribe button's description and header become thenPrice and promoText.
        this.thenPrice = subscribeButtonDesc;
        this.promoText = subscribeButtonHeader;
        this.termOfUse = termOfUse;
        this.pager = pager;
    }
}

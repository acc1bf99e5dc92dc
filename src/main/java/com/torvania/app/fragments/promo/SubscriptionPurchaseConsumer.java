/*
 * Renders BuySubscriptionPremiumFragment from RxJava emissions, with the construction-time mode
 * choosing the branch. Mode 0 turns a purchase response code into navigation. The other branch
 * redraws the yearly and monthly pricing from a PurchaseStatusState. For a BlankInterval it adds
 * an introductory-offer layout with a running OfferCountdownTimer. It then rebuilds the carousel
 * pages, indicator dots and auto-scroll Timer. Both timers are stored on the fragment, and each is
 * cancelled before a new one replaces it, so repeated emissions leave one of each.
 */
package com.torvania.app.fragments.promo;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torvania.app.R;
import com.torvania.app.viewmodel.billing.PurchaseStatusState;
import com.torvania.billing.domain.database.entity.CachedProductDetails;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

import org.joda.time.DateTime;

import app.model.DisplayHelpers;
import io.reactivex.rxjava3.functions.Consumer;
import app.timeline.BlankInterval;
import app.timeline.ExtendedInterval;
import app.timeline.Interval;
import app.data.AppUtils;

/**
 * Consumes purchase results (mode 0) and subscription purchase states (other modes)
 * for {@link BuySubscriptionPremiumFragment}.
 */
public final class SubscriptionPurchaseConsumer implements Consumer {
    public final BuySubscriptionPremiumFragment fragment;
    public final int mode;

    public SubscriptionPurchaseConsumer(BuySubscriptionPremiumFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object result) {
        switch (mode) {
            case 0: {
                Integer response = (Integer) result;
                int responseCode = response;
                // Response codes 1 through 4 open the purchase-processing screen, and other codes
                // are ignored.
                if (responseCode == 1 || responseCode == 2 || responseCode == 3 || responseCode == 4) {
                    DisplayHelpers.navigateWithArg(R.id.action_buySubscriptionPremiumFragment_to_processPurchaseFragment,
                            fragment.findNavController());
                }
                break;
            }
            default: {
                PurchaseStatusState state = (PurchaseStatusState) result;
                Interval connectionState;
                CachedProductDetails inAppDetails, subscriptionDetails;
                if (state != null) {

                    connectionState = state.connectionState;
                    inAppDetails = state.inAppDetails;
                    subscriptionDetails = state.subscriptionDetails;
                    // From here up to the offer check, the regular-price layout is applied on each
                    // emission, so earlier offer styling is overwritten.
                    fragment.binding.countdown.setVisibility(View.GONE);

                    ((RelativeLayout) fragment.binding.yearlyPricingWrapper).setBackgroundResource(R.drawable.iris_premium_ripple);
                    ((TextView) fragment.binding.pricePerYear).setTextColor(((ConstraintLayout) fragment.binding.subscriptionWrapper).getContext().getColor(R.color.iris_text_1));
                    ((TextView) fragment.binding.pricePerYear).setText(subscriptionDetails.getFormattedPrice());
                    ((TextView) fragment.binding.perYearText).setText(R.string.slash_year);
                    ((TextView) fragment.binding.perYearText).setTextColor(((ConstraintLayout) fragment.binding.subscriptionWrapper).getContext().getColor(R.color.iris_text_1));
                    ((TextView) fragment.binding.monthlyPriceText).setPaintFlags(((TextView) fragment.binding.monthlyPriceText).getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    // Keeps only the currency symbol by stripping digits, dots and commas from the
                    // yearly price; for example, "$59.99" becomes "$".
                    String priceString = subscriptionDetails.getFormattedPrice().replaceAll("[0-9.,]", "");
                    // Dividing micros by 12,000,000 gives the yearly amount per month in currency
                    // units. For example, 59,990,000 micros gives 4.999…, which "%.2f" formats in
                    // the default locale as "5.00", so the text reads "$5.00".
                    float monthlyPrice = (float) subscriptionDetails.getPriceAmountMicros() / 12000000;
                    StringBuilder monthlyPriceBuilder = new StringBuilder(priceString);
                    String monthlyPriceString = monthlyPriceBuilder
                        .append(String.format(Locale.getDefault(), "%.2f", monthlyPrice)).toString();
                    ((TextView) fragment.binding.monthlyPriceText).setText(String.format(
                        fragment.getResources().getString(R.string.monthly_price), 
                        monthlyPriceString));

                    // The monthly slot shows the in-app product's price, not a subscription price.
                    fragment.binding.pricePerMonth.setText(inAppDetails.getFormattedPrice());
                    ((LinearLayout) fragment.binding.monthlyPricingWrapper).setBackgroundResource(R.drawable.iris_premium_ripple);
                    ((TextView) fragment.binding.thenPrice).setText(String.format(
                        fragment.getResources().getString(R.string.then_price_year), 
                        subscriptionDetails.getFormattedPrice()));
                    // With a trial, the yearly card shows the free badge and the follow-on yearly
                    // price. Without one, the badge is hidden and the promo text ends as
                    // get_premium.
                    if (Boolean.TRUE.equals(subscriptionDetails.getTrialAvailable())) {
                        fragment.binding.free.setVisibility(View.VISIBLE);
                        ((TextView) fragment.binding.promoText).setText(R.string.get_7_days_for_free);
                        ((TextView) fragment.binding.thenPrice).setVisibility(View.VISIBLE);
                    } else {
                        fragment.binding.free.setVisibility(View.GONE);
                        ((TextView) fragment.binding.promoText).setText(subscriptionDetails.getFormattedPrice());
                        ((TextView) fragment.binding.promoText).setText(R.string.get_premium);
                        ((TextView) fragment.binding.thenPrice).setText(String.format(
                            fragment.getResources().getString(R.string.price_year), 
                            subscriptionDetails.getFormattedPrice()));
                    }
                    // The trial badge follows the in-app product's trial flag, not the
                    // subscription's.
                    if (Boolean.TRUE.equals(inAppDetails.getTrialAvailable())) {
                        fragment.binding.trialBadge.setVisibility(View.VISIBLE);
                    } else {
                        fragment.binding.trialBadge.setVisibility(View.GONE);
                    }

                    // Only a non-empty BlankInterval switches to the offer layout, and any other
                    // interval keeps the regular prices.
                    if (connectionState != Interval.EMPTY) {
                        if (connectionState instanceof BlankInterval) {
                            BlankInterval plainInterval = (BlankInterval) connectionState;
                            fragment.binding.countdown.setVisibility(View.VISIBLE);
                            CachedProductDetails yearlyOfferDetails = plainInterval.productDetails;
                            long priceMicros = yearlyOfferDetails.getPriceAmountMicros();
                            // The discount is one minus introductory price over regular price,
                            // rounded half-up to a whole percent. For example, 29,990,000 over
                            // 59,990,000 gives 0.50008, which becomes 50%.
                            double discount = 1.0 - (double) yearlyOfferDetails.getIntroductoryPriceAmountMicros() / priceMicros;
                            int percent = (int) new BigDecimal(discount * 100.0).setScale(0, RoundingMode.HALF_UP).doubleValue();
                            DateTime offerEnd = connectionState.end;
                            // An earlier countdown is cancelled first, so two timers never write
                            // to the same countdown view.
                            if (fragment.countdownTimer != null) {
                                fragment.countdownTimer.cancel();
                            }
                            // The duration runs from now to the interval end. If the end has
                            // already passed, the timer finishes at once and shows its closing
                            // message.
                            fragment.countdownTimer = new OfferCountdownTimer(
                                fragment, 
                                offerEnd.getMillis() - DateTime.now().getMillis(),
                                percent,
                                offerEnd)
                                    .start();
                            ((RelativeLayout) fragment.binding.yearlyPricingWrapper).setBackgroundResource(R.drawable.iris_offer_ripple);
                            ((TextView) fragment.binding.pricePerYear).setTextColor(((ConstraintLayout) fragment.binding.subscriptionWrapper).getContext().getColor(R.color.iris_offer_gradient_end));
                            ((TextView) fragment.binding.pricePerYear).setText(yearlyOfferDetails.getFormattedIntroductoryPrice());
                            ((TextView) fragment.binding.perYearText).setText(R.string.slash_first_year);
                            ((TextView) fragment.binding.perYearText).setTextColor(((ConstraintLayout) fragment.binding.subscriptionWrapper).getContext().getColor(R.color.iris_offer_gradient_end));
                            ((TextView) fragment.binding.monthlyPriceText).setText(String.format(
                                fragment.getResources().getString(R.string.yearly_price), 
                                yearlyOfferDetails.getFormattedPrice()));
                            ((TextView) fragment.binding.monthlyPriceText).setPaintFlags(((TextView) fragment.binding.monthlyPriceText).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            ((LinearLayout) fragment.binding.monthlyPricingWrapper).setBackgroundResource(R.drawable.iris_offer_ripple);
                            // The follow-up line shows the introductory price, with or without the
                            // trial wording depending on the subscription's trial flag.
                            if (Boolean.TRUE.equals(subscriptionDetails.getTrialAvailable())) {
                                ((TextView) fragment.binding.thenPrice).setText(String.format(
                                    fragment.getResources().getString(R.string.then_price_first_year), 
                                    yearlyOfferDetails.getFormattedIntroductoryPrice()));
                            } else {
                                ((TextView) fragment.binding.thenPrice).setText(String.format(
                                    fragment.getResources().getString(R.string.price_first_year), 
                                    yearlyOfferDetails.getFormattedIntroductoryPrice()));
                            }
                        }
                    }
                }
                // The carousel is rebuilt on every emission.
                connectionState = state.connectionState;
                ArrayList<CarouselItem> carouselItems = new ArrayList<>();
                // An offer page (type 3, carrying the interval's sequence) comes first only for a
                // non-empty ExtendedInterval. Pages 1 and 2 always follow, so the list holds two
                // or three items.
                if (!connectionState.empty && connectionState instanceof ExtendedInterval) {
                    carouselItems.add(new CarouselItem(3, Integer.valueOf(((ExtendedInterval) connectionState).sequence)));
                }
                carouselItems.add(new CarouselItem(1, null));
                carouselItems.add(new CarouselItem(2, null));

                // The adapter receives the new list before it is attached to the pager below.
                fragment.carouselAdapter.items = carouselItems;

                Context context = ((ConstraintLayout) fragment.binding.subscriptionWrapper).getContext();
                int pagerSize = carouselItems.size();

                // Old dots are removed so the count matches the pages: one dot per item, 8 dp
                // margin on each side, half opacity, with the first dot active.
                // CarouselPageListener recolours the dots when the page moves.
                fragment.binding.indicator.removeAllViews();
                for (int i = 0; i < pagerSize; i++) {
                    ViewGroup indicator = fragment.binding.indicator;
                    boolean active = i == 0;
                    ImageView dot = new ImageView(context);
                    int margin = (int) AppUtils.dpToPx(context, 8.0F);
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMarginEnd(margin);
                    params.setMarginStart(margin);
                    dot.setAlpha(0.5F);
                    dot.setLayoutParams(params);
                    dot.setImageDrawable(context.getDrawable(active ? R.drawable.indicator_carousel_active
                        : R.drawable.indicator_carousel_inactive));
                    indicator.addView(dot);
                }

                ((ViewPager2) fragment.binding.pager).setAdapter(fragment.carouselAdapter);

                // The previous auto-scroll timer is cancelled, so only one schedule advances the
                // pager.
                if (fragment.offerTimer != null) {
                    fragment.offerTimer.cancel();
                }
                fragment.offerTimer = new Timer();
                // The task runs on the Timer's own thread, so it posts page changes through this
                // main-looper handler.
                Handler handler = new Handler(Looper.getMainLooper());
                CarouselAutoScrollTask carouselScrollTask = new CarouselAutoScrollTask(fragment, handler, carouselItems);
                // The first advance comes after 4 s and then every 5 s, each moving to the next
                // page modulo the list size.
                fragment.offerTimer.schedule(carouselScrollTask, 4000L, 5000L);
                break;
            }
        }
    }
}

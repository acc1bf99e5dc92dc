/*
 * Countdown that rewrites BuySubscriptionPremiumFragment's countdown text once per second until
 * the offer ends. When it finishes, it shows a final message with the discount percent.
 */
package com.torvania.app.fragments.promo;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.torvania.app.R;

import org.joda.time.DateTime;

public final class OfferCountdownTimer extends CountDownTimer {
    public final BuySubscriptionPremiumFragment fragment;
    public final int offerPercent;
    public final DateTime endTime;

    public OfferCountdownTimer(
            BuySubscriptionPremiumFragment fragment, 
            long millisInFuture, 
            int offerPercent, 
            DateTime endTime) {
        // Ticks come every 1000 ms. millisInFuture only decides when onFinish fires, while the
        // text itself is computed from endTime.
        super(millisInFuture, 1000L);

        this.fragment = fragment;
        this.offerPercent = offerPercent;
        this.endTime = endTime;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView countdown = fragment.binding.countdown;
        long now = DateTime.now().getMillis();
        // Remaining time comes from the wall clock rather than millisUntilFinished, so the text
        // tracks endTime even if ticks drift.
        long remaining = endTime.getMillis() - now;
        String message;
        if (remaining > 0L) {
            // whole days left until the offer ends
            int days = (int) (remaining / 86400000L);
            // 86,400,000 ms is one day. For example, 129,600,000 ms left gives 1 day and the
            // singular string, while 0 days uses the plural string.
            message = days == 1
                    ? String.format(fragment.getResources().getString(R.string.offer_ends_countdown_singular),
                    Integer.valueOf(offerPercent), Integer.valueOf(days), BuySubscriptionPremiumFragment.formatCountdown(remaining))
                    : String.format(fragment.getResources().getString(R.string.offer_ends_countdown_plural),
                    Integer.valueOf(offerPercent), Integer.valueOf(days), BuySubscriptionPremiumFragment.formatCountdown(remaining));
        } else {
            message = "";
        }
        countdown.setText(message);
    }

    @Override
    public void onFinish() {
        fragment.binding.countdown.setText(
            String.format(
                fragment.getResources().getString(R.string.offer_ends_any_moment), 
                Integer.valueOf(offerPercent)));
    }
}

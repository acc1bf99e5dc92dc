/*
 * Timer task that moves the subscription carousel forward one page, wrapping from the last page to
 * the first.
 */
package com.torvania.app.fragments.promo;

import android.os.Handler;

import java.util.ArrayList;
import java.util.TimerTask;

public final class CarouselAutoScrollTask extends TimerTask {
    public final BuySubscriptionPremiumFragment fragment;
    public final Handler handler;
    public final ArrayList carouselItems;

    public CarouselAutoScrollTask(BuySubscriptionPremiumFragment fragment, Handler handler, ArrayList carouselItems) {
        this.fragment = fragment;
        this.handler = handler;
        this.carouselItems = carouselItems;
    }

    @Override
    public void run() {
        // TimerTask runs on the timer's thread, so the page change is posted to the handler
        // instead. With 3 items, page 2 advances to (2+1)%3 = 0.
        Runnable advanceViewPager = () -> fragment.binding.pager.setCurrentItem(
                (fragment.currentPage + 1) % carouselItems.size());
        handler.post(advanceViewPager);
    }

}

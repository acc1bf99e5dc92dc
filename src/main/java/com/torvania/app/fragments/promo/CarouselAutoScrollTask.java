package com.torvania.app.fragments.promo;

import android.os.Handler;

import androidx.room.b1_2;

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
        // run executes on the Timer thread, so the work is posted to the main-thread handler
        // instead of done here.
        Runnable advanceViewPager = new b1_2(5, this, carouselItems);
        handler.post(advanceViewPager);
    }

}

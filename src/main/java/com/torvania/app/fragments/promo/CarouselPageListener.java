/*
 * Adapts page-change callbacks to one of three targets chosen by mode, casting the stored Object
 * target to the type that mode expects. A mismatched target throws ClassCastException on the first
 * handled event. Mode 0 keeps BuySubscriptionPremiumFragment.currentPage in step with scrolling,
 * and CarouselAutoScrollTask reads that field to pick the next page. Mode 2 passes every event to
 * a list of callbacks in list order. Each mode reacts only to some events, and mode values other
 * than 0–2 ignore all of them.
 */
package com.torvania.app.fragments.promo;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvania.app.R;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import app.ui.pager.FragmentSelectionUpdater;
import pager.PageChangeCallback;

/**
 * Page callback whose mode selects the behaviour: 0 updates the premium carousel indicator,
 * 1 updates the selected fragment, 2 dispatches to a list of callbacks.
 */
public final class CarouselPageListener extends PageChangeCallback {

    public final Object target;
    public final int mode;

    public CarouselPageListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * The no-argument form builds a mode-2 dispatcher around an empty list with capacity 3.
     * Callbacks are added through the public target field.
     */
    public CarouselPageListener() {
        this.mode = 2;
        this.target = new ArrayList<>(3);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPx) {
        switch (this.mode) {
            case 0: {
                BuySubscriptionPremiumFragment fragment = (BuySubscriptionPremiumFragment) target;
                // This runs on every scroll frame, so currentPage and the dots follow the scroll
                // position. For example, position 1 of 3 makes dot 1 active and dots 0 and 2
                // inactive.
                fragment.currentPage = position;
                for (int i = 0; i < fragment.binding.indicator.getChildCount(); i++) {
                    ImageView imageView = (ImageView) fragment.binding.indicator.getChildAt(i);
                    if (i == position) {
                        imageView.setImageDrawable(((ConstraintLayout) fragment.binding.subscriptionWrapper).getContext().getDrawable(R.drawable.indicator_carousel_active));
                    } else {
                        imageView.setImageDrawable(((ConstraintLayout) fragment.binding.subscriptionWrapper).getContext().getDrawable(R.drawable.indicator_carousel_inactive));
                    }
                }
                break;
            }
            case 2: {
                // The loop uses the list's iterator, so a callback that adds or removes callbacks
                // during dispatch causes ConcurrentModificationException, which is rethrown as
                // IllegalStateException.
                try {
                    for (PageChangeCallback callback : (ArrayList<PageChangeCallback>) target) {
                        callback.onPageScrolled(position, offset, offsetPx);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during " + "dispatch to callbacks is not supported", e);
                }
                break;
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        switch (this.mode) {
            // Selection changes and scroll-state changes both trigger a refresh with false. Scroll
            // offsets are not handled in this mode.
            case 1: {
                FragmentSelectionUpdater fragmentSelectionUpdater = (FragmentSelectionUpdater) target;
                fragmentSelectionUpdater.updateSelectedFragment(false);
                break;
            }
            case 2: {
                try {
                    for (PageChangeCallback callback : (ArrayList<PageChangeCallback>) target) {
                        callback.onPageSelected(position);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during " + "dispatch to callbacks is not supported", e);
                }
                break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (this.mode) {
            case 1: {
                FragmentSelectionUpdater fragmentSelectionUpdater = (FragmentSelectionUpdater) target;
                fragmentSelectionUpdater.updateSelectedFragment(false);
                break;
            }
            case 2: {
                try {
                    for (PageChangeCallback callback : (ArrayList<PageChangeCallback>) target) {
                        callback.onPageScrollStateChanged(state);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during " + "dispatch to callbacks is not supported", e);
                }
                break;
            }
        }
    }

}

package com.torvania.app.fragments.timeline;

import android.view.View;

import app.data.ViewFinder;

import app.timeline.Interval;
import app.ui.navigation.DebouncedClickListener;

/**
 * kind picks the click action: 0 dismisses the current offer, 1 opens projects, 2 dismisses it and
 * opens the premium purchase screen, and any other value only opens that screen.
 */
public final class TimelineClickListener implements DebouncedClickListener {
  //region Fields
  public final int kind;
  public final TimelineFragment fragment;
  //endregion

  //region Constructor
  public TimelineClickListener(TimelineFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  //endregion

  //region Debounced Click Overrides
  @Override
  public void onSingleClick(View view) {
    switch(kind) {
      case 1:
        fragment.findNavController().navigate(new TimelineToProjectsDirections());
        break;

      case 2:
        Interval interval = (Interval) fragment.saleOfferViewModel.dataSource.getOffer().getValue();
        // Only a non-empty interval leads to selection, back navigation and the tasks dispatch. An
        // empty one makes the click do nothing.
        if (!interval.empty) {
          fragment.saleOfferViewModel.addDismissedOffer(interval);
          ViewFinder.openPremiumPurchase(fragment.findNavController(), fragment);
          new TimelineFragmentListener(fragment, 1).accept(interval);
        }
        break;

      case 0:
        interval = (Interval) fragment.saleOfferViewModel.dataSource.getOffer().getValue();
        // A null interval skips selection, but the tasks listener is dispatched either way.
        if (interval != null) {
          fragment.saleOfferViewModel.addDismissedOffer(interval);
          new TimelineFragmentListener(fragment, 1).accept(interval);
        }
        break;

      //region Default
      default:
        ViewFinder.openPremiumPurchase(fragment.findNavController(), fragment);
      //endregion
    }
  }
  //endregion
}

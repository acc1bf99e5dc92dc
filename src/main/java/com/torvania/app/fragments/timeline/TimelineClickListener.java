package com.torvania.app.fragments.timeline;

import android.view.View;

import androidx.room.NavigationUtils;

import app.timeline.Interval;
import app.ui.navigation.DebouncedClickListener;

/**
 * kind picks the click action: 0 selects the current interval, 1 opens projects, 2 selects and
 * goes back, and any other value only goes back.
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
        Interval interval = (Interval) fragment.timelineViewModel.intervalSource.getInterval().getValue();
        // Only a non-empty interval leads to selection, back navigation and the tasks dispatch. An
        // empty one makes the click do nothing.
        if (!interval.empty) {
          fragment.timelineViewModel.selectInterval(interval);
          NavigationUtils.popBackStack(fragment.findNavController(), fragment);
          fragment.listenerRegistry.dispatch(fragment.tasksClickListener);
        }
        break;

      case 0:
        interval = (Interval) fragment.timelineViewModel.intervalSource.getInterval().getValue();
        // A null interval skips selection, but the tasks listener is dispatched either way.
        if (interval != null) {
          fragment.timelineViewModel.selectInterval(interval);
        }
        fragment.listenerRegistry.dispatch(fragment.tasksClickListener);
        break;

      //region Default
      default:
        NavigationUtils.popBackStack(fragment.findNavController(), fragment);
      //endregion
    }
  }
  //endregion
}

package com.torvania.app.fragments.timeline;

import com.torvania.app.components.views.containers.RecyclerViewContainer;

/**
 * Smooth-scrolls the timeline list back to its first item. As a Runnable it can be posted to run
 * later.
 */
public final class ScrollToTopRunnable implements Runnable {
  //region Fields
  public final TimelineFragment fragment;
  //endregion

  //region Constructor
  public ScrollToTopRunnable(TimelineFragment fragment) {
    this.fragment = fragment;
  }
  //endregion

  //region Runnable Overrides
  @Override
  public void run() {
    ((RecyclerViewContainer) fragment.binding.c).smoothScrollToPosition(0);
  }
  //endregion
}

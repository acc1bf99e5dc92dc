/*
 * Declares one method that takes a TimelineFragment to inject into.
 */
package com.torvania.app.fragments.timeline;

public interface TimelineFragmentInjector {
  void injectTimelineFragment(TimelineFragment fragment);
}

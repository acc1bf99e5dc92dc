/*
 * Single hook that supplies a TimelineTaskOptionsBottomDialogFragment with its dependencies.
 */
package com.torvania.app.fragments.bottompopup;

public interface TimelineTaskOptionsBottomDialogFragmentInjector {

	void injectTimelineTaskOptionsBottomDialogFragment(TimelineTaskOptionsBottomDialogFragment timelineTaskOptionsBottomDialogFragment);

}

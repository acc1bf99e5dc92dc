/*
 * Single hook that supplies a TimelineProjectOptionsBottomDialogFragment with its dependencies.
 */
package com.torvania.app.fragments.bottompopup;

public interface TimelineProjectOptionsBottomDialogFragmentInjector {

	void injectTimelineProjectOptionsBottomDialogFragment(TimelineProjectOptionsBottomDialogFragment timelineProjectOptionsBottomDialogFragment);

}

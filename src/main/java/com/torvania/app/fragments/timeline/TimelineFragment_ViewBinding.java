/*
 * Binds the timeline screen's list, action bar and empty-state layout into the fragment, and
 * unbind releases those three references.
 */
package com.torvania.app.fragments.timeline;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.RecyclerViewContainer;

public class TimelineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means unbind has already run.
     */
    private TimelineFragment target;

    public TimelineFragment_ViewBinding(TimelineFragment timelineFragment, View view) {
        this.target = timelineFragment;
        timelineFragment.rvTimeline = Utils.findRequiredViewAsType(view, R.id.rv_timeline, "field 'rvTimeline'", RecyclerViewContainer.class);
        timelineFragment.abActionBar = Utils.findRequiredViewAsType(view, R.id.ab_action_bar, "field 'abActionBar'", DefaultActionBar.class);
        timelineFragment.llEmptyTimeline = Utils.findRequiredViewAsType(view, R.id.ll_empty_timeline, "field 'llEmptyTimeline'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TimelineFragment timelineFragment = this.target;
        if (timelineFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        timelineFragment.rvTimeline = null;
        timelineFragment.abActionBar = null;
        timelineFragment.llEmptyTimeline = null;
    }
}

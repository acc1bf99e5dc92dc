/*
 * Looks up the calendar screen's action bar and week view in an inflated layout and stores them on
 * the fragment's fields. Unbind clears those fields again, so the fragment no longer holds the
 * views.
 */
package com.torvania.app.fragments.calendar;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alamkanak.weekview.WeekView;
import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.DefaultActionBar;

public class CalendarFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. Null means the bindings are already cleared.
     */
    private CalendarFragment target;

    public CalendarFragment_ViewBinding(CalendarFragment calendarFragment, View root) {
        this.target = calendarFragment;
        calendarFragment.binding = Utils.findRequiredViewAsType(root, R.id.ab_action_bar, "field 'binding'", DefaultActionBar.class);
        calendarFragment.weekView = Utils.findRequiredViewAsType(root, R.id.wv_calendar, "field 'weekView'", WeekView.class);
    }

    @Override
    public void unbind() {
        CalendarFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.binding = null;
        target.weekView = null;
    }

}

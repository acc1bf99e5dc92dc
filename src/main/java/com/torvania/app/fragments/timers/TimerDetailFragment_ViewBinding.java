/*
 * Binds the timer editor's views into the fragment. These are the action bar, the name field, and
 * a back button, forward button and value text for each of activity duration, short break, long
 * break and rounds. It also binds the long-break group, two auto-start switches and the save
 * button. The constructor keeps the fragment as target and assigns all eighteen fields. unbind
 * rejects a second call, clears target, then nulls the same eighteen fields.
 */
package com.torvania.app.fragments.timers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.ActionEditText;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.actionbars.DefaultActionBar;

public class TimerDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null is how unbind detects a repeated
     * call.
     */
    private TimerDetailFragment target;

    /**
     * Each lookup runs under the given root and throws IllegalStateException, quoting the field
     * text, if the id is missing or the view is not of the requested class. The layout must
     * therefore contain all eighteen ids.
     */
    public TimerDetailFragment_ViewBinding(TimerDetailFragment timerDetailFragment, View view) {
        this.target = timerDetailFragment;
        timerDetailFragment.actionBar = Utils.findRequiredViewAsType(view, R.id.ab_action_bar, "field 'actionBar'", DefaultActionBar.class);
        timerDetailFragment.etTimerName = Utils.findRequiredViewAsType(view, R.id.et_timer_name, "field 'etTimerName'", ActionEditText.class);
        // The back and forward controls are bound as ImageView, so the layout may use any
        // ImageView subclass for them; the same holds for the short break, long break and rounds
        // pairs below.
        timerDetailFragment.btnActivityDurationBack = Utils.findRequiredViewAsType(view, R.id.iv_activity_time_back, "field 'btnActivityDurationBack'", ImageView.class);
        timerDetailFragment.btnActivityDurationForward = Utils.findRequiredViewAsType(view, R.id.iv_activity_time_forward, "field 'btnActivityDurationForward'", ImageView.class);
        timerDetailFragment.tvActivityDuration = Utils.findRequiredViewAsType(view, R.id.tv_activity_duration, "field 'tvActivityDuration'", TextView.class);
        timerDetailFragment.btnShortBreakBack = Utils.findRequiredViewAsType(view, R.id.iv_short_break_back, "field 'btnShortBreakBack'", ImageView.class);
        timerDetailFragment.btnShortBreakForward = Utils.findRequiredViewAsType(view, R.id.iv_short_break_forward, "field 'btnShortBreakForward'", ImageView.class);
        timerDetailFragment.tvShortBreak = Utils.findRequiredViewAsType(view, R.id.tv_short_break, "field 'tvShortBreak'", TextView.class);
        timerDetailFragment.btnLongBreakBack = Utils.findRequiredViewAsType(view, R.id.iv_long_break_back, "field 'btnLongBreakBack'", ImageView.class);
        timerDetailFragment.btnLongBreakForward = Utils.findRequiredViewAsType(view, R.id.iv_long_break_forward, "field 'btnLongBreakForward'", ImageView.class);
        timerDetailFragment.tvLongBreak = Utils.findRequiredViewAsType(view, R.id.tv_long_break, "field 'tvLongBreak'", TextView.class);
        // vgLongBreak takes the ll_long_break id as a ViewGroup, so any layout class works there.
        timerDetailFragment.vgLongBreak = Utils.findRequiredViewAsType(view, R.id.ll_long_break, "field 'vgLongBreak'", ViewGroup.class);
        timerDetailFragment.btnRoundsBack = Utils.findRequiredViewAsType(view, R.id.iv_rounds_back, "field 'btnRoundsBack'", ImageView.class);
        timerDetailFragment.btnRoundsForward = Utils.findRequiredViewAsType(view, R.id.iv_rounds_forward, "field 'btnRoundsForward'", ImageView.class);
        timerDetailFragment.tvRounds = Utils.findRequiredViewAsType(view, R.id.tv_rounds, "field 'tvRounds'", TextView.class);
        // Both switches must be androidx SwitchCompat views, so platform Switch views with these
        // ids would fail the type check.
        timerDetailFragment.swAutoStartActivities = Utils.findRequiredViewAsType(view, R.id.sw_auto_start_activities, "field 'swAutoStartActivities'", SwitchCompat.class);
        timerDetailFragment.swAutoStartBreaks = Utils.findRequiredViewAsType(view, R.id.sw_auto_start_breaks, "field 'swAutoStartBreaks'", SwitchCompat.class);
        timerDetailFragment.fbSaveTimer = Utils.findRequiredViewAsType(view, R.id.fb_save_timer, "field 'fbSaveTimer'", FloatingBottomButton.class);
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes any later unbind throw. Each field nulled below
        // mirrors one assignment in the constructor, so a field added there must also be cleared
        // here.
        TimerDetailFragment timerDetailFragment = this.target;
        if (timerDetailFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        timerDetailFragment.actionBar = null;
        timerDetailFragment.etTimerName = null;
        timerDetailFragment.btnActivityDurationBack = null;
        timerDetailFragment.btnActivityDurationForward = null;
        timerDetailFragment.tvActivityDuration = null;
        timerDetailFragment.btnShortBreakBack = null;
        timerDetailFragment.btnShortBreakForward = null;
        timerDetailFragment.tvShortBreak = null;
        timerDetailFragment.btnLongBreakBack = null;
        timerDetailFragment.btnLongBreakForward = null;
        timerDetailFragment.tvLongBreak = null;
        timerDetailFragment.vgLongBreak = null;
        timerDetailFragment.btnRoundsBack = null;
        timerDetailFragment.btnRoundsForward = null;
        timerDetailFragment.tvRounds = null;
        timerDetailFragment.swAutoStartActivities = null;
        timerDetailFragment.swAutoStartBreaks = null;
        timerDetailFragment.fbSaveTimer = null;
    }
}

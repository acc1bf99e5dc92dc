/*
 * Carries the views of the timer create/edit form in final fields, set once from constructor
 * arguments. The binding does no lookups and holds no state beyond these references.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.torvania.app.components.views.ActionEditText;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.actionbars.DefaultActionBar;

/**
 * The views of fragment_create_timer that the timer detail screen binds.
 */
public final class FragmentCreateTimerBinding {
    public final DefaultActionBar abActionBar;
    public final ActionEditText etTimerName;
    public final FloatingBottomButton fbSaveTimer;
    /**
     * There are four pairs of back and forward image views, one pair each for activity time, long
     * break, rounds and short break. These are the same four values named by the text fields
     * tvActivityDuration, tvLongBreak, tvRounds and tvShortBreak.
     */
    public final ImageView ivActivityTimeBack;
    public final ImageView ivActivityTimeForward;
    public final ImageView ivLongBreakBack;
    public final ImageView ivLongBreakForward;
    public final ImageView ivRoundsBack;
    public final ImageView ivRoundsForward;
    public final ImageView ivShortBreakBack;
    public final ImageView ivShortBreakForward;
    public final LinearLayout llLongBreak;
    /**
     * These are two separate switches. Both are SwitchCompat, so the compiler does not catch them
     * being passed in each other's place.
     */
    public final SwitchCompat swAutoStartActivities;
    public final SwitchCompat swAutoStartBreaks;
    public final TextView tvActivityDuration;
    public final TextView tvLongBreak;
    public final TextView tvRounds;
    public final TextView tvShortBreak;

    /**
     * Takes eighteen arguments and stores them as given, with no null checks. Eight are ImageViews
     * and four are TextViews, so a swap within either group compiles. Passing ivRoundsBack where
     * ivRoundsForward belongs, for example, leaves each field holding the other button. Callers
     * must keep this exact order.
     */
    public FragmentCreateTimerBinding(DefaultActionBar abActionBar, ActionEditText etTimerName,
            FloatingBottomButton fbSaveTimer, ImageView ivActivityTimeBack,
            ImageView ivActivityTimeForward, ImageView ivLongBreakBack, ImageView ivLongBreakForward,
            ImageView ivRoundsBack, ImageView ivRoundsForward, ImageView ivShortBreakBack,
            ImageView ivShortBreakForward, LinearLayout llLongBreak,
            SwitchCompat swAutoStartActivities, SwitchCompat swAutoStartBreaks,
            TextView tvActivityDuration, TextView tvLongBreak, TextView tvRounds,
            TextView tvShortBreak) {
        this.abActionBar = abActionBar;
        this.etTimerName = etTimerName;
        this.fbSaveTimer = fbSaveTimer;
        this.ivActivityTimeBack = ivActivityTimeBack;
        this.ivActivityTimeForward = ivActivityTimeForward;
        this.ivLongBreakBack = ivLongBreakBack;
        this.ivLongBreakForward = ivLongBreakForward;
        this.ivRoundsBack = ivRoundsBack;
        this.ivRoundsForward = ivRoundsForward;
        this.ivShortBreakBack = ivShortBreakBack;
        this.ivShortBreakForward = ivShortBreakForward;
        this.llLongBreak = llLongBreak;
        this.swAutoStartActivities = swAutoStartActivities;
        this.swAutoStartBreaks = swAutoStartBreaks;
        this.tvActivityDuration = tvActivityDuration;
        this.tvLongBreak = tvLongBreak;
        this.tvRounds = tvRounds;
        this.tvShortBreak = tvShortBreak;
    }
}

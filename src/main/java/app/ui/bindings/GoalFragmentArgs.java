package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

/**
 * Holds the views of the time picker header (view_time_picker_header). The fields are named as
 * RadialTimePickerDialog reads them, not in constructor order.
 */
public final class GoalFragmentArgs {
    /** Minutes label. */
    public final View a;
    /** PM toggle. */
    public final View b;
    /** Seconds value. */
    public final View c;
    /** Seconds label. */
    public final View d;
    /** Seconds column. */
    public final View e;
    /** AM toggle. */
    public final TextView f;
    /** Hours value. */
    public final TextView g;
    /** Hours label. */
    public final TextView h;
    /** Minutes value. */
    public final TextView i;
    /** Hours column. */
    public final View j;
    /** Minutes column. */
    public final View k;

    public GoalFragmentArgs(TextView am, TextView hours, TextView hoursLabel, TextView minutes, TextView minutesLabel,
            TextView pm, TextView seconds, TextView secondsLabel, View hoursColumn, View minutesColumn, View secondsColumn) {
        this.f = am;
        this.g = hours;
        this.h = hoursLabel;
        this.i = minutes;
        this.a = minutesLabel;
        this.b = pm;
        this.c = seconds;
        this.d = secondsLabel;
        this.j = hoursColumn;
        this.k = minutesColumn;
        this.e = secondsColumn;
    }
}

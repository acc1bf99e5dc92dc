/*
 * Countdown display that uses a hidden Chronometer only for its tick events. On each tick it
 * computes the remaining time from a total duration, an offset already used up and an optional
 * start time. It writes the hours, minutes and seconds into three text views, showing 00 for any
 * negative part. When a tick listener is set, it also sets a circular progress bar, reached
 * through that listener, to the remaining share in percent. setTimes stores new values and redraws
 * at once, while text size, color and spacing come from styled attributes or the public setters.
 */
package com.torvania.app.components.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.z_2;

import com.torvania.app.R;
import com.torvania.app.fragments.timers.ProjectHeaderBinder;
import com.torvania.app.fragments.timers.TimerHistoryTickListener;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.data.ViewFinder;
import swipe.TickListener;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * A timer view similar to {@link android.widget.Chronometer} class but instead of measuring
 * the elapsed duration of a process, it counts down from a given {@link Duration}.
 */
public class CountdownChronometerView extends LinearLayout
        implements Chronometer.OnChronometerTickListener {

    public final z_2 viewBinding;

    /**
     * Never null: this default and setTimes both fall back to zero, so the tick can subtract it
     * without a check.
     */
    public Duration offset = Duration.ZERO;
    /**
     * Null until setTimes; while null the display shows 00 in all three fields and the progress
     * bar is left untouched.
     */
    public Duration duration;
    public TickListener tickListener;
    /**
     * Null means no start time is set: the remaining time is then the duration minus the offset,
     * with no wall-clock time subtracted.
     */
    public DateTime startTime;

    public CountdownChronometerView(Context context, AttributeSet attr) {
        super(context, attr, 0);

        // Inflated with attachToRoot false and then added by hand, so the lookups below search
        // that inflated root.
        View rootView = LayoutInflater.from(getContext()).
                inflate(R.layout.view_countdown_chronometer, this, false);
        addView(rootView);
        // missingId is advanced before each lookup, so the exception names the first view that was
        // not found.
        int missingId = R.id.chronometer_hidden;
        Chronometer chronometerHidden = (Chronometer) ViewFinder.find(R.id.chronometer_hidden, rootView);
        if (chronometerHidden != null) {
            missingId = R.id.tv_chronometer_hours;
            TextView hours = (TextView) ViewFinder.find(R.id.tv_chronometer_hours, rootView);
            if (hours != null) {
                missingId = R.id.tv_chronometer_minutes;
                TextView minutes = (TextView) ViewFinder.find(R.id.tv_chronometer_minutes, rootView);
                if (minutes != null) {
                    missingId = R.id.tv_chronometer_seconds;
                    TextView seconds = (TextView) ViewFinder.find(R.id.tv_chronometer_seconds, rootView);
                    if (seconds != null) {
                        missingId = R.id.tv_separator_hours_minutes;
                        TextView separatorHoursMinutes =
                                (TextView) ViewFinder.find(R.id.tv_separator_hours_minutes, rootView);
                        if (separatorHoursMinutes != null) {
                            missingId = R.id.tv_separator_minutes_seconds;
                            TextView separatorMinutesSeconds =
                                    (TextView) ViewFinder.find(R.id.tv_separator_minutes_seconds, rootView);
                            if (separatorMinutesSeconds != null) {
                                viewBinding = new z_2(chronometerHidden, hours, minutes, seconds,
                                        separatorHoursMinutes, separatorMinutesSeconds);

                                TypedArray a = getContext()
                                        .obtainStyledAttributes(attr, R.styleable.CountdownChronometerView, 0, 0);
                                // Defaults when an attribute is absent: size 20 px, black text and
                                // 5 px padding; getDimension returns pixels.
                                int textSize = (int) a.getDimension(2, 20);
                                int textColor = a.getColor(1, Color.BLACK);
                                int middlePadding = (int) a.getDimension(0, 5);
                                a.recycle();

                                setTextSize(textSize);
                                setTextColor(textColor);
                                // Runs after the binding is assigned, since each setter walks the
                                // bound text views.
                                setMiddlePadding(middlePadding);

                                chronometerHidden.setOnChronometerTickListener(this);
                                // Draws once right away, so the fields show 00 before the first
                                // tick arrives.
                                onChronometerTick(chronometerHidden);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * The view that receives the hours comes first and the one that receives the seconds last;
     * setMiddlePadding relies on that order to leave the seconds view unpadded.
     */
    private List<TextView> getAllTextViews() {
        TextView[] textViews = new TextView[]{(TextView) viewBinding.b, (TextView) viewBinding.e,
                (TextView) viewBinding.c, (TextView) viewBinding.f, (TextView) viewBinding.d};
        return Arrays.asList(textViews);
    }

    /**
     * Sets the text color for all the text views within this layout.
     *
     * @param color the color to set
     */
    public void setTextColor(int color) {
        for (TextView textView : getAllTextViews()) {
            textView.setTextColor(color);
        }
    }

    /**
     * Sets the text size for all the text views within this layout.
     *
     * @param textSize the text size to set, in pixels
     */
    public void setTextSize(int textSize) {
        for (TextView textView : getAllTextViews()) {
            // COMPLEX_UNIT_PX keeps the value in pixels, matching the pixel dimension read from
            // attributes; the one-argument setTextSize would read it as sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Sets the right padding of every text view except the last one.
     *
     * @param middlePadding the padding to set
     */
    public void setMiddlePadding(int middlePadding) {
        List<TextView> allTextViews = getAllTextViews();
        // Stops one short of the end, so of the five views all but the last get right padding and
        // the left, top and bottom padding are reset to 0.
        for (int i = 0; i < allTextViews.size() - 1; i++) {
            allTextViews.get(i).setPadding(0, 0, middlePadding, 0);
        }
    }

    /**
     * Sets the listener for logic which should be executed on each tick.
     *
     * @param tickListener the listener
     */
    public void setOnTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
    }

    /**
     * Sets the given Duration as the base for the tick, meaning that the timer will start
     * counting down from this value.
     *
     * @param duration  the duration to set
     * @param offset    initial offset of the duration
     * @param startTime the time when the countdown was started
     */
    public final void setTimes(Duration duration, Duration offset, DateTime startTime) {
        this.duration = duration;
        // A null offset becomes zero, keeping the tick's subtraction valid.
        this.offset = offset == null ? Duration.ZERO : offset;
        this.startTime = startTime;
        // Redraws at once instead of waiting up to a second for the next tick.
        onChronometerTick((Chronometer) viewBinding.a);
    }

    /**
     * Stops only the tick events; the values last drawn stay on screen.
     */
    public final void stopTicking() {
        ((Chronometer) viewBinding.a).stop();
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        // Example: a 10 min duration with a 2 min offset, started 3 min ago, leaves 5 min; with no
        // start time it would leave 8 min. After the end the result turns negative, and each field
        // below is clamped to 00.
        Duration remainingDuration = duration == null ? Duration.ZERO
                : startTime == null ? new Duration(duration).minus(offset)
                : duration.minus(offset).minus(new Duration(startTime, new DateTime()));
        ((TextView) viewBinding.b).setText(String.format(Locale.US, "%02d",
                Math.max(remainingDuration.getStandardHours(), 0L)));
        // Removes the whole hours so the minutes are read from what is left; for 1 h 25 min 30 s
        // that leaves 25 min 30 s, and the display reads 01, 25, 30.
        Duration withoutTotalHour = remainingDuration
                .minus(Duration.standardHours(remainingDuration.getStandardHours()));
        ((TextView) viewBinding.c).setText(String.format(Locale.US, "%02d",
                Math.max(withoutTotalHour.getStandardMinutes(), 0L)));
        // Removes the whole minutes the same way, leaving only seconds and milliseconds; the
        // milliseconds are dropped when the seconds are shown.
        Duration withoutTotalMinute = withoutTotalHour
                .minus(Duration.standardMinutes(withoutTotalHour.getStandardMinutes()));
        ((TextView) viewBinding.d).setText(String.format(Locale.US, "%02d",
                Math.max(withoutTotalMinute.getStandardSeconds(), 0L)));
        // Only a TimerHistoryTickListener works here, because the listener is cast to it to reach
        // the header binder that owns the progress bar.
        if (tickListener != null) {
            // Elapsed time is the total minus the remaining time, so it includes the offset
            // already used up.
            Duration elapsedDuration = duration != null ? duration.minus(remainingDuration) : null;
            Duration totalDuration = duration;
            ProjectHeaderBinder headerBinder =
                    (ProjectHeaderBinder) ((TimerHistoryTickListener) tickListener).target;
            // Both values are non-null exactly when a duration is set, so the bar changes only
            // after setTimes has given one.
            if (elapsedDuration != null && totalDuration != null) {
                CircularProgressBar progressBar = (CircularProgressBar) headerBinder.binding.progressBar;
                BigDecimal elapsedMillis = new BigDecimal(elapsedDuration.getMillis());
                BigDecimal totalMillis = new BigDecimal(totalDuration.getMillis());
                float progress;
                if (totalMillis.compareTo(BigDecimal.ZERO) > 0) {
                    // remaining share of the total duration, in percent
                    BigDecimal elapsedRatio = elapsedMillis.divide(totalMillis, 4, RoundingMode.UP);
                    // Example: a 600000 ms total with 150000 ms elapsed gives a ratio of 0.2500,
                    // rounded up to four places, and a progress of 75. After the end the ratio
                    // passes 1, and max holds the progress at 0.
                    progress = BigDecimal.valueOf(100L)
                            .subtract(elapsedRatio.multiply(BigDecimal.valueOf(100L)))
                            .max(BigDecimal.ZERO)
                            .floatValue();
                } else {
                    // A zero or negative total falls back to 1.0 instead of being divided by.
                    progress = 1.0F;
                }
                progressBar.setProgress(progress);
            }
        }
    }
}

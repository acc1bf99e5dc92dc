/*
 * Shows elapsed time as separate hour, minute and second values, each beside its own label, driven
 * by a chronometer from the layout. The constructor inflates the layout, checks each required
 * child, groups them in a y3_2 holder, styles values and labels from XML attributes, moves the
 * labels up to line up with the values, then subscribes to the chronometer's ticks. Each tick
 * recomputes the time from the chronometer's base and writes the three values; setBase and getBase
 * reach through to that same chronometer.
 */
package com.torvania.app.components.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.y3_2;

import com.torvania.app.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.data.ViewFinder;


public class LabeledChronometerView extends LinearLayout implements Chronometer.OnChronometerTickListener {

    /**
     * Holder used as follows: a is the chronometer, c, d and f are the hour, minute and second
     * values, and b, e and g are their labels.
     */
    public final y3_2 views;

    public LabeledChronometerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View root = LayoutInflater.from(context).inflate(R.layout.view_labeled_chronometer, this, false);
        addView(root);

        // missingId holds the id of the lookup in progress, so the exception names the first
        // absent child.
        int missingId = R.id.chronometer_hidden;
        Chronometer chronometer = (Chronometer) ViewFinder.findChildViewById(R.id.chronometer_hidden, root);
        if (chronometer != null) {
            missingId = R.id.tv_chronometer_hours;
            TextView hours = (TextView) ViewFinder.findChildViewById(R.id.tv_chronometer_hours, root);
            if (hours != null) {
                missingId = R.id.tv_chronometer_hours_label;
                TextView hoursLabel = (TextView) ViewFinder.findChildViewById(R.id.tv_chronometer_hours_label, root);
                if (hoursLabel != null) {
                    missingId = R.id.tv_chronometer_minutes;
                    TextView minutes = (TextView) ViewFinder.findChildViewById(R.id.tv_chronometer_minutes, root);
                    if (minutes != null) {
                        missingId = R.id.tv_chronometer_minutes_label;
                        TextView minutesLabel = (TextView) ViewFinder.findChildViewById(R.id.tv_chronometer_minutes_label, root);
                        if (minutesLabel != null) {
                            missingId = R.id.tv_chronometer_seconds;
                            TextView seconds = (TextView) ViewFinder.findChildViewById(R.id.tv_chronometer_seconds, root);
                            if (seconds != null) {
                                missingId = R.id.tv_chronometer_seconds_label;
                                TextView secondsLabel = (TextView) ViewFinder.findChildViewById(R.id.tv_chronometer_seconds_label, root);
                                if (secondsLabel != null) {
                                    views = new y3_2(chronometer, hoursLabel, hours, minutes, minutesLabel, seconds, secondsLabel);

                                    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LabeledChronometerView, 0, 0);
                                    // Value size defaults to 20 px and label size to a third of it
                                    // by integer division, e.g. 20 gives 6 px; text colour
                                    // defaults to black and bold to false.
                                    int valueTextSize = (int) typedArray.getDimension(3, 20);
                                    int labelTextSize = (int) typedArray.getDimension(1, valueTextSize / 3);
                                    int textColor = typedArray.getColor(2, Color.BLACK);
                                    boolean bold = typedArray.getBoolean(0, false);
                                    typedArray.recycle();

                                    for (TextView view : getClockComponentViews()) {
                                        // Sizes are applied in pixels because getDimension has
                                        // already converted them from the attribute's unit.
                                        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
                                        view.setTextColor(textColor);
                                        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                                    }

                                    for (TextView view : getLabelViews()) {
                                        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
                                        view.setTextColor(textColor);
                                        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                                    }

                                    /* align the bottom of labels and values */
                                    ((TextView) views.c).measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                                    // Measured height minus the text size approximates the extra
                                    // line spacing, and two thirds of it become a negative top
                                    // margin on each label, e.g. a height of 27 px and a size of
                                    // 20 px give 7 * 2 / 3 = 4, so the labels move up 4 px.
                                    int bottomOffset = (((TextView) views.c).getMeasuredHeight() - valueTextSize) * 2 / 3;
                                    // The params objects are changed in place without
                                    // setLayoutParams, relying on this running in the constructor
                                    // before the first layout pass.
                                    for (TextView view : getLabelViews()) {
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                                        params.setMargins(0, -bottomOffset, 0, 0);
                                    }

                                    ((Chronometer) views.a).setOnChronometerTickListener(this);
                                    // One manual tick fills the values at once instead of leaving
                                    // them blank until the chronometer's first tick.
                                    onChronometerTick((Chronometer) views.a);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setBase(long base) {
        ((Chronometer) views.a).setBase(base);
    }

    public long getBase() {
        return ((Chronometer) views.a).getBase();
    }

    /**
     * Takes a colour int, not a resource id, and applies it to all six value and label views.
     */
    public void setTextColor(int color) {
        for (TextView textView : getClockComponentViews()) {
            textView.setTextColor(color);
        }
        for (TextView textView : getLabelViews()) {
            textView.setTextColor(color);
        }
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        // Same arithmetic as an HH:MM:SS clock, e.g. 3,723,000 ms gives 01, :02 and :03; the
        // minute and second values carry their leading colon themselves.
        long time = SystemClock.elapsedRealtime() - chronometer.getBase();
        long h = time / 3600000;
        long m = time % 3600000 / 60000;
        long s = time % 60000 / 1000;
        ((TextView) views.c).setText(String.format(Locale.US,"%02d", h));
        ((TextView) views.d).setText(String.format(Locale.US,":%02d", m));
        ((TextView) views.f).setText(String.format(Locale.US,":%02d", s));
    }

    /**
     * Returns fresh fixed-size lists of the value views in hour, minute, second order;
     * getLabelViews does the same for the labels.
     */
    private List<TextView> getClockComponentViews() {
        return Arrays.asList((TextView) views.c, (TextView) views.d, (TextView) views.f);
    }

    private List<TextView> getLabelViews() {
        return Arrays.asList((TextView) views.b, (TextView) views.e, (TextView) views.g);
    }
}

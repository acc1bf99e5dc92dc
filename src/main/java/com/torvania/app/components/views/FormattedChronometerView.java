/*
 * Chronometer that registers itself as its own tick listener and replaces the default text with
 * zero-padded hours, minutes and seconds since the base.
 */
package com.torvania.app.components.views;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.util.Locale;

public class FormattedChronometerView extends Chronometer implements Chronometer.OnChronometerTickListener {

    public FormattedChronometerView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);

        setOnChronometerTickListener(this);
        setText(String.format(Locale.US,"%02d:%02d:%02d", 0, 0, 0));
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        // E.g. 3,723,000 ms elapsed gives 1 h, 2 min and 3 s, and the text 01:02:03; hours are not
        // wrapped at 24.
        long time = SystemClock.elapsedRealtime() - chronometer.getBase();
        long h = time / 3600000;
        long m = time % 3600000 / 60000;
        long s = time % 60000 / 1000;
        String t = String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        chronometer.setText(t);
    }

    @Override
    public void setBase(long base) {
        /* the base is set on the elapsed real time since boot, it's not a Unix epoch timestamp! */
        super.setBase(base);
        // Repaints at once so the new base shows before the next tick.
        onChronometerTick(this);
    }
}

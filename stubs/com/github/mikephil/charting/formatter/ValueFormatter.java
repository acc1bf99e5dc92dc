// Stand-in for MPAndroidChart's ValueFormatter (MPAndroidChart is not served by Maven Central):
// turns a value into the text a chart draws for it. Subclasses override what they format.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    private static final DecimalFormat PLAIN = new DecimalFormat("0.#");

    /** Text for a value drawn over a bar or point; by default the value with one decimal. */
    public String getFormattedValue(float value) {
        return PLAIN.format(value);
    }

    /** Text for an axis label; by default the same as getFormattedValue. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}

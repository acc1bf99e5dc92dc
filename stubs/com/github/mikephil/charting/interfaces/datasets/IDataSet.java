// Stand-in for MPAndroidChart's data set interface (MPAndroidChart is not served by Maven
// Central): what the chart data and the chart views read from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {
    List<T> getValues();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    /** The entry whose x is nearest to x, or null for an empty set. */
    T getEntryForXValue(float x);

    int getColor(int index);

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    void setHighlightEnabled(boolean enabled);

    boolean isHighlightEnabled();

    YAxis.AxisDependency getAxisDependency();

    ValueFormatter getValueFormatter();

    int getValueTextColor();

    float getValueTextSize();

    int getHighLightColor();
}

// Stand-in for MPAndroidChart's ChartData (MPAndroidChart is not served by Maven Central): the data
// sets one chart shows, with their combined ranges.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> dataSets;

    public ChartData() {
        dataSets = new ArrayList<>();
    }

    public ChartData(List<T> sets) {
        // Copied here, so later changes to the caller's list do not reach the chart;
        // MPAndroidChart keeps the list it is given.
        dataSets = new ArrayList<>(sets);
    }

    public void addDataSet(T set) {
        dataSets.add(set);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) if (!set.getValues().isEmpty()) min = Math.min(min, set.getXMin());
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) if (!set.getValues().isEmpty()) max = Math.max(max, set.getXMax());
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) if (!set.getValues().isEmpty()) min = Math.min(min, set.getYMin());
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) if (!set.getValues().isEmpty()) max = Math.max(max, set.getYMax());
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) set.setDrawValues(enabled);
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : dataSets) set.setHighlightEnabled(enabled);
    }

    /** The entry a highlight points at, or null when its data set or x has none. */
    public Entry getEntryForHighlight(Highlight highlight) {
        int index = highlight.getDataSetIndex();
        // A negative index also gives null here; MPAndroidChart checks only the upper bound.
        if (index < 0 || index >= dataSets.size()) {
            return null;
        }
        return dataSets.get(index).getEntryForXValue(highlight.getX());
    }
}

// Stand-in for MPAndroidChart's PieDataSet (MPAndroidChart is not served by Maven Central).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Pie slices are found by their index, which a pie highlight carries as its x. */
    @Override
    public PieEntry getEntryForXValue(float index) {
        int i = Math.round(index);
        return i >= 0 && i < values.size() ? values.get(i) : null;
    }
}

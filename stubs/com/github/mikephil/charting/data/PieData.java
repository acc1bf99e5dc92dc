// Stand-in for MPAndroidChart's PieData (MPAndroidChart is not served by Maven Central).
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData() {
        super();
    }
}

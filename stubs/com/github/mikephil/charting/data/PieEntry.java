// Stand-in for MPAndroidChart's PieEntry (MPAndroidChart is not served by Maven Central): one pie
// slice whose size is the value; slices are placed by their index in the data set.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value, Object data) {
        super(0f, value, data);
    }
}

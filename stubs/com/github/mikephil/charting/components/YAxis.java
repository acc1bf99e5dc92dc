// Stand-in for MPAndroidChart's YAxis (MPAndroidChart is not served by Maven Central): a value axis
// on the left or right side; spaceTop is the room above the data maximum, in percent of the range.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency side;
    private float spaceTop = 10f;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    @Override
    protected float spaceAbove(float range) {
        return range * spaceTop / 100f;
    }
}

// Stand-in for MPAndroidChart's BarChart (MPAndroidChart is not served by Maven Central): draws
// one plain bar per entry from the axis minimum up to its value, in the data set's colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean fitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return data;
    }

    /** With fitBars the x range widens by half a bar on each side, so no bar is cut off. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    @Override
    protected float xPadding() {
        return fitBars && data != null ? data.getBarWidth() / 2f : 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = data.getBarWidth() / 2f;
        List<BarDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            YAxis axis = axisOf(set);
            float base = toPixelY(Math.max(axis.getAxisMinimum(), Math.min(0f, axis.getAxisMaximum())), axis);
            List<BarEntry> values = set.getValues();
            for (int i = 0; i < values.size(); i++) {
                BarEntry e = values.get(i);
                boolean lit = highlighted != null && highlighted.getDataSetIndex() == s
                        && highlighted.getX() == e.getX();
                paint.setStyle(Paint.Style.FILL);
                // Unlike MPAndroidChart, which keeps the bar's own colour and draws the highlight
                // over it in the highlight colour at the set's highlight alpha, this repaints the
                // whole bar in the highlight colour.
                paint.setColor(lit ? set.getHighLightColor() : set.getColor(i));
                float top = toPixelY(e.getY(), axis);
                canvas.drawRect(toPixelX(e.getX() - half), Math.min(top, base),
                        toPixelX(e.getX() + half), Math.max(top, base), paint);
                if (set.isDrawValuesEnabled()) {
                    ValueFormatter f = set.getValueFormatter();
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(sp(set.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(f != null ? f.getFormattedValue(e.getY()) : String.valueOf(e.getY()),
                            toPixelX(e.getX()), Math.min(top, base) - dp(3), paint);
                }
            }
        }
    }
}

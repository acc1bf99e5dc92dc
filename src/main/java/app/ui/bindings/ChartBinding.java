package app.ui.bindings;

import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Views of a bar-chart card: the chart and the text shown with it.
 */
public final class ChartBinding {
    public final BarChart chart;
    public final TextView title;

    public ChartBinding(BarChart chart, TextView title) {
        this.chart = chart;
        this.title = title;
    }
}

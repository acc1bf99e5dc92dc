package renderers;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;

/**
 * The duration charts' value-axis renderer: draws the labels of the chart's axis on the given
 * side.
 */
public class RightYAxisRenderer extends YAxisRenderer {
    public RightYAxisRenderer(BarLineChartBase<?> chart, YAxis.AxisDependency side) {
        super(side == YAxis.AxisDependency.RIGHT ? chart.getAxisRight() : chart.getAxisLeft());
    }
}

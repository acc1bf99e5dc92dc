package renderers;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.renderer.XAxisRenderer;

/**
 * The duration charts' date-axis renderer: draws the chart's x-axis labels under the content.
 */
public class ChartXAxisRenderer extends XAxisRenderer {
    public ChartXAxisRenderer(BarLineChartBase<?> chart) {
        super(chart.getXAxis());
    }
}

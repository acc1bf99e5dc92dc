package app.ui.bindings;

import android.view.View;

/**
 * Views of a report card made of a chart and its title (component_projects_report).
 */
public final class ChartTitleBinding {
    public final View chart;
    public final View title;

    public ChartTitleBinding(View chart, View title) {
        this.chart = chart;
        this.title = title;
    }
}

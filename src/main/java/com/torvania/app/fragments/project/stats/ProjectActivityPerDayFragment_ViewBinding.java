/*
 * Looks up a bar chart and a day label by id in the source view and stores them in the per-day
 * activity fragment. unbind sets both fields back to null and may run only once, after the
 * constructor.
 */
package com.torvania.app.fragments.project.stats;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.ViewUtils;

import com.torvania.app.R;
import com.github.mikephil.charting.charts.BarChart;

public class ProjectActivityPerDayFragment_ViewBinding implements Unbinder {
    private ProjectActivityPerDayFragment target;

    /**
     * Each lookup passes the view id, a description naming the field it fills, and the class the
     * view is assigned as.
     */
    public ProjectActivityPerDayFragment_ViewBinding(ProjectActivityPerDayFragment target, View source) {
        this.target = target;
        target.chartProductivityPerDay = ViewUtils.findRequiredViewAsType(source,  R.id.chart_productivity_per_day, "field 'chartProductivityPerDay'", BarChart.class);
        // The field is tvProductiveDay but the id is tv_working_day; the id alone decides which
        // view is bound.
        target.tvProductiveDay = ViewUtils.findRequiredViewAsType(source,  R.id.tv_working_day, "field 'tvProductiveDay'", TextView.class);
    }

    @Override
    public void unbind() {
        ProjectActivityPerDayFragment target = this.target;
        // After the first call target is null, so a second call throws here instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chartProductivityPerDay = null;
        target.tvProductiveDay = null;
    }
}

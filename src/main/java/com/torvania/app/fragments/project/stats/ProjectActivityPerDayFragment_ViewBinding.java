package com.torvania.app.fragments.project.stats;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.ViewUtils;

import com.torvania.app.R;
import com.github.mikephil.charting.charts.BarChart;

public class ProjectActivityPerDayFragment_ViewBinding implements Unbinder {
    public ProjectActivityPerDayFragment_ViewBinding(ProjectActivityPerDayFragment target, View source) {
        target.chartProductivityPerDay = ViewUtils.findRequiredViewAsType(source,  R.id.chart_productivity_per_day, "field 'chartProductivityPerDay'", BarChart.class);
        // The id is tv_working_day while the field is tvProductiveDay, so renaming one in the
        // layout or the fragment does not carry over to the other.
        target.tvProductiveDay = ViewUtils.findRequiredViewAsType(source,  R.id.tv_working_day, "field 'tvProductiveDay'", TextView.class);
    }
}

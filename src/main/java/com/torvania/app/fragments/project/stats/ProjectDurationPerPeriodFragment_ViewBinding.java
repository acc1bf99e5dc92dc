/*
 * Fills the duration-per-period fragment's fields with views found by id in the source view: chip
 * buttons, a date label, a duration view, a line chart, the period bar and a list of period text
 * views. The constructor stores the fragment so that unbind can later reach it and null every
 * field it set. unbind may run once per constructor call, because the first call leaves target
 * null and the next one throws.
 */
package com.torvania.app.fragments.project.stats;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import c.b.ViewUtils;

import com.torvania.app.R;
import com.torvania.app.components.views.ButtonChipView;
import com.torvania.app.components.views.LabeledChronometerView;
import com.torvania.app.components.views.graphs.ComponentLineChart;

public class ProjectDurationPerPeriodFragment_ViewBinding implements Unbinder {
    private ProjectDurationPerPeriodFragment target;

    public ProjectDurationPerPeriodFragment_ViewBinding(ProjectDurationPerPeriodFragment target, View source) {
        this.target = target;
        target.bcvWeek = ViewUtils.findRequiredViewAsType(source,  R.id.bcv_week, "field 'bcvWeek'", ButtonChipView.class);
        target.bcvDay = ViewUtils.findRequiredViewAsType(source,  R.id.bcv_day, "field 'bcvDay'", ButtonChipView.class);
        target.tvSelectedDate = ViewUtils.findRequiredViewAsType(source,  R.id.tv_selected_date, "field 'tvSelectedDate'", TextView.class);
        target.chrSelectedDuration = ViewUtils.findRequiredViewAsType(source,  R.id.chr_selected_duration, "field 'chrSelectedDuration'", LabeledChronometerView.class);
        // The chart is requested as the app's ComponentLineChart class, not a generic chart type,
        // so the fragment can use that class's own methods on it without a cast.
        target.chartDurationPerPeriod = ViewUtils.findRequiredViewAsType(source,  R.id.chart_duration_per_period, "field 'chartDurationPerPeriod'", ComponentLineChart.class);
        target.clPeriodBar = ViewUtils.findRequiredViewAsType(source,  R.id.cl_period_btn_bar, "field 'clPeriodBar'", ConstraintLayout.class);
        // periodButtons holds six text views in a fixed order: tv_7d, tv_1m, tv_3m, tv_6m, tv_1y,
        // tv_all. Index 0 is therefore the 7-day view and index 5 the all view, and any index into
        // this list relies on that order. A new period button has to be added to this call as well
        // as to the layout.
        target.periodButtons = ViewUtils.asList(
            ViewUtils.findRequiredViewAsType(source,  R.id.tv_7d, "field 'periodButtons'", TextView.class),
            ViewUtils.findRequiredViewAsType(source,  R.id.tv_1m, "field 'periodButtons'", TextView.class),
            ViewUtils.findRequiredViewAsType(source,  R.id.tv_3m, "field 'periodButtons'", TextView.class),
            ViewUtils.findRequiredViewAsType(source,  R.id.tv_6m, "field 'periodButtons'", TextView.class),
            ViewUtils.findRequiredViewAsType(source,  R.id.tv_1y, "field 'periodButtons'", TextView.class),
            ViewUtils.findRequiredViewAsType(source,  R.id.tv_all, "field 'periodButtons'", TextView.class));
    }

    @Override
    public void unbind() {
        ProjectDurationPerPeriodFragment target = this.target;
        // A null target means unbind already ran; throwing here makes a second call fail loudly
        // instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The local copy keeps the fragment reachable for the clearing below, while this.target is
        // nulled first so that any later call hits the check above.
        this.target = null;
        // Each field bound in the constructor is nulled here, so after unbind the fragment holds
        // no reference to these views.
        target.bcvWeek = null;
        target.bcvDay = null;
        target.tvSelectedDate = null;
        target.chrSelectedDuration = null;
        target.chartDurationPerPeriod = null;
        target.clPeriodBar = null;
        target.periodButtons = null;
    }
}

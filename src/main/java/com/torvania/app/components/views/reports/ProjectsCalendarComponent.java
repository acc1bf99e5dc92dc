/*
 * Draws a bar chart of tracked durations over a date range, with one bar per day, week or month.
 * attachToFragment stores the range and both view models and resolves the period. It must run
 * before onCreate, which reads all of them. onCreate observes the view-model query for that
 * period, sets the matching title and styles the chart and its axes; bindViews must already have
 * filled binding by then. Each static bind method builds the bars and an x-axis date formatter for
 * one period, then hands the set to setChartDataSet, which scales both y axes and draws.
 */
package com.torvania.app.components.views.reports;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.torvania.app.R;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;
import com.torvania.app.viewmodel.reports.ReportPeriodViewModel;
import com.torvania.framework.navigation.fragment.FragmentNavComponent;
import com.torvania.framework.navigation.fragment.NavFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import app.model.DisplayHelpers;
import app.data.AppUtils;
import app.report.Period2;
import app.timeformat.DateTimeFormats;
import app.data.ViewFinder;
import renderers.ChartXAxisRenderer;
import renderers.RightYAxisRenderer;
import app.reports.ProjectsCalendarObserver;
import app.ui.bindings.ChartBinding;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.Period;

public class ProjectsCalendarComponent extends FragmentNavComponent {

    public ReportPeriodViewModel calendarViewModel;
    public ThemeSettingsViewModel settingsViewModel;
    /**
     * Null until attachToFragment runs; onCreate switches on it, and a switch on a null enum
     * throws NullPointerException.
     */
    public Period2 period;
    public ChartBinding binding;
    public LocalDate startDate;
    public LocalDate endDate;

    public ProjectsCalendarComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.ProjectsCalendarComponent, 0, 0);
            // Index 0 of the styleable gives a layout-supplied title, but onCreate replaces it
            // with the per-period title for the three known periods.
            String bt = a.getString(0);
            binding.title.setText(bt);
            a.recycle();
        }
    }

    /**
     * The range, both view models and the period are all set before super.initialize, because
     * onCreate needs them.
     */
    public final void attachToFragment(NavFragment fragment, LocalDate startDate, LocalDate endDate) {
        int id = getId();
        calendarViewModel = fragment.getViewModel(ReportPeriodViewModel.class);
        settingsViewModel = fragment.getViewModel(ThemeSettingsViewModel.class);
        this.startDate = startDate;
        this.endDate = endDate;
        // The view model chooses the bar granularity from the length of the range.
        period = calendarViewModel.resolvePeriod(startDate, endDate);
        super.initialize(fragment, id);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // Each period registers its own observer with its own int argument; a period outside the
        // three cases registers none, so the chart never gets data.
        switch (period) {
            case DAILY:
                calendarViewModel
                        .daily(startDate, endDate)
                        .observe(owner, new ProjectsCalendarObserver(this, 2));
                break;
            case WEEKLY:
                // The weekly query also takes the getFontSizeSetting value, which bindWeekData
                // uses as the first weekday, so rows and bars align on the same week start.
                calendarViewModel
                        .weekly(settingsViewModel.getFontSizeSetting(), startDate, endDate)
                        .observe(owner, new ProjectsCalendarObserver(this, 1));
                break;
            case MONTHLY:
                calendarViewModel
                        .monthly(startDate, endDate)
                        .observe(owner, new ProjectsCalendarObserver(this, 0));
                break;
        }
        switch (period) {
            case DAILY:
                binding.title.setText(R.string.duration_per_day);
                break;
            case WEEKLY:
                binding.title.setText(R.string.duration_per_week);
                break;
            case MONTHLY:
                binding.title.setText(R.string.duration_per_month);
                break;
        }

        // A null no-data text keeps the empty chart blank until the observer supplies data.
        binding.chart.setNoDataText(null);
        binding.chart.setPinchZoom(true);
        binding.chart.setDoubleTapToZoomEnabled(false);
        binding.chart.setDrawGridBackground(false);
        // Scaling is off and touch is disabled further down, so the pinch-zoom flag has no visible
        // effect.
        binding.chart.setScaleEnabled(false);
        binding.chart.setDescription(null);
        binding.chart.getLegend().setEnabled(false);
        binding.chart.animateY(1500);
        binding.chart.setMinOffset(0);
        binding.chart.setExtraBottomOffset(5);

        // The right y axis and the x axis get custom renderers in place of the library defaults.
        BarLineChartBase<?> chart = binding.chart;
        RightYAxisRenderer rendererRightYAxis =
                new RightYAxisRenderer(chart, YAxis.AxisDependency.RIGHT);

        chart.setRendererRightYAxis(rendererRightYAxis);
        chart.setXAxisRenderer(new ChartXAxisRenderer(chart));
        binding.chart.setFitBars(true);
        binding.chart.setTouchEnabled(false);

        int color = binding.chart.getContext().getColor(R.color.main_text3);

        // The left axis is hidden but is kept at the same 0 minimum and, in setChartDataSet, the
        // same maximum as the right axis, so bars scale the same against both.
        YAxis yAxisLeft = binding.chart.getAxisLeft();
        yAxisLeft.setAxisMinimum(0);
        yAxisLeft.setEnabled(false);

        YAxis yAxisRight = binding.chart.getAxisRight();
        yAxisRight.setAxisMinimum(0);
        yAxisRight.setEnabled(true);
        yAxisRight.setDrawAxisLine(false);
        // Forcing the count makes exactly three evenly spaced labels from 0 to the maximum that
        // setChartDataSet sets later.
        yAxisRight.setLabelCount(3, true);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setTextColor(color);

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(binding.chart.getContext().getColor(R.color.daily_calendar_border));
        xAxis.setTextColor(color);
        xAxis.setAvoidFirstLastClipping(true);
        // Zero spacing puts the first and last bars against the chart edges, with no padding
        // before or after them.
        xAxis.setSpaceMin(0);
        xAxis.setSpaceMax(0);
    }

    @Override
    public final void bindViews(Context context) {
        // The layout is inflated without attaching and then added once by addView, so it becomes
        // this component's only inflated child.
        View view = LayoutInflater.from(context).inflate(R.layout.component_projects_calendar, this, false);
        addView(view);
        LinearLayout layout = (LinearLayout) view;
        // id of the view looked up last, reported when it is missing
        int id = R.id.projects_calendar_chart;
        // The chart is looked up first and the title only if the chart is found, so the exception
        // names whichever view was missing first.
        BarChart chart = (BarChart) ViewFinder.findChildViewById(R.id.projects_calendar_chart, view);
        if (chart != null) {
            id = R.id.tv_projects_calendar_title;
            TextView title = (TextView) ViewFinder.findChildViewById(R.id.tv_projects_calendar_title, view);
            if (title != null) {
                binding = new ChartBinding(chart, title);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static void bindDayData(ProjectsCalendarComponent component, List rows) {
        // Null rows become an empty list, so durationBars always gets a list.
        List safe = rows == null ? new ArrayList<>() : rows;
        BarDataSet dataSet = AppUtils.durationBars(safe, component.startDate, component.endDate, Period.days(1));
        XAxis xAxis = component.binding.chart.getXAxis();
        // Each bar is labelled with its day of the month.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Bar x positions count days from startDate; labels arrive as floats, so a value
                // of 2.0 rounds to 2 and is labelled startDate plus 2 days.
                return component.startDate.plusDays(Math.round(value)).toString(DateTimeFormats.dayOfMonth);
            }
        });
        component.setChartDataSet(dataSet);
    }

    public static void bindWeekData(ProjectsCalendarComponent component, List rows) {
        List safe = rows == null ? new ArrayList<>() : rows;
        int firstDayOfWeek = component.settingsViewModel.getFontSizeSetting();
        // The range is widened outward to whole weeks starting on firstDayOfWeek, so partial weeks
        // at either end still get a full bar.
        LocalDate startWeekDate = DisplayHelpers.moveToPreviousWeekday(component.startDate, firstDayOfWeek);
        LocalDate endWeekDate = DisplayHelpers.moveToNextWeekday(component.endDate, firstDayOfWeek);
        BarDataSet dataSet = AppUtils.durationBars(safe, startWeekDate, endWeekDate, Period.weeks(1));
        XAxis xAxis = component.binding.chart.getXAxis();
        // Each bar is labelled with the day its week starts.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels count from the widened startWeekDate, not startDate; a value of 3 is
                // labelled startWeekDate plus 3 weeks.
                return startWeekDate.plusWeeks(Math.round(value)).toString(DateTimeFormats.shortDayMonth);
            }
        });
        component.setChartDataSet(dataSet);
    }

    public static void bindMonthData(ProjectsCalendarComponent component, List rows) {
        List safe = rows == null ? new ArrayList<>() : rows;
        // The start moves to the first of its month so that bar 0 covers that whole month.
        BarDataSet dataSet = AppUtils.durationBars(safe, component.startDate.withDayOfMonth(1), component.endDate,
                Period.months(1));
        XAxis xAxis = component.binding.chart.getXAxis();
        // Each bar is labelled with its month.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Adding months to day 1 always lands on day 1, so a value of 1 is labelled with
                // the month after startDate's month.
                return component.startDate.withDayOfMonth(1).plusMonths(Math.round(value))
                        .toString(DateTimeFormats.monthShort);
            }
        });
        component.setChartDataSet(dataSet);
    }

    private void setChartDataSet(BarDataSet dataSet) {
        BarData data = new BarData(dataSet);
        // Each bar takes half of an x unit, leaving gaps between neighbouring bars.
        data.setBarWidth(0.5f);
        data.setDrawValues(false);

        // The values are copied into a new list before chartMaxY computes the y limit from them.
        float upperYLimit = AppUtils.chartMaxY(new ArrayList<>(dataSet.getValues()));
        // The x-label count follows the span from the first to the last bar and is forced, so
        // labels stay evenly spaced.
        int labelCount = AppUtils.chartLabelCount(dataSet.getXMin(), dataSet.getXMax());
        binding.chart.getXAxis().setLabelCount(labelCount, true);
        // Both axes get the same top limit, matching the shared 0 minimum set in onCreate.
        binding.chart.getAxisRight().setAxisMaximum(upperYLimit);
        binding.chart.getAxisLeft().setAxisMaximum(upperYLimit);
        binding.chart.setData(data);
        // Setting data alone does not redraw; invalidate requests the redraw.
        binding.chart.invalidate();
    }
}

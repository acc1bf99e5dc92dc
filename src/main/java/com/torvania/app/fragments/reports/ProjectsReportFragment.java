/*
 * Shows tracked time per project for one date range as a pie ring and a list. onCreate fetches the
 * range view model. onViewCreated binds the views, configures the ring, takes the period and dates
 * from saved state or else from required navigation arguments, and then calls showReport.
 * showReport labels the action bar and observes the view model's totals for the range, and each
 * emission goes to showProjects, which fills the adapter and rebuilds the pie data.
 * onSaveInstanceState hands the same three values to ReportPeriod.saveState, and the restore
 * branch reads them back under the KEY_ names.
 */
package com.torvania.app.fragments.reports;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.ReportsActionBar;
import com.torvania.app.viewmodel.reports.TrackedRangeViewModel;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import app.adapters.timeline.ProjectsReportAdapter;
import app.data.AppUtils;
import app.model.ProgressInfo;
import app.reports.ReportPeriod;
import app.timeformat.DateTimeFormats;

/**
 * The projects report for the period it is opened with: a ring of each project's time and a list
 * of the projects with their share.
 */
public class ProjectsReportFragment extends Hilt_ProjectsReportFragment {

    public ReportsActionBar actionBar;
    public PieChart chartProjects;
    public RecyclerView rvProjectsList;
    public ViewGroup vgEmptyRecordsLayout;
    public ProjectsReportAdapter adapter;
    /**
     * Set in onCreate, before onViewCreated needs it, since showReport reads the totals for the
     * range from it.
     */
    public TrackedRangeViewModel reportRepository;
    public int reportPeriod;
    public LocalDate startDate;
    public LocalDate endDate;

    @Override
    public final int getLayout() {
        return R.layout.fragment_projects_report;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportRepository = getViewModel(TrackedRangeViewModel.class);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ReportPeriod.saveState(outState, reportPeriod, startDate, endDate);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionBar = view.findViewById(R.id.ab_action_bar);
        chartProjects = view.findViewById(R.id.chart_projects);
        rvProjectsList = view.findViewById(R.id.rv_projects_list);
        vgEmptyRecordsLayout = view.findViewById(R.id.fl_empty_reports);
        adapter = new ProjectsReportAdapter();
        // -1 means no row is selected.
        adapter.selectedPosition = -1;
        rvProjectsList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        rvProjectsList.setAdapter(adapter);
        chartProjects.setNoDataText(null);
        chartProjects.setDescription(null);
        chartProjects.getLegend().setEnabled(false);
        chartProjects.setDrawCenterText(true);
        // MPAndroidChart radii are percentages of the pie's radius, so a 70 percent hole turns the
        // pie into a ring. Giving the transparent circle the same radius leaves no translucent
        // band around the hole.
        chartProjects.setHoleRadius(70f);
        chartProjects.setTransparentCircleRadius(70f);
        actionBar.setTitle(R.string.reports);

        if (savedInstanceState != null) {
            // Missing keys fall back to an empty period string and to today's start of day for
            // both dates.
            reportPeriod = ReportPeriod.of(savedInstanceState.getString("KEY_REPORT_PERIOD", ""));
            startDate = new LocalDate(savedInstanceState.getLong(
                    "KEY_START_DATE", new LocalDate().toDateTimeAtStartOfDay().getMillis()));
            endDate = new LocalDate(savedInstanceState.getLong(
                    "KEY_END_DATE", new LocalDate().toDateTimeAtStartOfDay().getMillis()));
        } else {
            // On a fresh start, reportPeriod, startDate and endDate are all required navigation
            // arguments. Any missing one throws before the report is shown.
            Bundle safeArguments = getArguments() == null ? new Bundle() : getArguments();
            // The arguments are copied into a ProjectsReportFragmentArgs map so its typed getters
            // read them below.
            ProjectsReportFragmentArgs reportArgs = new ProjectsReportFragmentArgs();
            if (!safeArguments.containsKey("reportPeriod")) {
                throw new IllegalArgumentException("Required argument \"reportPeriod\" is missing and does not have an android:defaultValue");
            }
            String period = safeArguments.getString("reportPeriod");
            // A key that is present but holds null is rejected separately from a missing one.
            if (period == null) {
                throw new IllegalArgumentException("Argument \"reportPeriod\" is marked as non-null but was passed a null value.");
            }
            reportArgs.arguments.put("reportPeriod", period);
            if (!safeArguments.containsKey("startDate")) {
                throw new IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue");
            }
            // getLong runs only after containsKey succeeds, so a missing date throws rather than
            // silently becoming 0, the epoch.
            reportArgs.arguments.put("startDate", safeArguments.getLong("startDate"));
            if (!safeArguments.containsKey("endDate")) {
                throw new IllegalArgumentException("Required argument \"endDate\" is missing and does not have an android:defaultValue");
            }
            reportArgs.arguments.put("endDate", safeArguments.getLong("endDate"));
            reportPeriod = ReportPeriod.of(reportArgs.getReportPeriod());
            // The millis become LocalDates in the default time zone. ReportsFragment sends each
            // date's start-of-day millis, so the same day comes back.
            startDate = new LocalDate(reportArgs.getStartDate());
            endDate = new LocalDate(reportArgs.getEndDate());
        }
        showReport(reportPeriod, startDate, endDate);
    }

    public final void showReport(int reportPeriod, LocalDate startDate, LocalDate endDate) {
        // Period 0 leaves the label unchanged; otherwise the period indexes
        // ReportsFragment.PERIOD_LABELS from 1, so period 2 shows last_7_days.
        if (reportPeriod != 0) {
            actionBar.setPeriodLabelText(ReportsFragment.PERIOD_LABELS[reportPeriod - 1]);
        }
        actionBar.setPeriodSelectorText(DateTimeFormats.formatDateRange(startDate, endDate));
        // Observed with the view lifecycle, so the observer goes away with the view; every
        // emission, including null, goes to showProjects.
        reportRepository.totals(startDate, endDate).observe(getViewLifecycleOwner(),
                value -> showProjects((List<ProgressInfo>) value));
    }

    /**
     * Null and empty lists both show the empty view; the list and chart then keep whatever they
     * last showed.
     */
    private void showProjects(List<ProgressInfo> reportItems) {
        if (reportItems == null || reportItems.isEmpty()) {
            vgEmptyRecordsLayout.setVisibility(View.VISIBLE);
            return;
        }
        vgEmptyRecordsLayout.setVisibility(View.GONE);
        adapter.items = reportItems;
        // Selection is cleared after new items are set, so a stale index never points into the
        // new list.
        adapter.selectedPosition = -1;
        adapter.notifyDataSetChanged();

        // AppUtils.pieEntries turns the items into slices; values are not drawn on the slices, and
        // a tapped slice can be highlighted.
        PieDataSet pieDataSet = new PieDataSet(AppUtils.pieEntries(reportItems), null);
        pieDataSet.setDrawValues(false);
        pieDataSet.setHighlightEnabled(true);
        ArrayList<Integer> colors = new ArrayList<>();
        // Colours are collected from the last item to the first, so colour 0 belongs to the last
        // report item.
        for (int i = reportItems.size() - 1; i >= 0; i--) {
            colors.add(reportItems.get(i).percent);
        }
        pieDataSet.setColors(colors);
        // A fresh PieData replaces what the chart showed before. notifyDataSetChanged and then
        // invalidate make the chart recompute and redraw with it.
        PieData pieData = new PieData();
        pieData.addDataSet(pieDataSet);
        chartProjects.setData(pieData);
        chartProjects.notifyDataSetChanged();
        chartProjects.invalidate();
        // Visibility is set only on this path, after the chart holds data.
        chartProjects.setVisibility(View.VISIBLE);
        // The list is non-empty here, so index 0 exists; the centre of the ring shows that item's
        // total formatted as a duration.
        chartProjects.setCenterText(DateTimeFormats.formatDuration(reportItems.get(0).total));
    }
}

/*
 * Shows a project's tracked time as a line chart with one point per day in daily mode or per week
 * in weekly mode, plus a date label and a chronometer for the selected point. onCreate reads the
 * required projectId and mode arguments and gets three view models. For a project id other than -1
 * it attaches observers and starts loading. onViewCreated builds the binding, styles the chart and
 * wires the day/week buttons, the period chips and the selection listener. loadChartData caches
 * one LiveData per fragment id and project in ListSettingsViewModel and observes it.
 * showDailyChart or showPeriodChart turns the cached records into entries, and updateChart puts
 * them on the chart and reveals the hidden views. A chip click passes the chosen range to the view
 * model before reloading, and the load and draw methods read it back from its pageSizes and
 * pageLimits.
 */
package com.torvania.app.fragments.project.stats;

import app.model.ReportEntry;
import app.model.DisplayHelpers;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import app.data.dao.ProjectDailyDurationQuery;
import app.timeformat.DateTimeFormats;

import bundles.BundleUtils;
import bindings.FragmentDurationPerPeriodBinding;
import chartdata.ChartEntryData;
import app.data.AppUtils;
import app.data.ViewFinder;
import renderers.ChartXAxisRenderer;
import renderers.RightYAxisRenderer;
import app.report.RecordRepository;
import app.storage.PreferenceKeys;

import com.torvania.app.R;
import com.torvania.app.components.views.ButtonChipView;
import com.torvania.app.components.views.LabeledChronometerView;
import com.torvania.app.components.views.graphs.ComponentLineChart;
import com.torvania.app.viewmodel.ListSettingsViewModel;
import com.torvania.app.viewmodel.RecordListViewModel;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.os.SystemClock;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.Weeks;

/**
 * Hilt injects this fragment; the dependency setup lives in the Hilt_ base class it extends.
 */
@AndroidEntryPoint
public class ProjectDurationPerPeriodFragment extends Hilt_ProjectDurationPerPeriodFragment {

    /**
     * Assigned only in onViewCreated, so every method that touches the chart or labels needs the
     * view to exist first.
     */
    public FragmentDurationPerPeriodBinding binding;

    /**
     * All three view models are obtained in onCreate; periodStatsViewModel holds the range sizes
     * and the LiveData caches that the chart reads.
     */
    public RecordListViewModel projectViewModel;
    public ThemeSettingsViewModel periodViewModel;
    public ListSettingsViewModel periodStatsViewModel;

    /**
     * -1 means no project, and in that case onCreate neither observes nor loads anything.
     */
    public long projectId;
    public ProjectStatsMode mode;

    /**
     * Period chips in on-screen order, from 7 days to all; filled in onViewCreated.
     */
    public ArrayList<View> chipViews;
    public View selectedChip;
    /**
     * Drawable that selectChip reapplies to selectedChip when another chip replaces it; chosen
     * from the page size at the time that chip was selected.
     */
    public Integer chipDrawableRes;
    /**
     * While this is -1, showDailyChart and showPeriodChart draw nothing; it is also the tint given
     * back to a deselected chip.
     */
    public int chipColor;

    /**
     * The entries last given to the chart; updateChart replaces the list on every draw.
     */
    public ArrayList<Entry> chartSelectionEntries;

    @Override
    public final int getLayout() {
        return R.layout.fragment_duration_per_period;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getSafeArguments();
        ProjectDurationPerPeriodFragmentArgs args = new ProjectDurationPerPeriodFragmentArgs();
        // The fragment cannot be created without a projectId, so a missing key fails here instead
        // of falling back to a default.
        if (!BundleUtils.hasKey(bundle, ProjectDurationPerPeriodFragmentArgs.class, "projectId")) {
            throw new IllegalArgumentException(
                    "Required argument \"projectId\" is missing and does not have an android:defaultValue");
        }
        // The long value is boxed and stored in the args map, and it is read back through
        // args.getProjectId below.
        Long projectIdArg = bundle.getLong("projectId");
        HashMap arguments = args.arguments;
        arguments.put("projectId", projectIdArg);
        if (!bundle.containsKey("mode")) {
            throw new IllegalArgumentException(
                    "Required argument \"mode\" is missing and does not have an android:defaultValue");
        }
        // Guard on the mode's type: if it is neither Parcelable nor Serializable,
        // UnsupportedOperationException is thrown. A Java enum is Serializable, so an enum type
        // passes.
        if (!Parcelable.class.isAssignableFrom(ProjectStatsMode.class)
                && !Serializable.class.isAssignableFrom(ProjectStatsMode.class)) {
            throw new UnsupportedOperationException(ProjectStatsMode.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // A value of another type under "mode" fails this cast with ClassCastException before the
        // null check runs.
        ProjectStatsMode modeArg = (ProjectStatsMode) bundle.get("mode");
        if (modeArg == null) {
            throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
        }
        arguments.put("mode", modeArg);
        // Both fields are read back from args, so they hold exactly what was validated above.
        this.mode = args.getMode();
        this.projectId = args.getProjectId();

        projectViewModel = getViewModel(RecordListViewModel.class);
        periodViewModel = getViewModel(ThemeSettingsViewModel.class);
        periodStatsViewModel = getViewModel(ListSettingsViewModel.class);

        if (this.projectId != -1L) {
            // The observer, built with this fragment and 0, follows the project's records for the
            // fragment's lifetime.
            projectViewModel.observeProjectRecords(projectId).observe(this,
                    new ProjectDurationPerPeriodObserver(this, 0));
            // Loading starts here, before any view exists; the LiveData delivers to its observer
            // later, once the lifecycle is active.
            loadChartData();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // missingId always names the view being looked up. Each successful find moves it on to the
        // next id, so when a find returns null, control falls through to the throw with that id's
        // resource name.
        int missingId = R.id.bcv_day;
        ButtonChipView bcvDay = (ButtonChipView) ViewFinder.find(R.id.bcv_day, view);
        if (bcvDay != null) {
            missingId = R.id.bcv_week;
            ButtonChipView bcvWeek = (ButtonChipView) ViewFinder.find(R.id.bcv_week, view);
            if (bcvWeek != null) {
                missingId = R.id.chart_duration_per_period;
                ComponentLineChart chartView = (ComponentLineChart) ViewFinder.find(R.id.chart_duration_per_period, view);
                if (chartView != null) {
                    missingId = R.id.chr_selected_duration;
                    LabeledChronometerView chrSelectedDuration =
                            (LabeledChronometerView) ViewFinder.find(R.id.chr_selected_duration, view);
                    if (chrSelectedDuration != null) {
                        missingId = R.id.cl_period_btn_bar;
                        ConstraintLayout clPeriodBtnBar = (ConstraintLayout) ViewFinder.find(R.id.cl_period_btn_bar, view);
                        if (clPeriodBtnBar != null) {
                            missingId = R.id.tv_1m;
                            TextView tv1m = (TextView) ViewFinder.find(R.id.tv_1m, view);
                            if (tv1m != null) {
                                missingId = R.id.tv_1y;
                                TextView tv1y = (TextView) ViewFinder.find(R.id.tv_1y, view);
                                if (tv1y != null) {
                                    missingId = R.id.tv_3m;
                                    TextView tv3m = (TextView) ViewFinder.find(R.id.tv_3m, view);
                                    if (tv3m != null) {
                                        missingId = R.id.tv_6m;
                                        TextView tv6m = (TextView) ViewFinder.find(R.id.tv_6m, view);
                                        if (tv6m != null) {
                                            missingId = R.id.tv_7d;
                                            TextView tv7d = (TextView) ViewFinder.find(R.id.tv_7d, view);
                                            if (tv7d != null) {
                                                missingId = R.id.tv_all;
                                                TextView tvAll = (TextView) ViewFinder.find(R.id.tv_all, view);
                                                if (tvAll != null) {
                                                    missingId = R.id.tv_selected_date;
                                                    TextView tvSelectedDate =
                                                            (TextView) ViewFinder.find(R.id.tv_selected_date, view);
                                                    if (tvSelectedDate != null) {
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        binding = new FragmentDurationPerPeriodBinding(bcvDay, bcvWeek,
                                                                chartView, chrSelectedDuration, clPeriodBtnBar, tv1m, tv1y,
                                                                tv3m, tv6m, tv7d, tvAll, tvSelectedDate);
                                                        // The label, the chronometer and the button bar stay
                                                        // hidden until updateChart has data to show.
                                                        tvSelectedDate.setVisibility(View.INVISIBLE);
                                                        binding.chrSelectedDuration.setVisibility(View.INVISIBLE);
                                                        binding.clPeriodBtnBar.setVisibility(View.INVISIBLE);

                                                        // Double-tap zoom and scaling are turned off. The
                                                        // description, legend and left axis are hidden, so
                                                        // values read only against the right axis.
                                                        binding.chart.setPinchZoom(true);
                                                        binding.chart.setDoubleTapToZoomEnabled(false);
                                                        binding.chart.setDrawGridBackground(false);
                                                        binding.chart.setScaleEnabled(false);
                                                        binding.chart.setDescription(null);
                                                        binding.chart.getLegend().setEnabled(false);
                                                        binding.chart.getAxisLeft().setEnabled(false);
                                                        // The y values animate in over 1500 ms on first
                                                        // draw.
                                                        binding.chart.animateY(1500);
                                                        binding.chart.setMinOffset(0f);
                                                        binding.chart.setExtraBottomOffset(5f);
                                                        // A null no-data text keeps the empty chart blank
                                                        // instead of showing a message.
                                                        binding.chart.setNoDataText(null);

                                                        binding.chart.setRendererRightYAxis(new RightYAxisRenderer(binding.chart,
                                                                YAxis.AxisDependency.RIGHT));
                                                        binding.chart.setXAxisRenderer(new ChartXAxisRenderer(binding.chart));

                                                        YAxis rightYAxis = binding.chart.getAxisRight();
                                                        rightYAxis.setDrawAxisLine(false);
                                                        // The right axis starts at 0 with no headroom.
                                                        // Exactly 3 evenly spaced labels run from 0 up to
                                                        // the maximum that updateChart sets, so with a
                                                        // maximum of 4 the labels are 0, 2 and 4.
                                                        rightYAxis.setAxisMinimum(0);
                                                        rightYAxis.setGridColor(binding.chart.getContext()
                                                                .getColor(R.color.daily_calendar_border));
                                                        rightYAxis.setTextColor(binding.chart.getContext()
                                                                .getColor(R.color.main_text3));
                                                        rightYAxis.setLabelCount(3, true);
                                                        rightYAxis.setSpaceTop(0);

                                                        // Dates go along the bottom without vertical grid
                                                        // lines. The first and last labels are shifted
                                                        // inward so they are not clipped at the chart edges.
                                                        XAxis xAxis = binding.chart.getXAxis();
                                                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                                                        xAxis.setTextColor(binding.chart.getContext()
                                                                .getColor(R.color.main_text3));
                                                        xAxis.setAvoidFirstLastClipping(true);
                                                        xAxis.setDrawGridLines(false);
                                                        xAxis.setAxisLineColor(binding.chart.getContext()
                                                                .getColor(R.color.daily_calendar_border));

                                                        chipViews = new ArrayList<>();
                                                        chipViews.add(binding.tv7d);
                                                        chipViews.add(binding.tv1m);
                                                        chipViews.add(binding.tv3m);
                                                        chipViews.add(binding.tv6m);
                                                        chipViews.add(binding.tv1y);
                                                        chipViews.add(binding.tvAll);

                                                        // The day and week buttons share one listener class
                                                        // and differ only in the 0 or 1 passed to it.
                                                        binding.bcvDay.setOnClickListener(
                                                                new ProjectDurationPerPeriodClickListener(this, 0));
                                                        binding.bcvWeek.setOnClickListener(
                                                                new ProjectDurationPerPeriodClickListener(this, 1));

                                                        // Every chip routes to onPeriodChipClick, which
                                                        // tells the chips apart by view id.
                                                        for (View chip : chipViews) {
                                                            chip.setOnClickListener(v -> onPeriodChipClick(v));
                                                        }

                                                        Chart<?> chart = binding.chart;
                                                        // A tap on a point relabels the date and
                                                        // chronometer. Clearing the selection passes null,
                                                        // and updatePeriodLabel ignores null, so the last
                                                        // label stays on screen.
                                                        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                                                            @Override
                                                            public void onValueSelected(Entry entry, Highlight highlight) {
                                                                updatePeriodLabel(entry);
                                                            }

                                                            @Override
                                                            public void onNothingSelected() {
                                                                updatePeriodLabel(null);
                                                            }
                                                        });
                                                        // Returning here skips the throw below, which is
                                                        // reached only when a lookup returned null.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Picks the LiveData for the current mode and attaches an observer to it. Daily mode uses
     * firstPageCache with a window of days ending today. Weekly mode uses pageCache with a window
     * of weeks. Both are keyed by this fragment's id and the project, and a query is built only
     * when nothing is cached under the key.
     */
    public final void loadChartData() {
        if (this.mode == ProjectStatsMode.DAILY) {
            ListSettingsViewModel viewModel = periodStatsViewModel;
            int id = getId();
            // The key pairs the fragment id with the project, so two fragments showing the same
            // project keep separate caches.
            String key = ListSettingsViewModel.buildCacheKey(id, projectId);
            HashMap dailyRecords = viewModel.firstPageCache;
            // Whether the LiveData is new or cached, this fragment's existing observers are
            // removed before a fresh one built with 1 is attached, so repeated loads do not stack
            // observers.
            if (dailyRecords.get(key) == null) {
                RecordRepository repository = viewModel.database;
                // Start is today minus the page size for this fragment id. If no size is stored,
                // the stored default days preference is used. For a size of 7 on a Wednesday,
                // start is the previous Wednesday and end is today.
                LocalDate start = LocalDate.now().minusDays(viewModel.pageSizes.get(id,
                        viewModel.storage.get(PreferenceKeys.projectDurationPerPeriodDefaultDays).intValue()));
                LocalDate end = LocalDate.now();
                Long reportId = projectId;
                // Room's invalidation tracker reruns the daily-duration query whenever the Record
                // table changes, so the chart follows edits without another load. The false flag
                // runs the query outside a transaction.
                dailyRecords.put(key, repository.database.database.getInvalidationTracker()
                        .createLiveData(new String[] {"Record"}, false, new ProjectDailyDurationQuery(reportId, start, end)));
            }
            ((LiveData) dailyRecords.get(key)).removeObservers(this);
            ((LiveData) dailyRecords.get(key)).observe(this, new ProjectDurationPerPeriodObserver(this, 1));
            return;
        }
        ListSettingsViewModel viewModel = periodStatsViewModel;
        int id = getId();
        RecordRepository repository = viewModel.database;
        // In weekly mode the range is a count of weeks held in pageLimits, with getDefaultLimit as
        // the fallback.
        SparseIntArray weeklyPeriods = viewModel.pageLimits;
        String key = ListSettingsViewModel.buildCacheKey(id, projectId);
        HashMap weeklyRecords = viewModel.pageCache;
        // A query is built only when nothing is cached for this key; otherwise the cached LiveData
        // is observed again below.
        if (weeklyRecords.get(key) == null) {
            // 159 selects the whole history, so no start date is given
            if (weeklyPeriods.get(id, viewModel.getDefaultLimit()) == 159) {
                Long reportId = projectId;
                // The first weekday comes from the stored preference, and the query receives it
                // minus one along with the project and the end boundary.
                int firstDay = DisplayHelpers.parseDayOfWeek(repository.storage.get(PreferenceKeys.firstDayOfWeek));
                // The end boundary is today moved by moveToNextWeekday to the configured first
                // weekday.
                LocalDate end = DisplayHelpers.moveToNextWeekday(LocalDate.now(), firstDay);
                weeklyRecords.put(key, repository.database.observeRecords(
                        firstDay - 1, reportId, null, end));
            } else {
                LocalDate now = LocalDate.now();
                int weeks = weeklyPeriods.get(id, viewModel.getDefaultLimit());
                Long reportId = projectId;
                int firstDay = DisplayHelpers.parseDayOfWeek(repository.storage.get(PreferenceKeys.firstDayOfWeek));
                LocalDate end = DisplayHelpers.moveToNextWeekday(now, firstDay);
                // The start anchor is today minus weeks - 1 weeks, so the current week is one of
                // the requested weeks. For 5 weeks the anchor is four weeks back, before being
                // moved to the first weekday.
                LocalDate start = DisplayHelpers.moveToPreviousWeekday(now.minusWeeks(weeks - 1), firstDay);
                weeklyRecords.put(key, repository.database.observeRecords(
                        firstDay - 1, reportId, start, end));
            }
        }
        ((LiveData) weeklyRecords.get(key)).removeObservers(this);
        ((LiveData) weeklyRecords.get(key)).observe(this, new ProjectDurationPerPeriodObserver(this, 2));
    }

    /**
     * Draws the weekly chart, but only when chipColor is not -1 and a cached page exists for this
     * fragment and project. The week button is filled with chipColor and given white text, while
     * the day button gets the plain chip drawable and the main_text2 color.
     */
    public final void showPeriodChart() {
        if (chipColor != -1 && periodStatsViewModel
                .getCachedPage(getId(), projectId) != null) {
            binding.bcvWeek.setChipColor(chipColor);
            binding.bcvWeek.getTextView().setTextColor(binding.bcvDay.getContext()
                    .getColor(R.color.white));
            ButtonChipView dayChip = binding.bcvDay;
            ((FrameLayout) dayChip.viewBinding.c).setBackground(dayChip.getContext()
                    .getDrawable(R.drawable.chronometer_chip_drawable));
            binding.bcvDay.getTextView().setTextColor(binding.bcvDay.getContext()
                    .getColor(R.color.main_text2));
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            LocalDate now = LocalDate.now();

            // The weekly length comes from pageLimits, the same value loadChartData used to build
            // the query.
            int pageSize = periodStatsViewModel.pageLimits.get(getId(), periodStatsViewModel.getDefaultLimit());
            ArrayList<Entry> entries;
            if (pageSize == 159) {
                List<ReportEntry> data = periodStatsViewModel.getCachedPage(getId(), projectId);
                Long reportId = projectId;
                // getFontSizeSetting supplies the value passed to weeklyChartEntries as its last
                // argument.
                int displayType = periodViewModel.getFontSizeSetting();
                if (data != null && data.size() > 0) {
                    // The first record's date is taken as the start of the history. Its distance
                    // in weeks to today sets the length, with at least 5: a first record 12 weeks
                    // back gives 13 points, while one 2 weeks back still gives 5.
                    Weeks weeks = Weeks.weeksBetween(data.get(0).date, LocalDate.now());
                    int minWeeks = Math.max(weeks.getWeeks() + 1, 5);
                    entries = AppUtils.weeklyChartEntries(data, LocalDate.now(),
                            minWeeks, reportId, displayType);
                } else {
                    // With no records the chart is still built from an empty list with a 5-week
                    // length.
                    entries = AppUtils.weeklyChartEntries(new ArrayList<>(),
                            LocalDate.now(), 5, reportId, displayType);
                }
            } else {
                List<ReportEntry> data = periodStatsViewModel.getCachedPage(getId(), projectId);
                entries = AppUtils.weeklyChartEntries(data, now, pageSize,
                        projectId, periodViewModel.getFontSizeSetting());
            }
            LineDataSet set1 = new LineDataSet(entries, null);
            styleDataSet(set1, chipColor);
            dataSets.add(set1);
            // The axis formatter captures this exact list, so labels always match the entries
            // drawn.
            binding.chart.getXAxis().setValueFormatter(dateAxisFormatter(entries));
            // The page limit is passed as size, the x position updateChart highlights.
            updateChart(dataSets, entries,
                    periodStatsViewModel.pageLimits.get(getId(), periodStatsViewModel.getDefaultLimit()));
        }
    }

    /**
     * Draws the daily chart from firstPageCache, giving the day button chipColor with white text
     * and resetting the week button. Each day in the window becomes one point, with y in hours.
     */
    public final void showDailyChart() {
        if (chipColor != -1) {
            LiveData cachedRecords = (LiveData) periodStatsViewModel.firstPageCache
                    .get(ListSettingsViewModel.buildCacheKey(getId(), projectId));
            // If no LiveData is cached, an empty list stands in and the chart draws with zeros. If
            // one is cached but has no value yet, nothing is drawn.
            if ((cachedRecords != null ? (List) cachedRecords.getValue() : new ArrayList<>()) != null) {
                binding.bcvDay.setChipColor(chipColor);
                binding.bcvDay.getTextView().setTextColor(binding.bcvDay.getContext()
                        .getColor(R.color.white));
                ButtonChipView weekChip = binding.bcvWeek;
                ((FrameLayout) weekChip.viewBinding.c).setBackground(weekChip.getContext()
                        .getDrawable(R.drawable.chronometer_chip_drawable));
                binding.bcvWeek.getTextView().setTextColor(binding.bcvWeek.getContext()
                        .getColor(R.color.main_text2));
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                // The window is computed the same way as in loadChartData, so the plotted days
                // match the days queried.
                LocalDate start = LocalDate.now().minusDays(periodStatsViewModel.pageSizes.get(getId(),
                        periodStatsViewModel.storage.get(PreferenceKeys.projectDurationPerPeriodDefaultDays).intValue()));
                LocalDate end = LocalDate.now();
                LiveData records = (LiveData) periodStatsViewModel.firstPageCache
                        .get(ListSettingsViewModel.buildCacheKey(getId(), projectId));
                List<ReportEntry> data = records != null ? (List<ReportEntry>) records.getValue() : new ArrayList<>();
                // Points start the day after start, so a size of 7 gives days today-6 through
                // today. daysBetween returns 6 there, and the loop runs i from 0 to 6, giving 7
                // points.
                LocalDate startPlus = start.plusDays(1);
                // The working copy lets matched records be removed from its head without changing
                // the list held by the LiveData.
                List<ReportEntry> entries = new ArrayList<>(data);
                ArrayList<Entry> chartEntries = new ArrayList<>();
                float floatSum;
                long longSum;
                ReportEntry entry;
                for (int i = 0; i <= Days.daysBetween(startPlus, end).getDays(); i++) {
                    LocalDate curDate = startPlus.plusDays(i);
                    long day = curDate.toDateTimeAtStartOfDay().getMillis();
                    // Only the head record is compared. It is consumed when its date equals the
                    // current day, and any other day is plotted as zero, so the records are walked
                    // in ascending date order.
                    if (entries.size() > 0 &&
                            (entry = entries.get(0)).date.equals(curDate)) {
                        entries.remove(0);
                        Duration duration = entry.duration;
                        longSum = duration.getMillis();
                        // The y value is whole minutes converted to hours, so 90 minutes gives
                        // 1.5; seconds below a full minute are dropped.
                        floatSum = duration.getStandardMinutes() / 60f;
                    } else {
                        longSum = 0;
                        floatSum = 0f;
                    }
                    // The day's start in millis and the exact duration in millis travel with the
                    // point as BigDecimals, for the label and the axis formatter.
                    ChartEntryData chartData = new ChartEntryData(projectId, BigDecimal.valueOf(day),
                            BigDecimal.valueOf(longSum));
                    // x is the day's index in the window, so it runs from 0 to size - 1.
                    chartEntries.add(new Entry(i, floatSum, chartData));
                }
                LineDataSet set1 = new LineDataSet(chartEntries, null);
                styleDataSet(set1, chipColor);
                dataSets.add(set1);
                binding.chart.getXAxis().setValueFormatter(dateAxisFormatter(chartEntries));
                // The day count is passed as size, the x position updateChart highlights.
                updateChart(dataSets, chartEntries, periodStatsViewModel.pageSizes.get(getId(),
                        periodStatsViewModel.storage.get(PreferenceKeys.projectDurationPerPeriodDefaultDays).intValue()));
            }
        }
    }

    /**
     * Puts the data sets on the chart and records chartEntries for later selection. The right-axis
     * maximum is fitted before notifyDataSetChanged so the axis recomputes with it. The number of
     * x labels comes from the data's x range, then x = size is highlighted in the first data set
     * and the hidden views are revealed.
     */
    public final void updateChart(ArrayList<ILineDataSet> sets, ArrayList<Entry> chartEntries,
                                  int size) {
        LineData data = new LineData(sets);
        // Point values are not drawn; the selected value appears in the label and chronometer
        // instead.
        data.setDrawValues(false);
        chartSelectionEntries = chartEntries;
        binding.chart.setData(data);
        binding.chart.getAxisRight().setAxisMaximum(AppUtils.chartMaxY(chartEntries));
        binding.chart.notifyDataSetChanged();
        binding.chart.getXAxis().setLabelCount(AppUtils.chartLabelCount(data.getXMin(),
                data.getXMax()), true);
        binding.chart.invalidate();
        binding.chart.highlightValue(size, 0);
        binding.chart.setVisibility(View.VISIBLE);
        binding.tvSelectedDate.setVisibility(View.VISIBLE);
        binding.chrSelectedDuration.setVisibility(View.VISIBLE);
        binding.clPeriodBtnBar.setVisibility(View.VISIBLE);
    }

    public final void styleDataSet(LineDataSet set, int color) {
        // The fill fades from transparent at the bottom to the line color at the top.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] {binding.chart.getContext().getColor(R.color.transparent), color});
        set.setDrawFilled(true);
        set.setFillDrawable(gradientDrawable);
        set.setColor(color);
        set.setLineWidth(1.3f);
        // Points have no circles, and a selection shows only a vertical highlight line, in
        // main_text3.
        set.setDrawCircles(false);
        set.setHighLightColor(binding.chart.getContext().getColor(R.color.main_text3));
        set.setDrawHorizontalHighlightIndicator(false);
        // The set is tied to the right axis, the only axis left enabled.
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
    }

    /**
     * Restores the previous chip's drawable and chipColor tint, then clears the new chip to a
     * transparent tint with no drawable. It also records the drawable the new chip gets back when
     * deselected, chosen from the current range size.
     */
    public final void selectChip(View selectedBtn) {
        if (selectedChip != null) {
            AppUtils.setBackgroundOrTint(selectedChip, chipDrawableRes, chipColor);
        }
        AppUtils.setBackgroundOrTint(selectedBtn, null,
                selectedBtn.getContext().getColor(R.color.transparent));
        selectedChip = selectedBtn;

        // This reads the size that onPeriodChipClick has just passed to the view model, so
        // selectChip must run after that call.
        int pageSize = mode == ProjectStatsMode.DAILY
                ? periodStatsViewModel.pageSizes.get(getId(),
                        periodStatsViewModel.storage.get(PreferenceKeys.projectDurationPerPeriodDefaultDays).intValue())
                : periodStatsViewModel.pageLimits.get(getId(), periodStatsViewModel.getDefaultLimit());
        Integer res = null;
        // Sizes 5 or 7 map to the left-edge chip drawable and 159 or 365 to the right-edge one;
        // any other size leaves no drawable, so a deselected chip gets only its tint. Daily 7
        // gives chip_left_normal.
        if (pageSize == 5) {
            res = R.drawable.chip_left_normal;
        } else if (pageSize == 7) {
            res = R.drawable.chip_left_normal;
        } else if (pageSize == 159) {
            res = R.drawable.chip_right_normal;
        } else if (pageSize == 365) {
            res = R.drawable.chip_right_normal;
        }
        chipDrawableRes = res;
    }

    /**
     * A period chip: in daily mode the chips are 7, 31, 91, 183 and 365 days, in weekly mode 5,
     * 15, 27, 53 and 159 (all) weeks. The chip is selected and the chart reloaded even when its id
     * matches none.
     */
    public final void onPeriodChipClick(View view) {
        if (mode == ProjectStatsMode.DAILY) {
            if (view.getId() == R.id.tv_7d) {
                periodStatsViewModel.setPageSize(projectId, getId(), 7);
            } else if (view.getId() == R.id.tv_1m) {
                periodStatsViewModel.setPageSize(projectId, getId(), 31);
            } else if (view.getId() == R.id.tv_3m) {
                periodStatsViewModel.setPageSize(projectId, getId(), 91);
            } else if (view.getId() == R.id.tv_6m) {
                periodStatsViewModel.setPageSize(projectId, getId(), 183);
            } else if (view.getId() == R.id.tv_1y) {
                periodStatsViewModel.setPageSize(projectId, getId(), 365);
            }
        } else if (mode == ProjectStatsMode.WEEKLY) {
            if (view.getId() == R.id.tv_1m) {
                periodStatsViewModel.setPageLimit(projectId, getId(), 5);
            } else if (view.getId() == R.id.tv_3m) {
                periodStatsViewModel.setPageLimit(projectId, getId(), 15);
            } else if (view.getId() == R.id.tv_6m) {
                periodStatsViewModel.setPageLimit(projectId, getId(), 27);
            } else if (view.getId() == R.id.tv_1y) {
                periodStatsViewModel.setPageLimit(projectId, getId(), 53);
            } else if (view.getId() == R.id.tv_all) {
                periodStatsViewModel.setPageLimit(projectId, getId(), 159);
            }
        }
        // The order matters: the range is set first, then selectChip reads it to pick the chip
        // drawable, then loadChartData builds its query from it.
        selectChip(view);
        loadChartData();
    }

    /**
     * Labels the selected point's day (daily) or week (weekly) and starts the chronometer from its
     * duration. Nothing selected leaves both untouched.
     */
    public final void updatePeriodLabel(Entry entry) {
        // A point whose data is not a ChartEntryData is also ignored.
        if (entry == null || !(entry.getData() instanceof ChartEntryData)) {
            return;
        }
        ChartEntryData stat = (ChartEntryData) entry.getData();
        // The stored millis are turned back into a calendar day in the device's time zone.
        LocalDate date = new LocalDate(stat.date.longValue());
        if (mode == ProjectStatsMode.DAILY) {
            // The year shows only for a date outside the current year.
            binding.tvSelectedDate.setText(date.getYear() != new DateTime().getYear()
                    ? date.toString(DateTimeFormats.mediumDate)
                    : date.toString(DateTimeFormats.shortDayMonth));
        } else {
            // The value from getFontSizeSetting is used as the first weekday for the week bounds.
            int firstDayOfWeek = periodViewModel.getFontSizeSetting();
            // The date is widened to a week by moving it to the previous and next first weekday.
            LocalDate start = DisplayHelpers.moveToPreviousWeekday(date, firstDayOfWeek);
            LocalDate end = DisplayHelpers.moveToNextWeekday(date, firstDayOfWeek);
            // Parts that repeat are dropped: "<month> 3 - 9" for a week inside one month this year.
            binding.tvSelectedDate.setText(start.toString(DateTimeFormats.monthShort)
                    + " " + start.toString(DateTimeFormats.dayOfMonth)
                    + (start.getYear() != end.getYear() ? ", " + start.toString(DateTimeFormats.yearOnly) : "")
                    + " - " + (start.getMonthOfYear() != end.getMonthOfYear()
                            ? end.toString(DateTimeFormats.monthShort) + " " : "")
                    + end.toString(DateTimeFormats.dayOfMonth)
                    + (end.getYear() != LocalDate.now().getYear() ? ", " + end.toString(DateTimeFormats.yearOnly) : ""));
        }
        // A base of now minus the duration shows the duration as elapsed time.
        binding.chrSelectedDuration.setBase(SystemClock.elapsedRealtime() - stat.duration.longValue());
    }

    /** Labels each x position with the day (or week start) of the point there. */
    public final ValueFormatter dateAxisFormatter(List<Entry> entries) {
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value is rounded to the nearest index, so 2.6 labels entry 3. Indexes
                // outside the list, or entries without ChartEntryData, get an empty label.
                int index = Math.round(value);
                if (index < 0 || index >= entries.size()
                        || !(entries.get(index).getData() instanceof ChartEntryData)) {
                    return "";
                }
                // The label comes from the captured list, so it stays in step only until
                // updateChart sets a new formatter for new entries.
                return new LocalDate(((ChartEntryData) entries.get(index).getData()).date.longValue())
                        .toString(DateTimeFormats.shortDayMonth);
            }
        };
    }
}

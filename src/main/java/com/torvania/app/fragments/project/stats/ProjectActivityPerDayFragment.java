/*
 * Draws a seven-bar chart of a project's share of time per weekday and titles it with the weekday
 * holding the largest share. onCreate reads the required projectId argument and fetches three view
 * models. onViewCreated finds the chart and title views, configures the chart and, for a projectId
 * other than -1, starts two observers tied to the view lifecycle owner. updateChart turns a list
 * of Ratio values into bars, axis labels and the title, shifting the bar order so the week starts
 * at the position given by projectViewModel.
 */
package com.torvania.app.fragments.project.stats;

import app.model.Ratio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvania.app.R;
import com.torvania.app.viewmodel.RecordObserverViewModel;
import com.torvania.app.viewmodel.RecordListViewModel;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;
import app.ui.bindings.ChartBinding;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import app.data.ViewFinder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class ProjectActivityPerDayFragment extends Hilt_ProjectActivityPerDayFragment {

    /**
     * Filled in onCreate from the required argument; -1 skips all observers in onViewCreated.
     */
    public long projectId;
    public RecordListViewModel activityViewModel;
    public ThemeSettingsViewModel projectViewModel;
    public RecordObserverViewModel dayStatsViewModel;
    public ChartBinding binding;
    public int lastPosition;

    @Override
    public final int getLayout() {
        return R.layout.fragment_activity_per_day;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_per_day, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // missingId follows the lookup in progress, so the exception names whichever view was
        // absent.
        int missingId = R.id.chart_productivity_per_day;
        BarChart chart = (BarChart) ViewFinder.findChildViewById(R.id.chart_productivity_per_day, view);
        if (chart != null) {
            missingId = R.id.tv_working_day;
            TextView workingDay = (TextView) ViewFinder.findChildViewById(R.id.tv_working_day, view);
            if (workingDay != null) {
                ConstraintLayout layout = (ConstraintLayout) view;
                binding = new ChartBinding(chart, workingDay);
                // Hidden until updateChart sets the text and runs the alpha animation.
                workingDay.setVisibility(View.INVISIBLE);
                // Legend, description, grid background and right axis are all turned off for a
                // bare bar chart.
                binding.chart.setNoDataText(null);
                binding.chart.setPinchZoom(true);
                binding.chart.setDoubleTapToZoomEnabled(false);
                binding.chart.setDrawGridBackground(false);
                binding.chart.setScaleEnabled(false);
                binding.chart.setDescription(null);
                binding.chart.getLegend().setEnabled(false);
                binding.chart.getAxisRight().setEnabled(false);
                binding.chart.animateY(1500);
                binding.chart.setMinOffset(0);
                binding.chart.setExtraBottomOffset(5);
                YAxis leftAxis = binding.chart.getAxisLeft();
                // Bars rise from zero; the left axis is hidden since each bar carries its own
                // percentage label.
                leftAxis.setAxisMinimum(0F);
                leftAxis.setEnabled(false);
                XAxis xAxis = binding.chart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                xAxis.setAxisLineColor(binding.chart.getContext().getColor(R.color.daily_calendar_border));
                xAxis.setTextColor(binding.chart.getContext().getColor(R.color.main_text3));
                // Both observers receive this fragment and a selector, 0 for the project records
                // and 1 for the observed record, and are bound to the view's lifecycle owner.
                if (projectId != -1) {
                    activityViewModel.observeProjectRecords(projectId)
                            .observe(getViewLifecycleOwner(), new ProjectActivityPerDayObserver(this, 0));
                    dayStatsViewModel.observeRecord(projectId)
                            .observe(getViewLifecycleOwner(), new ProjectActivityPerDayObserver(this, 1));
                }
                return;
            }
        }
        // Reached only when the chart or the working-day TextView is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle safeArguments = getSafeArguments();
        ProjectActivityPerDayFragmentArgs args = new ProjectActivityPerDayFragmentArgs();
        // No default exists for projectId, so a missing key fails before any view model is
        // fetched.
        if (!safeArguments.containsKey("projectId")) {
            throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
        }
        args.arguments.put("projectId", safeArguments.getLong("projectId"));
        projectId = args.getProjectId();
        activityViewModel = getViewModel(RecordListViewModel.class);
        projectViewModel = getViewModel(ThemeSettingsViewModel.class);
        dayStatsViewModel = getViewModel(RecordObserverViewModel.class);
    }

    public final void updateChart(int color, List<Ratio> ratios) {
        // A null list or a color of -1 leaves the chart as it is.
        if (ratios == null || color == -1) {
            return;
        }
        // periodStart is the position of the week's first day; positions below it are pushed to
        // the end.
        int periodStart = projectViewModel.getFontSizeSetting();
        Integer extremeRecordPosition = null;
        String extremeRecord = null;
        BigDecimal max = new BigDecimal(0);
        // values is a consumable copy, and the loop only takes its head when its scale equals i,
        // so ratios must come sorted by scale 0..6 with no duplicates for all of them to be used.
        // Example: scales [1, 3] give values at i=1 and i=3 and zeros elsewhere.
        ArrayList<Ratio> values = new ArrayList<>(ratios);
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            float value = BigDecimal.ZERO.floatValue();
            if (values.size() > 0 && values.get(0).scale == i) {
                value = values.remove(0).value.floatValue();
            }
            // Scale 0 maps to position 7. With periodStart 3, scales 1 and 2 become positions 8
            // and 9, so the chart reads from position 3 to 9.
            int position = i == 0 ? 7 : i;
            // days before the first day of the week are moved to the end
            position = position < periodStart ? position + 7 : position;
            entries.add(new BarEntry(position, value));
        }
        // Only a value strictly above the running max counts, so ties keep the earlier entry and a
        // list with no value above zero leaves extremeRecordPosition null.
        for (Ratio entry : ratios) {
            BigDecimal measuredValue = entry.value;
            if (measuredValue.compareTo(max) > 0) {
                max = measuredValue;
                extremeRecordPosition = entry.scale == 0 ? 7 : entry.scale;
            }
        }
        BarDataSet bds = new BarDataSet(entries, null);
        bds.setValueTextColor(binding.chart.getContext().getColor(R.color.main_text3));
        bds.setValueTextSize(10f);
        bds.setColor(color);
        // Each bar reads its share of the project's time as a whole percentage.
        bds.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Example: 0.256 becomes Math.round(25.6) = 26, shown as 26%.
                return Math.round(value * 100) + "%";
            }
        });
        BarData d = new BarData(bds);
        d.setBarWidth(0.5f);
        d.setHighlightEnabled(false);
        // Positions 1..13 name their weekday (7 and 14 are Sunday).
        binding.chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Example: position 8 gives (8 - 1) % 7 + 1 = 1, so it is labelled Monday, the
                // same as position 1.
                return new LocalDate().withDayOfWeek(((int) value - 1) % 7 + 1).dayOfWeek().getAsShortText();
            }
        });
        binding.chart.setData(d);
        binding.chart.notifyDataSetChanged(); // let the chart know it's data has changed
        binding.chart.invalidate(); // refresh
        binding.chart.setVisibility(View.VISIBLE);

        if (extremeRecordPosition == null) {
            binding.title.setText(R.string.empty_activity_per_day);
        } else {
            // extremeRecordPosition is 1..7 without the periodStart shift, so it names the weekday
            // directly.
            LocalDate date = new LocalDate().withDayOfWeek(extremeRecordPosition);
            extremeRecord = String.format(getResources().getString(R.string.productive_day),
                    date.dayOfWeek().getAsText());
            binding.title.setText(extremeRecord);
        }
        // animate the working day text in
        ViewFinder.performAlphaAnim(1000L, binding.title).start();
    }
}

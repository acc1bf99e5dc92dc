/*
 * Shows a pie chart of tracked time per project for a date range, with the period total in the
 * centre. attachToFragment stores the range before super.initialize, and onCreate then observes
 * the totals for that range. onCreate also hides the title with alpha 0 and clears and styles the
 * chart, so bindViews must already have set binding. Each new list goes to showTotals, which
 * rebuilds the slices and fades the title in the first time data arrives.
 */
package com.torvania.app.components.views.reports;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.torvania.app.R;
import com.torvania.app.viewmodel.reports.TrackedRangeViewModel;
import com.torvania.framework.navigation.fragment.FragmentNavComponent;
import com.torvania.framework.navigation.fragment.NavFragment;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import app.data.AppUtils;
import app.data.ViewFinder;
import app.model.ProgressInfo;
import app.timeformat.DateTimeFormats;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import app.ui.bindings.ChartTitleBinding;

public class ProjectsReportComponent extends FragmentNavComponent {

    public LocalDate startDate;
    public LocalDate endDate;
    public ChartTitleBinding binding;
    public static final int defaultIndex = 0;

    public ProjectsReportComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The dates must be set before super.initialize, because onCreate passes them to the totals
     * query.
     */
    public final void attachToFragment(NavFragment fragment, LocalDate startDate, LocalDate endDate) {
        int id = getId();
        this.startDate = startDate;
        this.endDate = endDate;
        super.initialize(fragment, id);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // The view model is fetched through the component itself here, not through the fragment.
        TrackedRangeViewModel rangeViewModel = getViewModel(TrackedRangeViewModel.class);

        // The LiveData value is cast unchecked to a ProgressInfo list, so any other element type
        // fails only when an item is read.
        rangeViewModel.totals(startDate, endDate).observe(owner, value -> showTotals((List<ProgressInfo>) value));

        ((TextView) binding.title).setAlpha(0f);
        ((PieChart) binding.chart).highlightValue(null);
        ((PieChart) binding.chart).setData(null);
        ((PieChart) binding.chart).setNoDataText(null);
        ((PieChart) binding.chart).setDescription(null);
        ((PieChart) binding.chart).getLegend().setEnabled(false);
        ((PieChart) binding.chart).setRotationEnabled(false);
        ((PieChart) binding.chart).setTouchEnabled(false);
        ((PieChart) binding.chart).setDrawCenterText(true);
        ((PieChart) binding.chart).setCenterTextSize(11F);
        ((PieChart) binding.chart).setCenterTextColor(getContext().getColor(R.color.main_text2));
        ((PieChart) binding.chart).animateXY(1500, 1500);
        ((PieChart) binding.chart).setHoleColor(getContext().getColor(R.color.transparent));
        ((PieChart) binding.chart).setHoleRadius(70f);
        ((PieChart) binding.chart).setTransparentCircleRadius(70f);
        ((PieChart) binding.chart).setMinOffset(0);
    }

    @Override
    public final void bindViews(Context context) {
        // The layout is inflated without attaching and added once, so it is the component's only
        // inflated child.
        View view = LayoutInflater.from(context).inflate(R.layout.component_projects_report, this, false);
        addView(view);
        // id of the view looked up last, reported when it is missing
        int id = R.id.chart_projects;
        // The chart is looked up before the title, so the exception names whichever required view
        // was missing first.
        PieChart chart = (PieChart) ViewFinder.findChildViewById(R.id.chart_projects, view);
        if (chart != null) {
            LinearLayout layout = (LinearLayout) view;
            id = R.id.tv_projects_title;
            TextView title = (TextView) ViewFinder.findChildViewById(R.id.tv_projects_title, view);
            if (title != null) {
                binding = new ChartTitleBinding(chart, title);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * One slice per project; the centre shows the total of the period. The chart is made
     * invisible rather than gone for no rows, so it keeps its space, and its data is dropped.
     */
    private void showTotals(List<ProgressInfo> displayedItems) {
        // A null list is handled the same as an empty one.
        if (displayedItems == null || displayedItems.isEmpty()) {
            ((PieChart) binding.chart).setVisibility(INVISIBLE);
            ((PieChart) binding.chart).setData(null);
            return;
        }
        // The data set gets a null label; the legend is disabled in onCreate, so the label is
        // never shown.
        PieDataSet chartDataSet = new PieDataSet(AppUtils.pieEntries(displayedItems), null);
        // Slice values are not drawn, and highlighting stays enabled even though touch is off in
        // onCreate.
        chartDataSet.setDrawValues(false);
        chartDataSet.setHighlightEnabled(true);
        ArrayList<Integer> projectsTimelineColors = new ArrayList<>();
        // Same reversed order as the entries: colour 0 matches the last displayed item.
        for (int i = displayedItems.size() - 1; i >= 0; i--) {
            // Each item's percent field is the int passed to setColors for its slice.
            projectsTimelineColors.add(displayedItems.get(i).percent);
        }
        chartDataSet.setColors(projectsTimelineColors);
        // A new PieData replaces any earlier data, so slices from a previous list never remain.
        PieData chartData = new PieData();
        chartData.addDataSet(chartDataSet);
        ((PieChart) binding.chart).setData(chartData);
        ((PieChart) binding.chart).notifyDataSetChanged();
        ((PieChart) binding.chart).invalidate();
        ((PieChart) binding.chart).setVisibility(VISIBLE);
        ((PieChart) binding.chart).setCenterText(DateTimeFormats.formatDuration(displayedItems.get(0).total));
        // The title's alpha is 0 only until its first fade-in, so later updates change the chart
        // without replaying the animation.
        if (((TextView) binding.title).getAlpha() == 0.0f) {
            ViewFinder.fadeIn(1000L, (TextView) binding.title).start();
        }
    }
}

/*
 * Builds a popup that shows how many projects were tracked in a date range and compares that with
 * the period of equal length just before it. The constructor works out the previous period,
 * inflates the layout, takes ProjectsReportViewModel from the component, and registers
 * ProjectsDataObserver for the current range and ProjectsValueObserver for the comparison. The
 * comparison source is cached on the view model along with the four dates it was built from, so
 * popups for the same periods reuse it.
 */
package com.torvania.app.components.views.reports;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.torvania.app.R;
import com.torvania.app.components.views.ProgressChipView;
import com.torvania.framework.navigation.FragmentComponent;

import core.common.app.components.views.reports.ProjectsCardClickListener;
import core.common.app.components.views.reports.ProjectsDataObserver;
import core.common.app.components.views.reports.ProjectsValueObserver;
import core.common.app.components.views.reports.TrackedValuePopUp;
import core.common.app.util.DateRangeFormatter;
import core.common.app.viewmodels.reports.ProjectsReportViewModel;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class TrackedProjectsPopUp extends TrackedValuePopUp
{
    @BindView(R.id.ll_popup_content) public ViewGroup vgPopupContent;
    @BindView(R.id.tv_value_description) public TextView tvValueDescription;
    @BindView(R.id.tv_value) public TextView tvValue;
    @BindView(R.id.rl_progress_container) public ViewGroup vgProgressContainer;
    @BindView(R.id.progress_chip) public ProgressChipView pcvAvgProgress;
    @BindView(R.id.tv_previous_period) public TextView tvPreviousPeriod;

    public FragmentComponent component;
    public LocalDate startDate;
    public LocalDate endDate;
    public LocalDate previousStartDate;
    public LocalDate previousEndDate;
    public ProjectsReportViewModel viewModel;

    public TrackedProjectsPopUp(Activity activity, FragmentComponent component,
                                LocalDate startDate, LocalDate endDate)
    {
        this.component = component;
        this.startDate = startDate;
        this.endDate = endDate;
        // The previous period has the same length and ends the day before startDate. With start on
        // day 8 and end on day 14 the span is 6 + 1 = 7 days, so the previous period runs from day
        // 1 to day 7; a one-day range maps to the day before.
        this.previousStartDate = startDate
            .minusDays(Days.daysBetween(startDate, endDate).getDays() + 1);
        this.previousEndDate = this.endDate
            .minusDays(Days.daysBetween(this.startDate, endDate).getDays() + 1);

        // This must come before the @BindView fields are first used, because the lines below
        // dereference them.
        initView(activity, R.layout.popup_tracked_value);

        this.viewModel = this.component.getViewModel(ProjectsReportViewModel.class);

        pcvAvgProgress.reset();
        vgProgressContainer.setVisibility(View.GONE);

        tvPreviousPeriod
            .setText(DateRangeFormatter.formatRange(previousStartDate, previousEndDate));

        tvValueDescription.setText(R.string.projects_tracked);
        // The observers are tied to the parent fragment's view lifecycle, not to the popup.
        LifecycleOwner owner = this.component.getParentFragment().getViewLifecycleOwner();
        this.viewModel.getTrackedData(startDate, endDate).f(
            owner, new ProjectsDataObserver(this));

        // The cache is keyed on all four dates, and a null stored date fails equals, which forces
        // a reload. The dates are stored before the new request is made, so the next popup with
        // the same range reuses comparisonData and skips the repository.
        ProjectsReportViewModel model = this.viewModel;
        // Reload the comparison only when one of the periods changed
        if (model.comparisonData == null
            || !this.startDate.equals(model.comparisonStartDate)
            || !this.endDate.equals(model.comparisonEndDate)
            || !this.previousStartDate.equals(model.comparisonPreviousStartDate)
            || !this.previousEndDate.equals(model.comparisonPreviousEndDate))
        {
            model.comparisonStartDate = this.startDate;
            model.comparisonEndDate = this.endDate;
            model.comparisonPreviousStartDate = this.previousStartDate;
            model.comparisonPreviousEndDate = this.previousEndDate;
            model.comparisonData = model.repository.getTrackedProjectsComparison(
                this.startDate, this.endDate, this.previousStartDate, this.previousEndDate);
        }
        // Each popup adds its own observer, whether comparisonData was reused or just created.
        model.comparisonData.f(owner, new ProjectsValueObserver(this));

        vgPopupContent.setOnClickListener(new ProjectsCardClickListener(this));
    }
}

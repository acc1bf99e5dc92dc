/*
 * Builds a popup that shows how many tasks were tracked in a date range next to the period of the
 * same length before it. The constructor derives that previous period, inflates the layout,
 * fetches TasksReportViewModel from the component, and attaches TasksDataObserver for the current
 * range and TasksValueObserver for the comparison. The comparison source lives on the view model
 * with the dates it was built for, so the repository is only asked again when a period differs.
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

import core.common.app.components.views.reports.TasksCardClickListener;
import core.common.app.components.views.reports.TasksDataObserver;
import core.common.app.components.views.reports.TasksValueObserver;
import core.common.app.components.views.reports.TrackedValuePopUp;
import core.common.app.util.DateRangeFormatter;
import core.common.app.viewmodels.reports.TasksReportViewModel;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class TrackedTasksPopUp extends TrackedValuePopUp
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
    public TasksReportViewModel viewModel;

    public TrackedTasksPopUp(Activity activity, FragmentComponent component,
                             LocalDate startDate, LocalDate endDate)
    {
        this.component = component;
        this.startDate = startDate;
        this.endDate = endDate;
        // The period just before this one has the same length: days between start and end, plus
        // one. A start on day 15 and an end on day 21 gives 7, so the previous period is day 8 to
        // day 14.
        this.previousStartDate = startDate
            .minusDays(Days.daysBetween(startDate, endDate).getDays() + 1);
        this.previousEndDate = this.endDate
            .minusDays(Days.daysBetween(this.startDate, endDate).getDays() + 1);

        // The bound views are used right after this, so the layout has to be set up first.
        initView(activity, R.layout.popup_tracked_value);

        this.viewModel = this.component.getViewModel(TasksReportViewModel.class);

        pcvAvgProgress.reset();
        vgProgressContainer.setVisibility(View.GONE);

        tvPreviousPeriod
            .setText(DateRangeFormatter.formatRange(previousStartDate, previousEndDate));

        tvValueDescription.setText(R.string.tasks_tracked);
        // The observers follow the parent fragment's view lifecycle.
        LifecycleOwner owner = this.component.getParentFragment().getViewLifecycleOwner();
        this.viewModel.getTrackedData(startDate, endDate).f(
            owner, new TasksDataObserver(this));

        // The four cached dates are compared one by one, and a missing cache or a null stored date
        // counts as changed. On a change the dates are written first and a new comparison is
        // requested; otherwise the existing comparisonData is kept.
        TasksReportViewModel model = this.viewModel;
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
            model.comparisonData = model.repository.getTrackedTasksComparison(
                this.startDate, this.endDate, this.previousStartDate, this.previousEndDate);
        }
        // Every popup registers its own TasksValueObserver on the shared comparison source.
        model.comparisonData.f(owner, new TasksValueObserver(this));

        vgPopupContent.setOnClickListener(new TasksCardClickListener(this));
    }
}

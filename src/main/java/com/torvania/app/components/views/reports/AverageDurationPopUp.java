/*
 * Builds a report pop-up that compares tracked duration for a date range against the same-length
 * range just before it. The constructor derives the previous range, inflates the layout, resets
 * and hides the progress views, labels the previous period, and switches between a single-day and
 * a multi-day layout. It then observes total, range, comparison and, for multi-day ranges only,
 * all-days data from a shared DurationViewModel, reusing the view model's cached sources when
 * their stored dates match.
 */
package com.torvania.app.components.views.reports;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.torvania.app.R;
import com.torvania.app.components.views.LabeledChronometerView;
import com.torvania.app.components.views.ProgressChipView;
import com.torvania.framework.navigation.FragmentComponent;

import internal.app.base.components.views.reports.AllDaysObserver;
import internal.app.base.components.views.reports.ComparisonObserver;
import internal.app.base.components.views.reports.PopUpClickListener;
import internal.app.base.components.views.reports.RangeObserver;
import internal.app.base.components.views.reports.TotalDurationObserver;
import internal.app.base.components.views.reports.TrackedValuePopUp;
import internal.app.base.utils.DateRangeFormatter;
import internal.app.base.viewmodels.reports.DurationViewModel;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class AverageDurationPopUp extends TrackedValuePopUp {
  public FragmentComponent fragmentComponent;
  public DurationViewModel viewModel;

  @BindView(R.id.ll_popup_content)
  public ViewGroup vgPopupContent;

  @BindView(R.id.tv_window_header)
  public TextView tvWindowHeader;

  @BindView(R.id.chr_avg_duration)
  public LabeledChronometerView chrAvgDuration;

  @BindView(R.id.tv_avg_duration_title)
  public TextView tvAvgDurationTitle;

  @BindView(R.id.rl_progress_container)
  public ViewGroup vgProgressContainer;

  @BindView(R.id.progress_chip)
  public ProgressChipView pcvAvgProgress;

  @BindView(R.id.tv_previous_period)
  public TextView tvPreviousPeriod;

  @BindView(R.id.v_delimiter)
  public View vDelimiter;

  @BindView(R.id.rl_avg_all_days_container)
  public ViewGroup vgAvgAllDaysContainer;

  @BindView(R.id.tv_avg_all_days_duration)
  public TextView tvAvgAllDuration;
  
  @BindView(R.id.rl_progress_container_all_days)
  public ViewGroup vgProgressContainerAllDays;

  @BindView(R.id.progress_chip_all_days)
  public ProgressChipView pcvProgressAllDays;

  @BindView(R.id.tv_previous_period_all_days)
  public TextView tvPreviousPeriodAllDays;

  public LocalDate startDate;
  public LocalDate endDate;
  /**
   * The previous range has the same number of days and ends the day before startDate.
   */
  public LocalDate previousStartDate;
  public LocalDate previousEndDate;

  public AverageDurationPopUp(Activity parentActivity, FragmentComponent fragmentComponent,
      LocalDate startDate, LocalDate endDate) {
    this.fragmentComponent = fragmentComponent;
    this.startDate = startDate;
    this.endDate = endDate;
    // For day 8 to day 14, diff is 6, so the previous range runs from day 1 to day 7; for a single
    // day, diff is 0 and the previous range is just the day before.
    int diff = Days.daysBetween(startDate, endDate).getDays();
    previousStartDate = startDate.minusDays(diff + 1);
    // This recomputes the same day count as diff, so both ends shift back by the same amount.
    previousEndDate = endDate.minusDays(Days.daysBetween(this.startDate, this.endDate).getDays() + 1);

    inflateLayout(parentActivity, R.layout.popup_average_daily_duration);

    viewModel = fragmentComponent.getViewModel(DurationViewModel.class);

    // Both progress chips are reset and both progress containers hidden here, before either branch
    // below decides which sections show.
    pcvAvgProgress.reset();
    pcvProgressAllDays.reset();
    vgProgressContainer.setVisibility(View.GONE);
    vgProgressContainerAllDays.setVisibility(View.GONE);
    pcvProgressAllDays.reset();

    // Both sections label the same previous range, since the comparison and all-days requests
    // below use the same previous dates.
    tvPreviousPeriod.setText(DateRangeFormatter.format(previousStartDate, previousEndDate));
    tvPreviousPeriodAllDays.setText(DateRangeFormatter.format(previousStartDate, previousEndDate));

    // the range spans more than one day
    if (Days.daysBetween(startDate, endDate).getDays() > 0) {
      // Any end day after the start counts, so day 8 to day 9 already shows the all-days
      // section.
      tvAvgDurationTitle.setText(R.string.includes_days_with_records);
      vgAvgAllDaysContainer.setVisibility(View.VISIBLE);
      vDelimiter.setVisibility(View.VISIBLE);
      tvWindowHeader.setVisibility(View.VISIBLE);
    } else {
      tvAvgDurationTitle.setText(R.string.tracked_duration);
      vgAvgAllDaysContainer.setVisibility(View.GONE);
      vDelimiter.setVisibility(View.GONE);
      tvWindowHeader.setVisibility(View.GONE);
      vgProgressContainerAllDays.setVisibility(View.GONE);
    }

    // Every observer below uses the parent fragment's view lifecycle as owner, so they go away
    // with the fragment's views rather than with this pop-up.
    LifecycleOwner owner = fragmentComponent.getParentFragment().getViewLifecycleOwner();

    // Total duration is requested on every construction, while the range, comparison and all-days
    // sources below are reused from the view model when their stored dates match.
    viewModel.getTotalDuration(startDate, endDate).observe(owner, new TotalDurationObserver(this));

    // the view model's cached data is reloaded only when its dates change
    if (viewModel.rangeData == null || !startDate.equals(viewModel.rangeStartDate)
        || !endDate.equals(viewModel.rangeEndDate)) {
      // The dates are stored together with the new source, so a later construction with the same
      // dates and this view model reuses the source instead of fetching.
      viewModel.rangeStartDate = startDate;
      viewModel.rangeEndDate = endDate;
      viewModel.rangeData = viewModel.repository.getRangeData(startDate, endDate, true);
    }
    viewModel.rangeData.observe(owner, new RangeObserver(this));

    // This cache is keyed on all four dates; the previous dates follow from start and end, so they
    // change together with them.
    if (viewModel.comparisonData == null || !startDate.equals(viewModel.comparisonStartDate)
        || !endDate.equals(viewModel.comparisonEndDate)
        || !previousStartDate.equals(viewModel.comparisonPreviousStartDate)
        || !previousEndDate.equals(viewModel.comparisonPreviousEndDate)) {
      viewModel.comparisonStartDate = startDate;
      viewModel.comparisonEndDate = endDate;
      viewModel.comparisonPreviousStartDate = previousStartDate;
      viewModel.comparisonPreviousEndDate = previousEndDate;
      // This request differs from the all-days request below only in its final flag, false here
      // and true there.
      viewModel.comparisonData = viewModel.repository
          .getComparisonData(startDate, endDate, previousStartDate, previousEndDate, false);
    }
    viewModel.comparisonData.observe(owner, new ComparisonObserver(this));

    // Same test as the layout branch above: for a single-day range the all-days source is neither
    // fetched nor observed, and its cached dates are left as they were.
    if (Days.daysBetween(startDate, endDate).getDays() > 0) {
      if (viewModel.allDaysData == null || !startDate.equals(viewModel.allDaysStartDate)
          || !endDate.equals(viewModel.allDaysEndDate)
          || !previousStartDate.equals(viewModel.allDaysPreviousStartDate)
          || !previousEndDate.equals(viewModel.allDaysPreviousEndDate)) {
        viewModel.allDaysStartDate = startDate;
        viewModel.allDaysEndDate = endDate;
        viewModel.allDaysPreviousStartDate = previousStartDate;
        viewModel.allDaysPreviousEndDate = previousEndDate;
        viewModel.allDaysData = viewModel.repository
            .getComparisonData(startDate, endDate, previousStartDate, previousEndDate, true);
      }
      viewModel.allDaysData.observe(owner, new AllDaysObserver(this));
    }

    vgPopupContent.setOnClickListener(new PopUpClickListener(this));
  }
}

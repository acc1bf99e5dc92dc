/*
 * A report card that draws one day's records as bars on a DailyCalendarView. setDate stores the
 * day before calling initialize, and bindViews inflates the layout and wraps the chart and root in
 * a ProjectsReportBinding. onCreate styles the chart, then reuses or rebuilds the view model's
 * records LiveData for that day and observes it. Each emitted list replaces the chart's items and
 * redraws it, and the card fades in on the first list.
 */
package com.torvania.app.components.views.reports;

import query.RecordsForDateCallable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.torvania.app.R;
import com.torvania.app.viewmodel.reports.ReportSummaryViewModel;
import com.torvania.framework.navigation.fragment.FragmentNavComponent;
import com.torvania.framework.navigation.fragment.NavFragment;

import app.data.ViewFinder;

import org.joda.time.LocalDate;

import reports.ProjectsReportBinding;

import java.util.ArrayList;
import java.util.List;

public class DailyCalendarComponent extends FragmentNavComponent
{
	public static final int DEFAULT_VALUE = 0;

	public ReportSummaryViewModel viewModel;

	public LocalDate date;

	public ProjectsReportBinding binding;

	public DailyCalendarComponent(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
	}

	public final void setDate(NavFragment fragment, LocalDate date)
	{
		int id = getId();
		this.date = date;
		super.initialize(fragment, id);
	}

	@Override public final void bindViews(Context context)
	{
		View view = LayoutInflater.from(context).inflate(R.layout.component_daily_calendar, this, false);
		addView(view);
		int id = R.id.chart_daily_calendar;
		DailyCalendarView chart = (DailyCalendarView) ViewFinder.findChildViewById(id, view);
		if (chart != null)
		{
			LinearLayout layout = (LinearLayout) view;
			id = R.id.tv_daily_calendar_entries_title;
			// The entries title is only checked for presence and is not kept in the binding.
			if ((TextView) ViewFinder.findChildViewById(id, view) != null)
			{
				binding = new ProjectsReportBinding(chart, layout, 3);
				return;
			}
		}
		// id names the chart when it is missing and the entries title otherwise.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override public final void onCreate(LifecycleOwner owner)
	{
		viewModel = getViewModel(ReportSummaryViewModel.class);
		((LinearLayout) binding.secondaryView).setAlpha(0);

		((DailyCalendarView) binding.primaryView).setBarBackgroundColor(getContext().getColor(R.color.daily_calendar_bg));
		((DailyCalendarView) binding.primaryView).setBorderColor(getContext().getColor(R.color.daily_calendar_border));
		((DailyCalendarView) binding.primaryView).setLabelColor(getContext().getColor(R.color.main_text2));

		// The date check compares references, so an equal LocalDate held in a different object
		// also rebuilds the query.
		ReportSummaryViewModel summaryViewModel = viewModel;
		LocalDate selectedDate = date;
		// Recreate the records query only when none exists yet or another date is shown
		if (summaryViewModel.recordsLiveData == null || selectedDate != summaryViewModel.selectedDate)
		{
			summaryViewModel.selectedDate = selectedDate;
			// Built through the database invalidation tracker over the Record and Project tables,
			// the LiveData runs the query again when either table changes. Keeping it in the view
			// model lets a later onCreate for the same date object reuse it.
			summaryViewModel.recordsLiveData = summaryViewModel.reportRepository.recordDao.database.getInvalidationTracker()
				.createLiveData(new String[]{"Record", "Project"}, false, new RecordsForDateCallable(selectedDate, 11));
		}
		// This observes with the owner passed in, so the observer goes away with this component.
		summaryViewModel.recordsLiveData.observe(owner, value -> showRecords((List) value));
	}

	private void showRecords(List newItems)
	{
		// A null list becomes empty, so the chart redraws with only its background and axis.
		if (newItems == null)
		{
			newItems = new ArrayList<>();
		}
		DailyCalendarView dailyCalendarView = (DailyCalendarView) binding.primaryView;
		// today is set together with the items because the view clips each bar to that day.
		dailyCalendarView.today = date;
		dailyCalendarView.items = newItems;
		dailyCalendarView.invalidate();
		// Only the first list fades the card in over 1000 ms; later lists just redraw the chart.
		if (((LinearLayout) binding.secondaryView).getAlpha() == 0.0f)
		{
			ViewFinder.fadeIn(1000L, (LinearLayout) binding.secondaryView).start();
		}
	}
}

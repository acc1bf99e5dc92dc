/*
 * A report card that shows the tracked duration for a date range, labelled as a daily average when
 * the range spans more than one day, and opens a summary popup when tapped. setDateRange stores
 * the range and calls initialize. bindViews inflates the layout into binding, and onCreate
 * subscribes to the view model's duration for the stored range. Each emitted duration sets the
 * chronometer's base, and the card fades in on the first value.
 */
package com.torvania.app.components.views.reports;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.e0_2;
import androidx.lifecycle.LifecycleOwner;

import com.torvania.app.R;
import com.torvania.app.components.views.LabeledChronometerView;
import com.torvania.app.viewmodel.reports.TrackedDurationViewModel;
import com.torvania.framework.navigation.fragment.FragmentNavComponent;
import com.torvania.framework.navigation.fragment.NavFragment;

import app.data.ViewFinder;

import app.ui.navigation.DebouncedClickListener;

import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.LocalDate;


import app.reports.ReportSummaryPopup;

public class AverageDurationComponent extends FragmentNavComponent implements DebouncedClickListener
{
	public static final int DEFAULT_VALUE = 0;

	public LocalDate startDate;
	public LocalDate endDate;

	public ReportSummaryPopup presenter;

	public e0_2 binding;

	public AverageDurationComponent(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
		if (null != attributeSet)
		{
			TypedArray array = getContext().obtainStyledAttributes(attributeSet, R.styleable.AverageDurationComponent, DEFAULT_VALUE, DEFAULT_VALUE);
			// getString returns null when the attribute is not set in the layout.
			String durationText = array.getString(0);
			((TextView) binding.c).setText(durationText);
			array.recycle();
		}
	}

	public final void setDateRange(NavFragment fragment, LocalDate start, LocalDate end)
	{
		int id = getId();
		startDate = start;
		endDate = end;
		super.initialize(fragment, id);
	}

	@Override public final void bindViews(Context context)
	{
		// The view is inflated unattached and then added, so the inflated root is the
		// RelativeLayout passed into the binding.
		View view = LayoutInflater.from(context).inflate(R.layout.component_average_duration, this, false);
		addView(view);
		int id = R.id.chr_daily_duration;
		LabeledChronometerView dailyDuration = (LabeledChronometerView) ViewFinder.findChildViewById(id, view);
		if (dailyDuration != null)
		{
			id = R.id.tv_tracked_duration;
			TextView trackedDuration = (TextView) ViewFinder.findChildViewById(id, view);
			if (trackedDuration != null)
			{
				binding = new e0_2(dailyDuration, (RelativeLayout) view, trackedDuration);
				return;
			}
		}
		// id holds the last lookup tried, so the exception names the chronometer when it is
		// missing and the tracked-duration label otherwise.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override public final void onSingleClick(View view)
	{
		presenter.show(view);
	}

	@Override public final void onCreate(LifecycleOwner owner)
	{
		TrackedDurationViewModel trackedDurationViewModel = getViewModel(TrackedDurationViewModel.class);
		// The observer is tied to owner, so updates stop when that lifecycle ends.
		trackedDurationViewModel.duration(startDate, endDate).observe(owner, value -> showDuration((Duration) value));
		setOnClickListener(this);
		((RelativeLayout) binding.b).setAlpha(0);

		// Only a single day shows the plain tracked duration; any later end day, such as two
		// consecutive days, shows the daily average.
		if (Days.daysBetween(startDate, endDate).getDays() > 0)
		{
			((TextView) binding.c).setText(R.string.average_daily_tracked_duration);
		}
		else
		{
			((TextView) binding.c).setText(R.string.tracked_duration);
		}

		// presenter is assigned only here, so onSingleClick depends on onCreate having run before
		// any tap.
		presenter = new ReportSummaryPopup(getParentFragment().getActivity(), this, startDate, endDate);
	}

	/**
	 * A null average leaves the chronometer and container as they were. Fading in only from alpha
	 * exactly 0 means the first result animates over 1000 ms and later updates just change the value.
	 */
	private void showDuration(Duration averageDuration)
	{
		if (averageDuration != null)
		{
			((LabeledChronometerView) binding.a).setBase(SystemClock.elapsedRealtime() - averageDuration.getMillis());
			if (((RelativeLayout) binding.b).getAlpha() == 0.0f)
			{
				ViewFinder.fadeIn(1000L, (RelativeLayout) binding.b).start();
			}
		}
	}
}

/*
 * Exposes the repository's observeRecords result for a date range as LiveData, caching one query
 * and rebuilding it only when duration is called with a different start or end. The repository
 * arrives by field injection after the constructor returns.
 */
package com.torvania.app.viewmodel.reports;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import app.report.RecordRepository;

@HiltViewModel
public class TrackedDurationViewModel extends AndroidViewModel {

    @Inject public RecordRepository repository;

    public LiveData durationLiveData;
	public MediatorLiveData progress;
	public MediatorLiveData dailyProgress;
	public LiveData durationDetailed;

	public LocalDate durationDetailedStart;
	public LocalDate durationDetailedEnd;
	public LocalDate progressStart;
	public LocalDate progressEnd;
	public LocalDate previousStart;
	public LocalDate previousEnd;
	public LocalDate dailyProgressStart;
	public LocalDate dailyProgressEnd;
	public LocalDate dailyPreviousStart;
	public LocalDate dailyPreviousEnd;
	public LocalDate rangeStart;
	public LocalDate rangeEnd;

	@Inject
    public TrackedDurationViewModel(Application application) {
        super(application);
    }

    public LiveData duration(LocalDate start, LocalDate end) {
        // After the first call, start and end must be non-null because equals is called on them;
        // the first call skips that check since the null LiveData short-circuits it.
        if (durationLiveData == null
            || !start.equals(rangeStart)
            || !end.equals(rangeEnd)) {
            rangeStart = start;
            rangeEnd = end;
            durationLiveData = repository.observeRecords(start, end, false);
        }
        return durationLiveData;
    }
}

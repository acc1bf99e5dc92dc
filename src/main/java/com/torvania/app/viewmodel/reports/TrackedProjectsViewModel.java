/*
 * Exposes the repository's project summaries for a date range as LiveData, reusing the cached
 * query until projects gets a different start or end.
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
public class TrackedProjectsViewModel extends AndroidViewModel {

    /**
     * Set by field injection after construction, so it is null inside the constructor.
     */
    @Inject public RecordRepository repository;

	public MediatorLiveData progress;
	public LocalDate previousEnd;
	public LocalDate previousStart;
	public LocalDate rangeStart, rangeEnd;
	public LiveData projectsLiveData;

    public LocalDate progressStart;
    public LocalDate progressEnd;

    @Inject
    public TrackedProjectsViewModel(Application application) {
        super(application);
    }

    public LiveData projects(LocalDate start, LocalDate end) {
        // A change in either bound rebuilds the query; after the first call a null start or end
        // throws NullPointerException, as equals is called on them.
        if (projectsLiveData == null
            || !end.equals(rangeEnd)
            || !start.equals(rangeStart)) {
            rangeStart = start;
            rangeEnd = end;
            projectsLiveData = repository.observeSummaries(start, end);
        }
        return projectsLiveData;
    }
}

/*
 * Exposes range totals from a Room query as LiveData, reusing the cached query until totals gets a
 * different start or end.
 */
package com.torvania.app.viewmodel.reports;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.dao.ReportQuery;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import app.report.RecordRepository;

@HiltViewModel
public class TrackedRangeViewModel extends AndroidViewModel {

    /**
     * Set by field injection after construction, so it is null inside the constructor.
     */
    @Inject public RecordRepository repository;

    public LiveData totalsLiveData;
    public LocalDate rangeStart;
    public LocalDate rangeEnd;

    @Inject
    public TrackedRangeViewModel(Application application) {
        super(application);
    }

    public LiveData totals(LocalDate start, LocalDate end) {
        // After the first call a null bound throws NullPointerException from equals; the first
        // call is guarded by the null LiveData check.
        if (totalsLiveData == null
            || !end.equals(rangeEnd)
            || !start.equals(rangeStart)) {
            // Bounds are saved here so the next call compares against them.
            rangeStart = start;
            rangeEnd = end;
            // Re-queried whenever the Record or Project tables change
            totalsLiveData = repository.summaryDao.database.getInvalidationTracker()
                .createLiveData(new String[]{"Record", "Project"}, false, new ReportQuery(3, start, end));
        }
        return totalsLiveData;
    }
}

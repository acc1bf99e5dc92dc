/*
 * Serves report data for one of three periods over a date range and keeps one cached LiveData per
 * period. daily, weekly and monthly share startDate and endDate, and each rebuild writes its
 * period name to local storage, which currentPeriod reads back. A call therefore rebuilds if its
 * LiveData is unset, if the range differs from the last rebuild by any period, or if another
 * period was requested since. resolvePeriod lets callers pick a period the range supports before
 * calling one of them.
 */
package com.torvania.app.viewmodel.reports;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.torvania.framework.localstorage.LocalStorage;

import app.data.dao.ReportQuery;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.data.ViewFinder;

import java.util.TreeSet;

import javax.inject.Inject;

import app.model.DisplayHelpers;

import org.joda.time.LocalDate;

import app.report.Period2;
import app.report.RecordRepository;

import app.storage.PreferenceKeys;


@HiltViewModel
public class ReportPeriodViewModel extends AndroidViewModel {

    public final RecordRepository reportRepository;
    public final LocalStorage localStorage;
    public LiveData dailyLiveData;
    public LiveData weeklyLiveData;
    public LiveData monthlyLiveData;

    /**
     * Range of the most recent rebuild by any period method; null until then, which is harmless
     * because each method tests its LiveData for null first.
     */
    public LocalDate startDate, endDate;

    @Inject
    public ReportPeriodViewModel(Application application,
                                  RecordRepository reportRepository,
                                  LocalStorage localStorage) {
        super(application);
        this.reportRepository = reportRepository;
        this.localStorage = localStorage;
    }

    /**
     * The stored string must be a Period2 constant name, or valueOf throws; daily, weekly and
     * monthly store name() values.
     */
    public Period2 currentPeriod() {
        return Period2.valueOf(localStorage.get(PreferenceKeys.projectsCalendarLastTimeFrequency));
    }

    // Keeps the last used period if it is available for the range, else the first available one
    public Period2 resolvePeriod(LocalDate start, LocalDate end) {
        TreeSet available = ViewFinder.availablePeriods(start, end);
        Period2 selected = currentPeriod();
        // If no period is available for the range, TreeSet.first throws NoSuchElementException;
        // otherwise the fallback is the lowest element in the set's ordering.
        return available.contains(selected) ? selected : (Period2) available.first();
    }

    public LiveData daily(LocalDate start, LocalDate end) {
        if (dailyLiveData == null
            || !startDate.equals(start)
            || !endDate.equals(end)
            || currentPeriod() != Period2.DAILY) {
            startDate = start;
            endDate = end;
            // Storing the name makes currentPeriod report DAILY, so a repeat call with the same
            // range reuses the cached LiveData.
            localStorage.set(PreferenceKeys.projectsCalendarLastTimeFrequency, Period2.DAILY.name());
            // Room's invalidation tracker re-runs the query whenever Record or Project changes;
            // false means the query runs outside a transaction.
            dailyLiveData = reportRepository.database.database.getInvalidationTracker()
                .createLiveData(new String[]{"Record", "Project"}, false, new ReportQuery(2, start, end));
        }
        return dailyLiveData;
    }

    public LiveData weekly(int firstDayOfData, LocalDate start, LocalDate end) {
        if (weeklyLiveData == null
            || !startDate.equals(start)
            || !endDate.equals(end)
            || currentPeriod() != Period2.WEEKLY) {
            startDate = start;
            endDate = end;
            localStorage.set(PreferenceKeys.projectsCalendarLastTimeFrequency, Period2.WEEKLY.name());
            // Start is moved back and end forward twice, first by firstDayOfData, then by the
            // stored first day of week; startDate and endDate keep the caller's unmoved dates for
            // the cache check.
            LocalDate roundedStart = DisplayHelpers.moveToPreviousWeekday(startDate, firstDayOfData);
            LocalDate roundedEnd = DisplayHelpers.moveToNextWeekday(endDate, firstDayOfData);
            RecordRepository repository = reportRepository;
            int firstDayOfWeek = DisplayHelpers.parseDayOfWeek(repository.storage.get(PreferenceKeys.firstDayOfWeek));
            LocalDate weekStart = DisplayHelpers.moveToPreviousWeekday(roundedStart, firstDayOfWeek);
            LocalDate weekEnd = DisplayHelpers.moveToNextWeekday(roundedEnd, firstDayOfWeek);
            // The query takes the SQLite weekday of the day before the week's first day (Monday, 1, gives
            // 0, Sunday), as DayOfWeek's ordinal does: every day then moves to its week's last day.
            weeklyLiveData = repository.database.observeRecords(firstDayOfWeek - 1, null, weekStart, weekEnd);
        }
        return weeklyLiveData;
    }

    public LiveData monthly(LocalDate start, LocalDate end) {
        if (monthlyLiveData == null
            || !startDate.equals(start)
            || !endDate.equals(end)
            || (currentPeriod() != Period2.MONTHLY)) {
            startDate = start;
            endDate = end;
            localStorage.set(PreferenceKeys.projectsCalendarLastTimeFrequency, Period2.MONTHLY.name());
            // Widens the range to whole months: a start on day 10 becomes day 1 of its month, and
            // an end on day 5 of a 30-day month becomes day 30.
            LocalDate startMonth = startDate.withDayOfMonth(1);
            LocalDate endMonth = endDate.dayOfMonth().withMaximumValue();
            monthlyLiveData = reportRepository.database.database.getInvalidationTracker()
                .createLiveData(new String[]{"Record", "Project"}, false, new ReportQuery(1, startMonth, endMonth));
        }
        return monthlyLiveData;
    }

}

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

import report.Period;
import app.report.RecordRepository;

import app.storage.PreferenceKeys;

import util.AnchorType;

@HiltViewModel
public class ReportPeriodViewModel extends AndroidViewModel {

    public final RecordRepository reportRepository;
    public final LocalStorage localStorage;
    public LiveData dailyLiveData;
    public LiveData weeklyLiveData;
    public LiveData monthlyLiveData;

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
     * The stored string must be a Period constant name, or valueOf throws; daily, weekly and
     * monthly store name() values.
     */
    public Period currentPeriod() {
        return Period.valueOf(localStorage.get(PreferenceKeys.projectsCalendarLastTimeFrequency));
    }

    // Keeps the last used period if it is available for the range, else the first available one
    public Period resolvePeriod(LocalDate start, LocalDate end) {
        // The first element is the smallest in the set's order; an empty set makes first() throw
        // NoSuchElementException.
        TreeSet available = ViewFinder.availablePeriods(start, end);
        Period selected = currentPeriod();
        return available.contains(selected) ? selected : (Period) available.first();
    }

    public LiveData daily(LocalDate start, LocalDate end) {
        // Also rebuilds when the stored period is not DAILY, so switching away and back queries
        // again. startDate and endDate are shared by all three periods.
        if (dailyLiveData == null
            || !startDate.equals(start)
            || !endDate.equals(end)
            || currentPeriod() != Period.DAILY) {
            startDate = start;
            endDate = end;
            // Saving the period here means a later call to weekly or monthly sees a change and
            // rebuilds.
            localStorage.set(PreferenceKeys.projectsCalendarLastTimeFrequency, Period.DAILY.name());
            dailyLiveData = reportRepository.reportDao.database.getInvalidationTracker()
                .createLiveData(new String[]{"Record", "Project"}, false, new ReportQuery(2, start, end));
        }
        return dailyLiveData;
    }

    public LiveData weekly(int firstDayOfData, LocalDate start, LocalDate end) {
        if (weeklyLiveData == null
            || !startDate.equals(start)
            || !endDate.equals(end)
            || currentPeriod() != Period.WEEKLY) {
            startDate = start;
            endDate = end;
            localStorage.set(PreferenceKeys.projectsCalendarLastTimeFrequency, Period.WEEKLY.name());
            // Adjusted twice, first against firstDayOfData and then against the configured first
            // day of week; only the second result is queried. startDate and endDate keep the
            // values the caller passed.
            LocalDate roundedStart = DisplayHelpers.moveToPreviousWeekday(startDate, firstDayOfData);
            LocalDate roundedEnd = DisplayHelpers.moveToNextWeekday(endDate, firstDayOfData);
            RecordRepository repository = reportRepository;
            // Read from the repository's storage, which is not necessarily the same object as
            // localStorage.
            int firstDayOfWeek = DisplayHelpers.parseDayOfWeek(repository.localStorage.get(PreferenceKeys.firstDayOfWeek));
            LocalDate weekStart = DisplayHelpers.moveToPreviousWeekday(roundedStart, firstDayOfWeek);
            LocalDate weekEnd = DisplayHelpers.moveToNextWeekday(roundedEnd, firstDayOfWeek);
            weeklyLiveData = repository.reportDao.observeWeekly(AnchorType.fromDayOfWeek(firstDayOfWeek), null, weekStart, weekEnd);
        }
        return weeklyLiveData;
    }

    public LiveData monthly(LocalDate start, LocalDate end) {
        if (monthlyLiveData == null
            || !startDate.equals(start)
            || !endDate.equals(end)
            || (currentPeriod() != Period.MONTHLY)) {
            startDate = start;
            endDate = end;
            localStorage.set(PreferenceKeys.projectsCalendarLastTimeFrequency, Period.MONTHLY.name());
            // Widened to whole months: a range from the 10th of one month to the 5th of the next
            // queries from the 1st of the first month to the last day of the second.
            LocalDate startMonth = startDate.withDayOfMonth(1);
            LocalDate endMonth = endDate.dayOfMonth().withMaximumValue();
            monthlyLiveData = reportRepository.reportDao.database.getInvalidationTracker()
                .createLiveData(new String[]{"Record", "Project"}, false, new ReportQuery(1, startMonth, endMonth));
        }
        return monthlyLiveData;
    }

}

/*
 * Supplies report data as LiveData built from Room's invalidation tracker, so each query re-runs
 * whenever the Record table changes. It also derives percentage changes between two such streams.
 */
package app.report;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.torvania.framework.interfaces.Function;
import com.torvania.framework.localstorage.LocalStorage;

import app.data.dao.ProjectDao;
import app.data.dao.RecordDao;
import app.data.dao.RecordDaoHolder;
import app.data.dao.ReportQuery;
import app.data.dao.TotalDurationQuery;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public final class RecordRepository {
    public final RecordDao database;
    public final ProjectDao summaryDao;
    public final RecordDaoHolder recordDao;
    public final LocalStorage storage;

    public RecordRepository(RecordDao recordDao, ProjectDao projectDao, RecordDaoHolder recordDaoHolder,
        LocalStorage localStorage) {
        this.database = recordDao;
        this.summaryDao = projectDao;
        this.recordDao = recordDaoHolder;
        this.storage = localStorage;
    }

    /**
     * Both sources share one observer, so a change in either one recomputes the result from the
     * latest values of both.
     */
    public static MediatorLiveData percentChange(LiveData current, LiveData baseline, Function converter) {
        MediatorLiveData result = new MediatorLiveData();
        PercentChangeObserver percentChangeObserver = new PercentChangeObserver(current, baseline, converter, result);
        result.addSource(current, percentChangeObserver);
        result.addSource(baseline, percentChangeObserver);
        return result;
    }

    public final LiveData observeRecords(LocalDate startDate, LocalDate endDate, boolean perDay) {
        RecordDao recordDao = this.database;
        if (perDay) {
            // The day count includes both ends: a start and end six days apart give 7.
            int days = Days.daysBetween(startDate, endDate).getDays() + 1;
            // The false argument runs the query outside a transaction; observeRecords reaches the
            // database through RecordDao, while the other queries use RecordDaoHolder.
            return recordDao.database.getInvalidationTracker().createLiveData(new String[]{"Record"}, false,
                new TotalDurationQuery(days, startDate, endDate));
        }
        // Without perDay, the range goes to ReportQuery with 0 as its first argument; summaries
        // use 5 and durations use 4.
        return recordDao.database.getInvalidationTracker().createLiveData(new String[]{"Record"}, false,
            new ReportQuery(0, startDate, endDate));
    }

    public final LiveData observeSummaries(LocalDate startDate, LocalDate endDate) {
        return this.recordDao.database.getInvalidationTracker().createLiveData(new String[]{"Record"}, false,
            new ReportQuery(5, startDate, endDate));
    }


    public final LiveData observeDurations(LocalDate startDate, LocalDate endDate) {
        return this.recordDao.database.getInvalidationTracker().createLiveData(new String[]{"Record"}, false,
            new ReportQuery(4, startDate, endDate));
    }

}

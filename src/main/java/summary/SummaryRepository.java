/*
 * Builds a TimerScheme from the timers screens' fields and hands it to TimerSchemeInsertTask on
 * the database's query executor, so createTimer and deleteTimer return before the write happens.
 * Both public methods go through the private write helper and differ in how much of the scheme
 * they fill and which action number they pass.
 */
package summary;

import androidx.room.util.DBUtil;

import com.torvania.app.domain.entity.TimerScheme;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import javax.inject.Inject;

import app.data.dao.TimerSchemeDatabase;
import app.data.dao.TimerSchemeInsertTask;

/**
 * The timer schemes the timers screens list, create and delete. Writes run on the database's
 * query executor.
 */
public class SummaryRepository {
    /**
     * Its database field supplies both the executor the write is queued on and the database the
     * blocking write runs against.
     */
    public final TimerSchemeDatabase timerDao;

    @Inject
    public SummaryRepository(TimerSchemeDatabase timerDao) {
        this.timerDao = timerDao;
    }

    /**
     * Saves a new scheme, or with a timerId, writes over the stored one.
     */
    public void createTimer(Long timerId, String name, long activityDuration, long shortBreak, long longBreak,
                            int rounds, boolean autoStartActivities, boolean autoStartBreaks) {
        TimerScheme scheme = new TimerScheme();
        scheme.setId(timerId);
        scheme.setName(name);
        scheme.setActivityDuration(Duration.millis(activityDuration));
        scheme.setShortBreakDuration(Duration.millis(shortBreak));
        scheme.setLongBreakDuration(Duration.millis(longBreak));
        scheme.setTotalRounds(rounds);
        scheme.setAutoStartActivities(autoStartActivities);
        scheme.setAutoStartBreaks(autoStartBreaks);
        DateTime now = DateTime.now();
        scheme.setDateCreated(now);
        scheme.setLastUpdated(now);
        // A null timerId picks action 1 and any other picks 2. Both stamps are set to now in
        // either case, so writing over a stored scheme also resets its dateCreated.
        write(scheme, timerId == null ? 1 : 2);
    }

    public void deleteTimer(Long timerId) {
        TimerScheme scheme = new TimerScheme();
        scheme.setId(timerId);
        // Only the id is set on the scheme handed to action 0.
        write(scheme, 0);
    }

    private void write(TimerScheme scheme, int action) {
        // The executor makes the write asynchronous, and performBlocking then runs it on that
        // executor's thread. Nothing is returned, so the caller learns neither when the write ends
        // nor whether it failed.
        timerDao.database.getQueryExecutor().execute(() -> DBUtil.performBlocking(timerDao.database,
                false, true, new TimerSchemeInsertTask(timerDao, new TimerScheme[]{scheme}, action)));
    }
}

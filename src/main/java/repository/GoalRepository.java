package repository;

import androidx.room.util.DBUtil;

import com.torvania.app.domain.entity.Goal;
import com.torvania.app.domain.model.DayOfWeek;
import com.torvania.framework.localstorage.LocalStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import javax.inject.Inject;

import app.data.dao.GoalDao;
import app.data.dao.GoalInsertTask;
import app.data.dao.GoalStatsDao;
import app.storage.PreferenceKeys;

/**
 * Writes goals through the goal DAOs off the main thread.
 */
public class GoalRepository {

    public final GoalDao goalDao;
    public final GoalStatsDao goalStatsDao;

    @Inject
    public GoalRepository(GoalDao goalDao, GoalStatsDao goalStatsDao) {
        this.goalDao = goalDao;
        this.goalStatsDao = goalStatsDao;
    }

    /**
     * Inserts a new goal (no id yet) or updates a stored one, on the database's query executor; a
     * new goal gets its id set once the row is written.
     */
    public void saveGoal(Goal goal) {
        DateTime now = DateTime.now();
        boolean isNew = goal.getId() == null;
        if (isNew) {
            goal.setDateCreated(now);
        }
        goal.setLastUpdated(now);
        goalStatsDao.database.getQueryExecutor().execute(() -> {
            Object ids = DBUtil.performBlocking(goalStatsDao.database, false, true,
                    new GoalInsertTask(goalStatsDao, new Goal[]{goal}, isNew ? 0 : 2));
            if (isNew) {
                goal.setId((Long) ((List) ids).get(0));
            }
        });
    }

    @Inject
    public LocalStorage localStorage;

    /**
     * The week start the user picked in the settings.
     */
    public DayOfWeek getFirstDayOfWeek() {
        return DayOfWeek.valueOf(localStorage.get(PreferenceKeys.firstDayOfWeek));
    }

    /**
     * The goal's periods, newest first, as the goal statistics query groups them.
     */
    public ArrayList loadHistory(Long goalId) {
        return new ArrayList(goalStatsDao.queryGoalStats(goalId, getFirstDayOfWeek().ordinal(),
                Collections.emptyList(), Integer.MAX_VALUE));
    }
}

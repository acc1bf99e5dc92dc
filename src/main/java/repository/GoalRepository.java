package repository;

import android.content.Context;

import androidx.room.util.DBUtil;

import com.torvania.app.domain.entity.Goal;
import com.torvania.app.domain.model.DayOfWeek;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import javax.inject.Inject;

import app.data.dao.GoalDao;
import app.data.dao.GoalInsertTask;
import app.data.dao.GoalStatsDao;
import app.model.DisplayHelpers;
import app.storage.PreferenceKeys;
import com.torvania.framework.localstorage.LocalStorage;

/**
 * Writes goals through the goal DAOs off the main thread.
 */
public class GoalRepository {

    public final GoalDao goalDao;
    public final GoalStatsDao goalStatsDao;
    public final Context context;
    public final LocalStorage localStorage;

    @Inject
    public GoalRepository(GoalDao goalDao, GoalStatsDao goalStatsDao, Context context, LocalStorage localStorage) {
        this.goalDao = goalDao;
        this.goalStatsDao = goalStatsDao;
        this.context = context;
        this.localStorage = localStorage;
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

    /**
     * The first day of the week the user chose, as a Joda day number; goal periods of a week
     * start on it.
     */
    public int getAnchorValue() {
        return DisplayHelpers.parseDayOfWeek(localStorage.get(PreferenceKeys.firstDayOfWeek));
    }

    /**
     * Every period of the goal, newest first, with no record left out (an empty list: NOT IN
     * (NULL) would leave every record out), its weeks grouped as the goal list groups them.
     */
    public ArrayList loadHistory(Long goalId) {
        return new ArrayList(goalStatsDao.queryGoalStats(goalId, getFirstDayOfWeek().ordinal(), java.util.Collections.emptyList(), -1));
    }

    /**
     * The week start the user picked in the settings.
     */
    public DayOfWeek getFirstDayOfWeek() {
        return DayOfWeek.valueOf(localStorage.get(PreferenceKeys.firstDayOfWeek));
    }

    /**
     * Deletes the goal with this id (the caller runs it off the main thread).
     */
    public void deleteGoal(Long goalId) {
        Goal goal = new Goal();
        goal.setId(goalId);
        DBUtil.performBlocking(goalStatsDao.database, false, true,
                new GoalInsertTask(goalStatsDao, new Goal[]{goal}, 1));
    }
}

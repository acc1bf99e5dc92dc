package repository;

import androidx.room.util.DBUtil;

import com.torvania.app.domain.entity.Goal;

import java.util.List;

import org.joda.time.DateTime;

import javax.inject.Inject;

import app.data.dao.GoalDao;
import app.data.dao.GoalInsertTask;
import app.data.dao.GoalStatsDao;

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
}

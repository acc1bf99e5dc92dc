/*
 * Implements BoostedDatabase for Room by supplying the open delegate, an invalidation tracker over
 * seven tables, table clearing, empty auto-migration and converter metadata, and the DAO
 * accessors. Each DAO is built lazily on first request with double-checked locking, so all callers
 * share one instance per database object. Every DAO receives this database in its constructor, and
 * the tracker and clearAllTables list the same table names.
 */
package com.torvania.app.domain;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import db.BoostedDatabaseOpenDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.dao.GoalDao;
import app.data.dao.GoalStatsDao;
import app.data.dao.ProjectDao;
import app.data.dao.RecordDao;
import app.data.dao.TaskDao;
import app.data.dao.TaskTemplateDao;
import app.data.dao.TimerDao;
import app.data.dao.TimerSchemeDatabase;

public final class BoostedDatabase_Impl extends BoostedDatabase {
    /**
     * Volatile so that a DAO assigned inside a getter's synchronized block is seen fully built by
     * threads that read it through the unlocked fast path.
     */
    public volatile GoalStatsDao _goalEventDao;
    public volatile ProjectDao _projectDao;
    public volatile RecordDao _recordDao;
    public volatile TimerDao _timerDao;
    public volatile TaskTemplateDao _taskTemplateDao;
    public volatile GoalDao _goalDao;
    public volatile TaskDao _taskDao;
    public volatile TimerSchemeDatabase _timerSchemeDao;

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        // Room asks for this delegate when opening the database, and it is constructed around this
        // instance.
        return new BoostedDatabaseOpenDelegate(this);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps stay empty because no shadow tables or views are declared, so the tracker
        // watches only the tables listed below.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers are notified only for the tables named here, so each name must match an
        // existing table.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Task","Record","Project","TimerScheme","Timer","Goal","TaskTemplate");
    }

    @Override
    public final void clearAllTables() {
        // Empties the same seven tables the tracker watches, so a new table has to be added both
        // here and in the tracker.
        performClear(true, "Task", "Record", "Project", "TimerScheme", "Timer", "Goal", "TaskTemplate");
    }

    @Override
    public final List getAutoMigrations(Map map) {
        // No auto-migrations are defined, so the supplied map is never read and the list is empty.
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Room reads this map to learn which type converters each DAO needs. Every DAO maps to one
        // shared empty immutable list, meaning it needs none.
        HashMap map = new HashMap<>();
        List list = Collections.EMPTY_LIST;
        map.put(GoalStatsDao.class, list);
        map.put(ProjectDao.class, list);
        map.put(RecordDao.class, list);
        map.put(TimerDao.class, list);
        map.put(TaskTemplateDao.class, list);
        map.put(GoalDao.class, list);
        map.put(TaskDao.class, list);
        map.put(TimerSchemeDatabase.class, list);
        return map;
    }

    @Override
    public final TaskDao getTaskDao() {
        // Fast path without locking once the DAO exists.
        if (_taskDao != null) {
            return _taskDao;
        } else {
            // Rechecks under the lock because another thread may have created the DAO between the
            // first check and taking the lock; without the recheck two instances could be made.
            synchronized(this) {
                if(_taskDao == null) {
                    _taskDao = new TaskDao(this);
                }
                return _taskDao;
            }
        }
    }

    @Override
    public final RecordDao getRecordDao() {
        if (_recordDao != null) {
            return _recordDao;
        } else {
            synchronized(this) {
                if(_recordDao == null) {
                    _recordDao = new RecordDao(this);
                }
                return _recordDao;
            }
        }
    }

    @Override
    public final ProjectDao getProjectDao() {
        if (_projectDao != null) {
            return _projectDao;
        } else {
            synchronized(this) {
                if(_projectDao == null) {
                    _projectDao = new ProjectDao(this);
                }
                return _projectDao;
            }
        }
    }

    @Override
    public final TimerDao getTimerDao() {
        if (_timerDao != null) {
            return _timerDao;
        } else {
            synchronized(this) {
                if(_timerDao == null) {
                    _timerDao = new TimerDao(this);
                }
                return _timerDao;
            }
        }
    }

    @Override
    public final GoalStatsDao getGoalEventDao() {
        // Caches a GoalStatsDao in _goalEventDao under the same locking scheme as getTaskDao.
        if (_goalEventDao != null) {
            return _goalEventDao;
        } else {
            synchronized(this) {
                if(_goalEventDao == null) {
                    _goalEventDao = new GoalStatsDao(this);
                }
                return _goalEventDao;
            }
        }
    }

    @Override
    public final TimerSchemeDatabase getTimerSchemeDao() {
        // Builds a TimerSchemeDatabase, but caches and locks it the same way as the other DAOs.
        if (_timerSchemeDao != null) {
            return _timerSchemeDao;
        } else {
            synchronized(this) {
                if(_timerSchemeDao == null) {
                    _timerSchemeDao = new TimerSchemeDatabase(this);
                }
                return _timerSchemeDao;
            }
        }
    }

    @Override
    public final GoalDao getGoalDao() {
        if (_goalDao != null) {
            return _goalDao;
        } else {
            synchronized(this) {
                if(_goalDao == null) {
                    _goalDao = new GoalDao(this);
                }
                return _goalDao;
            }
        }
    }

    @Override
    public final TaskTemplateDao getTaskTemplateDao() {
        if (_taskTemplateDao != null) {
            return _taskTemplateDao;
        } else {
            synchronized(this) {
                if(_taskTemplateDao == null) {
                    _taskTemplateDao = new TaskTemplateDao(this);
                }
                return _taskTemplateDao;
            }
        }
    }
}

/*
 * Declares the Room database contract: each abstract method hands out one DAO, and
 * BoostedDatabase_Impl supplies them. getGoalEventDao returns a GoalStatsDao and getTimerSchemeDao
 * returns a TimerSchemeDatabase, so the accessor names and the type names differ.
 */
package com.torvania.app.domain;

import androidx.room.RoomDatabase;

import app.data.dao.GoalDao;
import app.data.dao.GoalStatsDao;
import app.data.dao.ProjectDao;
import app.data.dao.RecordDao;
import app.data.dao.TaskDao;
import app.data.dao.TaskTemplateDao;
import app.data.dao.TimerDao;
import app.data.dao.TimerSchemeDatabase;

public abstract class BoostedDatabase extends RoomDatabase {

    public abstract TaskDao getTaskDao();

    public abstract RecordDao getRecordDao();

    public abstract ProjectDao getProjectDao();

    public abstract TimerDao getTimerDao();

    public abstract GoalStatsDao getGoalEventDao();

    public abstract TimerSchemeDatabase getTimerSchemeDao();

    public abstract GoalDao getGoalDao();

    public abstract TaskTemplateDao getTaskTemplateDao();

}

/*
 * Runs one upgrade step of a Room database as a fixed series of SQL statements, chosen by the
 * stored variant rather than by the version numbers given to Migration. The constructor hands the
 * version pair to Room's Migration and keeps the variant; migrate then switches on it and calls
 * execSQL on each statement in order. The instances in TypeConverters set the variant equal to the
 * end version for steps up to 8→9. The 9→10 step's variant of 10 lands in the default branch, and
 * the later steps use 0 and 1. Several branches rebuild a table by create, copy, drop and rename,
 * because SQLite's ALTER TABLE cannot change constraints or foreign keys on existing columns.
 */
package app.converters;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

import org.joda.time.DateTime;

import static app.converters.TypeConverters.booleanToInt;
import static app.converters.TypeConverters.dateTimeToMillis;
import static app.converters.TypeConverters.durationToMillis;
import static org.joda.time.Duration.standardMinutes;

/**
 * One instance covers one version step, and instances differ only in their version pair and
 * variant.
 */
public final class SchemaMigration extends Migration {

    // Selects which set of statements migrate() runs
    public final int variant;

    /**
     * Room picks the step by startVersion and endVersion, while the SQL that runs depends only on
     * variant, so the two are tied together only by how instances are constructed.
     */
    public SchemaMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    /**
     * Statements run in the order written, on the database Room passes in; if one throws from
     * execSQL, the rest of that branch is not reached.
     */
    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // Although default is written first, Java still tries every case label before it, so
        // default only runs for values with no case (10 in TypeConverters); every branch ends in
        // break, so none falls into the next.
        switch (variant) {
            default: {
                // Goal is created here with NOT NULL type and state columns and no startDate; if a
                // Goal table already exists, IF NOT EXISTS skips this, and the plain CREATE INDEX
                // statements that follow throw if their indexes exist too.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS Goal " +
                                "(`projectId` INTEGER, `taskId` INTEGER, " +
                                "`name` TEXT, `description` TEXT, " +
                                "`type` TEXT NOT NULL, `state` TEXT NOT NULL, " +
                                "`targetDuration` INTEGER, `targetAmount` INTEGER, `targetType` TEXT, " +
                                "`periodAmount` INTEGER, `periodType` TEXT," +
                                " `dueDate` INTEGER, " +
                                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateCreated` INTEGER NOT NULL, " +
                                "`lastUpdated` INTEGER NOT NULL, " +
                                "FOREIGN KEY(`taskId`) REFERENCES `Task`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL, " +
                                "FOREIGN KEY(`projectId`) REFERENCES `Project`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
                );
                // These index statements lack IF NOT EXISTS and so rely on Goal having no such
                // indexes yet.
                database.execSQL("CREATE INDEX `index_Goal_projectId` ON Goal(projectId)");
                database.execSQL("CREATE INDEX `index_Goal_taskId` ON Goal(taskId)");
                database.execSQL("CREATE INDEX `index_Goal_state` ON Goal(state)");
                // TaskTemplate rows are removed together with their Project through ON DELETE
                // CASCADE.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS TaskTemplate (`projectId` INTEGER NOT NULL, `name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateCreated` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, FOREIGN KEY(`projectId`) REFERENCES `Project`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
                );
                // Task keeps its rows and gains a nullable templateId; SQLite accepts a REFERENCES
                // clause on an added column only because the column's default is NULL, and
                // deleting the template resets it to NULL.
                database.execSQL(
                        "ALTER TABLE Task ADD COLUMN `templateId` INTEGER REFERENCES TaskTemplate(id) ON DELETE SET NULL"
                );
                database.execSQL("CREATE INDEX `index_TaskTemplate_projectId` ON TaskTemplate(projectId)");
                database.execSQL("CREATE INDEX `index_Task_templateId` ON Task(templateId)");
                // Record is rebuilt to carry three foreign keys: taskId and projectId cascade on
                // delete, and timerId is set to NULL.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `RecordTemporary` (`projectId` INTEGER NOT NULL, `taskId` INTEGER, `date` INTEGER NOT NULL, `duration` INTEGER, `tracking` INTEGER NOT NULL, `startDateTime` INTEGER, `timeZoneOffset` INTEGER NOT NULL, `timerId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateCreated` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, FOREIGN KEY(`taskId`) REFERENCES `Task`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`projectId`) REFERENCES `Project`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`timerId`) REFERENCES `Timer`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL)"
                );
                // Both column lists are spelled out, so the differing column order of old and new
                // tables does not matter, and id values are copied unchanged.
                database.execSQL(
                        "INSERT INTO RecordTemporary (`projectId`, `taskId`, `date`, `duration`, `tracking`, `startDateTime`, `timeZoneOffset`, `timerId`, `id`, `dateCreated`, `lastUpdated` ) SELECT `projectId`, `taskId`, `date`, `duration`, `tracking`, `startDateTime`, `timeZoneOffset`, `timerId`, `id`, `dateCreated`, `lastUpdated` FROM Record;"
                );
                // Dropping Record also drops its indexes, which is why each one is recreated after
                // the rename.
                database.execSQL("DROP TABLE Record;");
                database.execSQL("ALTER TABLE RecordTemporary RENAME TO Record;");
                // IF NOT EXISTS lets each index statement run whether or not an index of that name
                // is already present.
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Record_projectId` ON `Record`(`projectId`)"
                );
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Record_taskId` ON `Record`(`taskId`)"
                );
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Record_timerId` ON `Record`(`timerId`)"
                );
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Record_date` ON `Record`(`date`)"
                );
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Record_startDateTime` ON `Record`(`startDateTime`)"
                );
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Record_tracking` ON `Record`(`tracking`)"
                );
                break;
            }
            // Rebuilds Record and Timer to change delete rules: Record's taskId becomes SET NULL,
            // so deleting a task keeps its records with taskId NULL, and Timer's currentTaskId
            // changes from the CASCADE that variant 7 gave it to SET NULL.
            case 9 : {
                // Same columns and column order as the Record table built in the default branch;
                // only the taskId delete rule differs.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `RecordTemporary` (`projectId` INTEGER NOT NULL, `taskId` INTEGER, `date` INTEGER NOT NULL, `duration` INTEGER, `tracking` INTEGER NOT NULL, `startDateTime` INTEGER, `timeZoneOffset` INTEGER NOT NULL, `timerId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateCreated` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, FOREIGN KEY(`taskId`) REFERENCES `Task`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`projectId`) REFERENCES `Project`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`timerId`) REFERENCES `Timer`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL)"
                );
                // The explicit column lists make the copy independent of the order in which
                // columns were added by earlier steps.
                database.execSQL(
                        "INSERT INTO RecordTemporary (`projectId`, `taskId`, `date`, `duration`, `tracking`, `startDateTime`, `timeZoneOffset`, `timerId`, `id`, `dateCreated`, `lastUpdated` ) SELECT `projectId`, `taskId`, `date`, `duration`, `tracking`, `startDateTime`, `timeZoneOffset`, `timerId`, `id`, `dateCreated`, `lastUpdated` FROM Record;"
                );
                // The old table's indexes go with it, so the six index statements below restore
                // them on the renamed table.
                database.execSQL("DROP TABLE Record;");
                database.execSQL("ALTER TABLE RecordTemporary RENAME TO Record;");
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Record_projectId` ON `Record`(`projectId`)"
                );
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Record_taskId` ON `Record`(`taskId`)"
                );
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Record_timerId` ON `Record`(`timerId`)"
                );
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Record_date` ON `Record`(`date`)"
                );
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Record_startDateTime` ON `Record`(`startDateTime`)"
                );
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Record_tracking` ON `Record`(`tracking`)"
                );
                // The new Timer drops the DEFAULT clauses of variant 7 (totalRounds, currentRound
                // and the two auto-start flags), so later inserts must supply those values
                // themselves.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS TimerTemporary (`name` TEXT NOT NULL, `activityDuration` INTEGER NOT NULL, `shortBreakDuration` INTEGER, `longBreakDuration` INTEGER, `totalRounds` INTEGER, `autoStartActivities` INTEGER NOT NULL, `autoStartBreaks` INTEGER NOT NULL, `currentState` TEXT NOT NULL, `currentRound` INTEGER, `currentProjectId` INTEGER NOT NULL, `currentTaskId` INTEGER, `currentActionStartMillis` INTEGER, `currentActionCompletedMillis` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateCreated` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, FOREIGN KEY(`currentTaskId`) REFERENCES `Task`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL, FOREIGN KEY(`currentProjectId`) REFERENCES `Project`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
                );
                // Every column is copied by name, so existing timers keep their ids and the
                // Record.timerId values that point at them.
                database.execSQL(
                        "INSERT INTO TimerTemporary (`name`, `activityDuration`, `shortBreakDuration`, `longBreakDuration`, `totalRounds`, `autoStartActivities`, `autoStartBreaks`, `currentState`, `currentRound`, `currentProjectId`, `currentTaskId`, `currentActionStartMillis`, `currentActionCompletedMillis`, `id`, `dateCreated`, `lastUpdated` ) SELECT `name`, `activityDuration`, `shortBreakDuration`, `longBreakDuration`, `totalRounds`, `autoStartActivities`, `autoStartBreaks`, `currentState`, `currentRound`, `currentProjectId`, `currentTaskId`, `currentActionStartMillis`, `currentActionCompletedMillis`, `id`, `dateCreated`, `lastUpdated` FROM Timer;"
                );
                // Dropping Timer removes its two indexes from variant 7 along with it; all three
                // are created below, including the currentState index from variant 8.
                database.execSQL("DROP TABLE Timer;");
                database.execSQL("ALTER TABLE TimerTemporary RENAME TO Timer;");
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Timer_currentProjectId` ON Timer(currentProjectId)"
                );
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Timer_currentTaskId` ON Timer(currentTaskId)"
                );
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Timer_currentState` ON `Timer`(`currentState`)"
                );
                break;
            }
            // Adds indexes only, with no table changes; IF NOT EXISTS makes each statement a no-op
            // when the index is already present.
            case 8 : {
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Record_date` ON `Record`(`date`)"
                );
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Record_startDateTime` ON `Record`(`startDateTime`)"
                );
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Record_tracking` ON `Record`(`tracking`)"
                );
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Timer_currentState` ON `Timer`(`currentState`)"
                );
                break;
            }
            // Creates Timer, links Record to it, then rebuilds TimerScheme so that its
            // longBreakDelay column becomes totalRounds.
            case 7: {
                // New timers default to totalRounds 1, currentRound 1 and both auto-start flags 0,
                // and a timer is deleted with its current project or current task.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS Timer " +
                                "(name TEXT NOT NULL," +
                                "activityDuration INTEGER NOT NULL, " +
                                "shortBreakDuration INTEGER, " +
                                "longBreakDuration INTEGER, " +
                                "totalRounds INTEGER DEFAULT 1, " +
                                "currentRound INTEGER DEFAULT 1, " +
                                "autoStartActivities INTEGER NOT NULL DEFAULT 0," +
                                "autoStartBreaks INTEGER NOT NULL DEFAULT 0," +
                                "currentState TEXT NOT NULL, " +
                                "currentProjectId INTEGER NOT NULL, " +
                                "currentTaskId INTEGER," +
                                "currentActionStartMillis INTEGER, " +
                                "currentActionCompletedMillis INTEGER, " +
                                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "dateCreated INTEGER NOT NULL, " +
                                "lastUpdated INTEGER NOT NULL," +
                                "FOREIGN KEY(currentProjectId) REFERENCES Project(id) ON UPDATE NO ACTION ON DELETE CASCADE," +
                                "FOREIGN KEY(currentTaskId) REFERENCES Task(id) ON UPDATE NO ACTION ON DELETE CASCADE)"
                );

                // Plain CREATE INDEX throws if the index name exists, which holds here only
                // because Timer is new.
                database.execSQL("CREATE INDEX `index_Timer_currentProjectId` ON Timer(currentProjectId)");
                database.execSQL("CREATE INDEX `index_Timer_currentTaskId` ON Timer(currentTaskId)");

                // Record keeps its rows and gains a nullable timerId that is NULL for all existing
                // records; the REFERENCES clause names no ON DELETE action.
                database.execSQL(
                        "ALTER TABLE Record ADD timerId INTEGER REFERENCES Timer(id)"
                );

                database.execSQL("CREATE INDEX `index_Record_timerId` ON Record(timerId)"
                );

                // The rebuilt scheme table has the same columns as before except that totalRounds
                // replaces longBreakDelay.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS TimerSchemeTemporary " +
                                "(name TEXT NOT NULL," +
                                "activityDuration INTEGER NOT NULL, " +
                                "shortBreakDuration INTEGER, " +
                                "longBreakDuration INTEGER, " +
                                "totalRounds INTEGER, " +
                                "autoStartActivities INTEGER NOT NULL DEFAULT 0," +
                                "autoStartBreaks INTEGER NOT NULL DEFAULT 0," +
                                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "dateCreated INTEGER NOT NULL, " +
                                "lastUpdated INTEGER NOT NULL" +
                                ")"
                );

                // SQLite's two-argument MAX is a scalar function that yields NULL if either
                // argument is NULL. So a delay of 4 becomes 4, a delay of 0 becomes 1, and a NULL
                // delay stays NULL; the two rows seeded by variant 6 end up with 4 and 1.
                database.execSQL("INSERT INTO TimerSchemeTemporary (name, " +
                        "activityDuration, " +
                        "shortBreakDuration, " +
                        "longBreakDuration, " +
                        "totalRounds, " +
                        "autoStartActivities, " +
                        "autoStartBreaks, " +
                        "id, " +
                        "dateCreated, " +
                        "lastUpdated) " +
                        "SELECT name, " +
                        "activityDuration, " +
                        "shortBreakDuration, " +
                        "longBreakDuration, " +
                        "MAX(longBreakDelay, 1), " +
                        "autoStartActivities, " +
                        "autoStartBreaks, " +
                        "id, " +
                        "dateCreated, " +
                        "lastUpdated " +
                        "FROM TimerScheme;"
                );

                // The drop and rename happen only after the copy, so the old rows exist until they
                // are in the new table.
                database.execSQL("DROP TABLE TimerScheme;");
                database.execSQL("ALTER TABLE TimerSchemeTemporary RENAME TO TimerScheme;");
                break;
            }
            // Seeds TimerScheme with two fixed rows, building the SQL text by concatenating
            // numbers produced by the converters.
            case 6: {
                // dateTimeToMillis zeroes the millisecond-of-second field, and the two separate
                // now() calls can still differ by whole seconds.
                final String timerDateCreatedMillis = String.valueOf(dateTimeToMillis(DateTime.now()));
                final String timerLastUpdatedMillis = String.valueOf(dateTimeToMillis(DateTime.now()));
                // 25, 5 and 30 minutes become 1500000, 300000 and 1800000 milliseconds.
                final String timerSchemeActivityDuration =
                        String.valueOf(durationToMillis(standardMinutes(25)));
                final String timerSchemeShortBreakDuration =
                        String.valueOf(durationToMillis(standardMinutes(5)));
                final String timerSchemeLongBreakDuration =
                        String.valueOf(durationToMillis(standardMinutes(30)));
                // booleanToInt(true) returns 1, so both auto-start columns of the first row are
                // written as 1.
                final String autoStart = String.valueOf(booleanToInt(true));

                // Ids 1 and 2 are given explicitly, so if TimerScheme already holds a row with
                // either id, the insert fails on the primary key.
                database.execSQL(
                                "INSERT INTO TimerScheme(" +
                                        "id, " +
                                        "dateCreated, " +
                                        "lastUpdated, " +
                                        "name, " +
                                        "activityDuration, " +
                                        "shortBreakDuration, " +
                                        "longBreakDuration, " +
                                        "longBreakDelay, " +
                                        "autoStartActivities, " +
                                        "autoStartBreaks)" +
                        "VALUES " +
                        "(" +
                        "   1," +
                        "    " + timerDateCreatedMillis + "," +
                        "    " + timerLastUpdatedMillis + "," +
                        "    'Pomodoro'," +
                        "    " + timerSchemeActivityDuration + "," +
                        "    " + timerSchemeShortBreakDuration + "," +
                        "    " + timerSchemeLongBreakDuration + "," +
                        "    " + 4 + "," +
                        "    " + autoStart + "," +
                        "    " + autoStart +
                        " )"
                );

                // The second row holds a 30-minute activity (1800000 ms), zero-length breaks, a
                // delay of 0, activities auto-starting (1) and breaks not (0); the Long and
                // Integer values print as plain digits when concatenated.
                database.execSQL(
                        "INSERT INTO TimerScheme(" +
                                "id, " +
                                "dateCreated, " +
                                "lastUpdated, " +
                                "name, " +
                                "activityDuration, " +
                                "shortBreakDuration, " +
                                "longBreakDuration, " +
                                "longBreakDelay, " +
                                "autoStartActivities, " +
                                "autoStartBreaks)" +
                                "VALUES " +
                                "(" +
                                "   2," +
                                "    " + dateTimeToMillis(DateTime.now()) + "," +
                                "    " + dateTimeToMillis(DateTime.now()) + "," +
                                "    'Countdown timer'," +
                                "    " + durationToMillis(standardMinutes(30)) + "," +
                                "    " + durationToMillis(standardMinutes(0)) + "," +
                                "    " + durationToMillis(standardMinutes(0)) + "," +
                                "    " + 0 + "," +
                                "    " + booleanToInt(true) + "," +
                                "    " + booleanToInt(false) +
                                ")"
                );
                break;
            }
            // Creates TimerScheme empty, with longBreakDelay; the rows are added by variant 6.
            case 5: {
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS TimerScheme " +
                                "(name TEXT NOT NULL," +
                                "activityDuration INTEGER NOT NULL, " +
                                "shortBreakDuration INTEGER, " +
                                "longBreakDuration INTEGER, " +
                                "longBreakDelay INTEGER, " +
                                "autoStartActivities INTEGER NOT NULL DEFAULT 0," +
                                "autoStartBreaks INTEGER NOT NULL DEFAULT 0," +
                                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "dateCreated INTEGER NOT NULL, " +
                                "lastUpdated INTEGER NOT NULL" +
                                ")"
                );
                break;
            }
            // Drops the three tables in the order written; without IF EXISTS, each statement
            // throws if its table is absent, and the later drops are then skipped.
            case 4: {
                database.execSQL("DROP TABLE ProjectToDashboardReportInfo");
                database.execSQL("DROP TABLE DashboardReportInfo");
                database.execSQL("DROP TABLE ReportInfo");
                break;
            }
            // Rebuilds Record so that the separate startTime and endTime columns are replaced by
            // one startDateTime, and adds timeZoneOffset with default 0.
            case 3: {
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS RecordTemporary (" +
                                "projectId INTEGER NOT NULL, " +
                                "taskId INTEGER, " +
                                "date INTEGER NOT NULL, " +
                                "duration INTEGER, " +
                                "tracking INTEGER NOT NULL, " +
                                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "dateCreated INTEGER NOT NULL, " +
                                "lastUpdated INTEGER NOT NULL, " +
                                "timeZoneOffset INTEGER NOT NULL DEFAULT 0, " +
                                "startDateTime INTEGER, " +
                                "FOREIGN KEY(taskId) REFERENCES Task(id) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                                "FOREIGN KEY(projectId) REFERENCES Project(id) ON UPDATE NO ACTION ON DELETE CASCADE)"
                );

                // A CASE with no ELSE yields NULL, so a record without a startTime gets a NULL
                // startDateTime. For example, a date of 1600000000000 and a startTime of 3600000
                // give 1600003600000. endTime is not copied, and every existing row gets
                // timeZoneOffset 0.
                database.execSQL(
                        "INSERT INTO RecordTemporary (" +
                                "projectId, " +
                                "taskId, " +
                                "date, " +
                                "duration, " +
                                "startDateTime, " +
                                "timeZoneOffset, " +
                                "tracking, " +
                                "id, " +
                                "dateCreated, " +
                                "lastUpdated) " +
                                "SELECT " +
                                "r.projectId, " +
                                "r.taskId, " +
                                "r.date, " +
                                "r.duration, " +
                                "(CASE WHEN r.startTime IS NOT NULL THEN r.date + r.startTime END), " +
                                "0, " +
                                "r.tracking, " +
                                "r.id, " +
                                "r.dateCreated, " +
                                "r.lastUpdated " +
                                "FROM Record r"
                );

                // The plain CREATE INDEX statements cannot collide, because dropping the old
                // Record removed its indexes.
                database.execSQL("DROP TABLE Record;");
                database.execSQL("ALTER TABLE RecordTemporary RENAME TO Record;");
                database.execSQL("CREATE INDEX `index_Record_taskId` ON Record(taskId)");
                database.execSQL("CREATE INDEX `index_Record_projectId` ON Record(projectId)");
                break;
            }
            // Gives Record a NOT NULL projectId taken from each record's task, keeping startTime
            // and endTime as they are.
            case 2: {
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS RecordTemporary (" +
                                "projectId INTEGER NOT NULL, " +
                                "taskId INTEGER, " +
                                "date INTEGER NOT NULL, " +
                                "duration INTEGER, " +
                                "startTime INTEGER, " +
                                "endTime INTEGER, " +
                                "tracking INTEGER NOT NULL, " +
                                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "dateCreated INTEGER NOT NULL, " +
                                "lastUpdated INTEGER NOT NULL, " +
                                "FOREIGN KEY(taskId) REFERENCES Task(id) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                                "FOREIGN KEY(projectId) REFERENCES Project(id) ON UPDATE NO ACTION ON DELETE CASCADE)"
                );
                // The LEFT JOIN keeps records whose taskId is NULL or has no matching Task, but
                // gives them a NULL projectId, which the NOT NULL column rejects, so such a row
                // makes the whole insert fail. A record whose task has projectId 3 gets projectId
                // 3.
                database.execSQL(
                        "INSERT INTO RecordTemporary (" +
                                "projectId, " +
                                "taskId, " +
                                "date, " +
                                "duration, " +
                                "startTime, " +
                                "endTime, " +
                                "tracking, " +
                                "id, " +
                                "dateCreated, " +
                                "lastUpdated) " +
                                "SELECT " +
                                "t.projectId, " +
                                "r.taskId, " +
                                "r.date, " +
                                "r.duration, " +
                                "r.startTime, " +
                                "r.endTime, " +
                                "r.tracking, " +
                                "r.id, " +
                                "r.dateCreated, " +
                                "r.lastUpdated " +
                                "FROM Record r " +
                                "LEFT JOIN Task t ON r.taskId = t.id;"
                );
                // The dropped table takes its indexes with it, so both are recreated on the
                // renamed table.
                database.execSQL("DROP TABLE Record;");
                database.execSQL("ALTER TABLE RecordTemporary RENAME TO Record;");
                database.execSQL("CREATE  INDEX `index_Record_taskId` ON Record(taskId)");
                database.execSQL("CREATE  INDEX `index_Record_projectId` ON Record(projectId)");
                break;
            }
            // Discards every Goal row and index, then recreates Goal with startDate, with a
            // nullable type and with no state column.
            case 1: {
                database.execSQL("DROP TABLE Goal");
                // Like the Goal of the default branch, taskId is set to NULL when its task is
                // deleted, and the goal is removed with its project.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Goal` (" +
                                "`projectId` INTEGER, " +
                                "`taskId` INTEGER, " +
                                "`name` TEXT, " +
                                "`description` TEXT, " +
                                "`type` TEXT, " +
                                "`targetDuration` INTEGER, " +
                                "`targetAmount` INTEGER, " +
                                "`targetType` TEXT, " +
                                "`periodAmount` INTEGER, " +
                                "`periodType` TEXT, " +
                                "`dueDate` INTEGER, " +
                                "`startDate` INTEGER, " +
                                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "`dateCreated` INTEGER NOT NULL, " +
                                "`lastUpdated` INTEGER NOT NULL, " +
                                "FOREIGN KEY(`taskId`) REFERENCES `Task`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL, " +
                                "FOREIGN KEY(`projectId`) REFERENCES `Project`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
                );
                database.execSQL("CREATE INDEX `index_Goal_projectId` ON Goal(projectId)");
                database.execSQL("CREATE INDEX `index_Goal_taskId` ON Goal(taskId)");
                break;
            }
            // Adds a nullable startDate in place, so existing Goal rows are kept and read as NULL
            // in the new column.
            case 0: {
                database.execSQL("ALTER TABLE Goal ADD COLUMN startDate INTEGER");
                break;
            }
        }

    }
}

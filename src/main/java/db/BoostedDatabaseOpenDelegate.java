/*
 * Gives Room the schema of BoostedDatabase at version 12. createAllTables runs CREATE_STATEMENTS
 * and records IDENTITY_HASH in room_master_table, and dropAllTables removes the seven tables,
 * children first. onValidateSchema reads each listed table with TableInfo.read and compares it
 * with the description built by expectedTables. onOpen turns foreign keys on and starts the
 * invalidation tracker on the open connection. The CREATE statements and expectedTables describe
 * the same columns and foreign keys; keep them in step, because validation compares against
 * expectedTables, not the SQL.
 */
package db;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.torvania.app.domain.BoostedDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Creates, validates and opens the version 12 schema of BoostedDatabase: the tables as the last
 * steps of SchemaMigration leave them.
 */
public final class BoostedDatabaseOpenDelegate extends RoomOpenDelegate {

    /**
     * Written into room_master_table on create and handed to Room as both the identity and the
     * legacy hash; Room reads the stored value when opening and compares it with this one.
     */
    private static final String IDENTITY_HASH = "5d1b0f3c7e2a4b96a8c0e1f27d3b9a64";

    /**
     * Parent tables come before their children, and each index follows its table; IF NOT EXISTS
     * makes a second run leave existing tables and indices untouched.
     */
    private static final String[] CREATE_STATEMENTS = {
            "CREATE TABLE IF NOT EXISTS `Project` (`name` TEXT NOT NULL, `color` INTEGER, `completed` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateCreated` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `TaskTemplate` (`projectId` INTEGER NOT NULL, `name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateCreated` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, FOREIGN KEY(`projectId`) REFERENCES `Project`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
            "CREATE INDEX IF NOT EXISTS `index_TaskTemplate_projectId` ON `TaskTemplate` (`projectId`)",
            "CREATE TABLE IF NOT EXISTS `Task` (`projectId` INTEGER NOT NULL, `name` TEXT NOT NULL, `completed` INTEGER NOT NULL, `templateId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateCreated` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, FOREIGN KEY(`projectId`) REFERENCES `Project`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`templateId`) REFERENCES `TaskTemplate`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL)",
            "CREATE INDEX IF NOT EXISTS `index_Task_projectId` ON `Task` (`projectId`)",
            "CREATE INDEX IF NOT EXISTS `index_Task_templateId` ON `Task` (`templateId`)",
            "CREATE TABLE IF NOT EXISTS `TimerScheme` (`name` TEXT NOT NULL, `activityDuration` INTEGER NOT NULL, `shortBreakDuration` INTEGER, `longBreakDuration` INTEGER, `totalRounds` INTEGER, `autoStartActivities` INTEGER NOT NULL DEFAULT 0, `autoStartBreaks` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateCreated` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `Timer` (`name` TEXT NOT NULL, `activityDuration` INTEGER NOT NULL, `shortBreakDuration` INTEGER, `longBreakDuration` INTEGER, `totalRounds` INTEGER, `autoStartActivities` INTEGER NOT NULL, `autoStartBreaks` INTEGER NOT NULL, `currentState` TEXT NOT NULL, `currentRound` INTEGER, `currentProjectId` INTEGER NOT NULL, `currentTaskId` INTEGER, `currentActionStartMillis` INTEGER, `currentActionCompletedMillis` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateCreated` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, FOREIGN KEY(`currentTaskId`) REFERENCES `Task`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL, FOREIGN KEY(`currentProjectId`) REFERENCES `Project`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
            "CREATE INDEX IF NOT EXISTS `index_Timer_currentProjectId` ON `Timer` (`currentProjectId`)",
            "CREATE INDEX IF NOT EXISTS `index_Timer_currentTaskId` ON `Timer` (`currentTaskId`)",
            "CREATE INDEX IF NOT EXISTS `index_Timer_currentState` ON `Timer` (`currentState`)",
            "CREATE TABLE IF NOT EXISTS `Record` (`projectId` INTEGER NOT NULL, `taskId` INTEGER, `date` INTEGER NOT NULL, `duration` INTEGER, `tracking` INTEGER NOT NULL, `startDateTime` INTEGER, `timeZoneOffset` INTEGER NOT NULL, `timerId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateCreated` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, FOREIGN KEY(`taskId`) REFERENCES `Task`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`projectId`) REFERENCES `Project`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`timerId`) REFERENCES `Timer`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL)",
            "CREATE INDEX IF NOT EXISTS `index_Record_projectId` ON `Record` (`projectId`)",
            "CREATE INDEX IF NOT EXISTS `index_Record_taskId` ON `Record` (`taskId`)",
            "CREATE INDEX IF NOT EXISTS `index_Record_timerId` ON `Record` (`timerId`)",
            "CREATE INDEX IF NOT EXISTS `index_Record_date` ON `Record` (`date`)",
            "CREATE INDEX IF NOT EXISTS `index_Record_startDateTime` ON `Record` (`startDateTime`)",
            "CREATE INDEX IF NOT EXISTS `index_Record_tracking` ON `Record` (`tracking`)",
            "CREATE TABLE IF NOT EXISTS `Goal` (`projectId` INTEGER, `taskId` INTEGER, `name` TEXT, `description` TEXT, `type` TEXT, `targetDuration` INTEGER, `targetAmount` INTEGER, `targetType` TEXT, `periodAmount` INTEGER, `periodType` TEXT, `dueDate` INTEGER, `startDate` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateCreated` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, FOREIGN KEY(`taskId`) REFERENCES `Task`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL, FOREIGN KEY(`projectId`) REFERENCES `Project`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
            "CREATE INDEX IF NOT EXISTS `index_Goal_projectId` ON `Goal` (`projectId`)",
            "CREATE INDEX IF NOT EXISTS `index_Goal_taskId` ON `Goal` (`taskId`)",
    };

    /**
     * Uses the same dependency order as CREATE_STATEMENTS: each table comes after every table its
     * foreign keys reference, so Record follows Task, Project and Timer.
     */
    private static final String[] TABLES = {"Project", "TaskTemplate", "Task", "TimerScheme", "Timer", "Record", "Goal"};

    private final BoostedDatabase_Impl database;

    public BoostedDatabaseOpenDelegate(BoostedDatabase_Impl database) {
        // Schema version 12, with the identity hash also passed as the legacy hash so either hash
        // Room compares accepts a database created here.
        super(12, IDENTITY_HASH, IDENTITY_HASH);
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // Runs the statements in array order on the connection Room supplies; an SQL error
        // propagates and the remaining statements do not run.
        for (String sql : CREATE_STATEMENTS) {
            SQLite.execSQL(connection, sql);
        }
        // room_master_table is not in TABLES, so dropAllTables leaves it. Its single row, id 42,
        // is rewritten by INSERT OR REPLACE each time the tables are created.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Walks TABLES from the end, so Goal goes first and Project last, and each table is
        // dropped before any table it references. SQLite drops a table's indices with it.
        for (int i = TABLES.length - 1; i >= 0; i--) {
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + TABLES[i] + "`");
        }
    }

    /**
     * All creation happens in createAllTables, so nothing more is needed here.
     */
    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        // RoomDatabase.internalInitInvalidationTracker is protected; this is the call it makes.
        database.getInvalidationTracker().internalInit$room_runtime_release(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        // Removes Room's FTS content-sync triggers before migration; none of the tables listed
        // here is an FTS table.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Checks tables in expectedTables order and stops at the first mismatch, so the message
        // names one table only. Tables not in the list, such as room_master_table, are never read.
        for (TableInfo expected : expectedTables()) {
            TableInfo found = TableInfo.read(connection, expected.name);
            // TableInfo.equals compares columns and foreign keys. A table missing from the
            // database reads back with no columns, so it also fails here.
            if (!expected.equals(found)) {
                // The message gives the table name, then the expected and the found TableInfo, for
                // Room to report.
                return new ValidationResult(false, expected.name + ".\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }
        return new ValidationResult(true, null);
    }

    /**
     * Builds fresh maps and sets on every call, so table() can add the shared columns without
     * touching another table's map.
     */
    private static List<TableInfo> expectedTables() {
        return Arrays.asList(
                table("Project", columns("name", "TEXT", true, "color", "INTEGER", false, "completed", "INTEGER", false),
                        foreignKeys()),
                table("TaskTemplate", columns("projectId", "INTEGER", true, "name", "TEXT", true),
                        foreignKeys(fk("Project", "CASCADE", "projectId"))),
                table("Task", columns("projectId", "INTEGER", true, "name", "TEXT", true, "completed", "INTEGER", true,
                                "templateId", "INTEGER", false),
                        foreignKeys(fk("Project", "CASCADE", "projectId"), fk("TaskTemplate", "SET NULL", "templateId"))),
                table("TimerScheme", columns("name", "TEXT", true, "activityDuration", "INTEGER", true,
                                "shortBreakDuration", "INTEGER", false, "longBreakDuration", "INTEGER", false,
                                "totalRounds", "INTEGER", false, "autoStartActivities", "INTEGER", true,
                                "autoStartBreaks", "INTEGER", true),
                        foreignKeys()),
                table("Timer", columns("name", "TEXT", true, "activityDuration", "INTEGER", true,
                                "shortBreakDuration", "INTEGER", false, "longBreakDuration", "INTEGER", false,
                                "totalRounds", "INTEGER", false, "autoStartActivities", "INTEGER", true,
                                "autoStartBreaks", "INTEGER", true, "currentState", "TEXT", true,
                                "currentRound", "INTEGER", false, "currentProjectId", "INTEGER", true,
                                "currentTaskId", "INTEGER", false, "currentActionStartMillis", "INTEGER", false,
                                "currentActionCompletedMillis", "INTEGER", false),
                        foreignKeys(fk("Task", "SET NULL", "currentTaskId"), fk("Project", "CASCADE", "currentProjectId"))),
                table("Record", columns("projectId", "INTEGER", true, "taskId", "INTEGER", false, "date", "INTEGER", true,
                                "duration", "INTEGER", false, "tracking", "INTEGER", true, "startDateTime", "INTEGER", false,
                                "timeZoneOffset", "INTEGER", true, "timerId", "INTEGER", false),
                        foreignKeys(fk("Task", "CASCADE", "taskId"), fk("Project", "CASCADE", "projectId"),
                                fk("Timer", "SET NULL", "timerId"))),
                table("Goal", columns("projectId", "INTEGER", false, "taskId", "INTEGER", false, "name", "TEXT", false,
                                "description", "TEXT", false, "type", "TEXT", false, "targetDuration", "INTEGER", false,
                                "targetAmount", "INTEGER", false, "targetType", "TEXT", false, "periodAmount", "INTEGER", false,
                                "periodType", "TEXT", false, "dueDate", "INTEGER", false, "startDate", "INTEGER", false),
                        foreignKeys(fk("Task", "SET NULL", "taskId"), fk("Project", "CASCADE", "projectId"))));
    }

    /**
     * Every table also has the id primary key and the two audit columns. Indices are left out of
     * the comparison, as older steps created some of them without IF NOT EXISTS under one name.
     */
    private static TableInfo table(String name, Map<String, TableInfo.Column> columns, Set<TableInfo.ForeignKey> foreignKeys) {
        // Primary-key position 1 marks id as the sole key column; 0 marks a column as outside the
        // key. Project thus ends with six columns, the three listed plus these three, matching its
        // CREATE statement.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        return new TableInfo(name, columns, foreignKeys, null);
    }

    /** Triples of column name, type and not-null flag. */
    private static Map<String, TableInfo.Column> columns(Object... triples) {
        // Reads the arguments three at a time: for example ("name", "TEXT", true) becomes a
        // not-null TEXT column called name. A count not divisible by three throws
        // ArrayIndexOutOfBoundsException, and a misplaced value throws ClassCastException.
        Map<String, TableInfo.Column> columns = new HashMap<>();
        for (int i = 0; i < triples.length; i += 3) {
            String name = (String) triples[i];
            // Default value null and position 0: these columns carry no expected default and are
            // not part of the primary key.
            columns.put(name, new TableInfo.Column(name, (String) triples[i + 1], (Boolean) triples[i + 2], 0, null,
                    TableInfo.CREATED_FROM_ENTITY));
        }
        return columns;
    }

    /**
     * A set, so the order of keys does not affect the comparison and a repeated key counts once.
     */
    private static Set<TableInfo.ForeignKey> foreignKeys(TableInfo.ForeignKey... keys) {
        return new HashSet<>(Arrays.asList(keys));
    }

    private static TableInfo.ForeignKey fk(String table, String onDelete, String column) {
        // Each key is one column pointing at the referenced table's id, with ON UPDATE NO ACTION
        // as in every CREATE statement. For example, Task's fk("TaskTemplate", "SET NULL",
        // "templateId") means deleting a TaskTemplate sets Task.templateId to null.
        return new TableInfo.ForeignKey(table, onDelete, "NO ACTION", Arrays.asList(column), Arrays.asList("id"));
    }
}

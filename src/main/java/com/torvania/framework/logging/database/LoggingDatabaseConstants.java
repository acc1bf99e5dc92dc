/*
 * These names match the table and columns that LoggingDatabase_Impl creates and validates;
 * renaming one here without changing the schema would point at a missing column.
 */
package com.torvania.framework.logging.database;

public class LoggingDatabaseConstants {

    public static final String PERSISTED_LOG_TABLE_NAME = "PersistedLog";
    public static final String PERSISTED_LOG_ID = "id";
    public static final String PERSISTED_LOG_CREATED_MILLIS = "createdMillis";
    public static final String PERSISTED_LOG_LEVEL = "level";
    public static final String PERSISTED_LOG_TAG = "tag";
    public static final String PERSISTED_LOG_MESSAGE = "message";
    public static final String PERSISTED_LOG_THROWABLE_STACKTRACE = "throwableStacktrace";


}

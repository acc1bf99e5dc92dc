/*
 * Holds the table and column names as string constants, one group per table. The private
 * constructor stops the class from being instantiated.
 */
package com.torvania.app.domain.entity;

public class TableConstants {

    private TableConstants() { }

    /**
     * Columns from AuditedEntity, shared by the tables of entities that extend it, such as Timer,
     * Record and Goal.
     */
    public static final String AUDITED_ENTITY_ID = "id";

    public static final String AUDITED_ENTITY_DATE_CREATED = "dateCreated";

    public static final String AUDITED_ENTITY_LAST_UPDATED = "lastUpdated";

    /**
     * The Timer column names match the thirteen Timer fields one for one, and the current* columns
     * hold the running state.
     */
    public static final String TIMER_TABLE_NAME = "Timer";

    public static final String TIMER_NAME = "name";

    public static final String TIMER_TOTAL_ROUNDS = "totalRounds";

    public static final String TIMER_ACTIVITY_DURATION = "activityDuration";

    public static final String TIMER_SHORT_BREAK_DURATION = "shortBreakDuration";

    public static final String TIMER_LONG_BREAK_DURATION = "longBreakDuration";

    public static final String TIMER_AUTO_START_ACTIVITIES = "autoStartActivities";

    public static final String TIMER_AUTO_START_BREAKS = "autoStartBreaks";

    public static final String TIMER_CURRENT_STATE = "currentState";

    public static final String TIMER_CURRENT_ROUND = "currentRound";

    public static final String TIMER_CURRENT_PROJECT_ID = "currentProjectId";

    public static final String TIMER_CURRENT_TASK_ID = "currentTaskId";

    /**
     * Both action columns store raw milliseconds, which Timer reads back as a start instant and as
     * a completed duration.
     */
    public static final String TIMER_CURRENT_ACTION_START_MILLIS = "currentActionStartMillis";

    public static final String TIMER_CURRENT_ACTION_COMPLETED_MILLIS = "currentActionCompletedMillis";

    /**
     * Values such as "name", "projectId" and "completed" repeat across tables, so they are
     * distinct only when qualified by table.
     */
    public static final String TASK_TABLE_NAME = "Task";

    public static final String TASK_PROJECT_ID = "projectId";

    public static final String TASK_COMPLETED = "completed";

    public static final String TASK_NAME = "name";

    public static final String PROJECT_TABLE_NAME = "Project";

    public static final String PROJECT_NAME = "name";

    public static final String PROJECT_COLOR = "color";

    public static final String PROJECT_COMPLETED = "completed";

    public static final String RECORD_TABLE_NAME = "Record";

    /**
     * The Record columns mirror Record's fields, and timeZoneOffset holds milliseconds, as
     * Record.getTimeZone reads it.
     */
    public static final String RECORD_DATE = "date";

    public static final String RECORD_DURATION = "duration";

    public static final String RECORD_START_DATE_TIME = "startDateTime";

    public static final String RECORD_TASK_ID = "taskId";

    public static final String RECORD_PROJECT_ID = "projectId";

    public static final String RECORD_TIME_ZONE_OFFSET = "timeZoneOffset";

    public static final String RECORD_TRACKING = "tracking";

    public static final String RECORD_TIMER_ID = "timerId";

    /**
     * TimerScheme repeats Timer's configuration column names but has none of the current* state
     * columns.
     */
    public static final String TIMER_SCHEME_TABLE_NAME = "TimerScheme";

    public static final String TIMER_SCHEME_NAME = "name";

    public static final String TIMER_SCHEME_TOTAL_ROUNDS = "totalRounds";

    public static final String TIMER_SCHEME_ACTIVITY_DURATION = "activityDuration";

    public static final String TIMER_SCHEME_SHORT_BREAK_DURATION = "shortBreakDuration";

    public static final String TIMER_SCHEME_LONG_BREAK_DURATION = "longBreakDuration";

    public static final String TIMER_SCHEME_AUTO_START_ACTIVITIES = "autoStartActivities";

    public static final String TIMER_SCHEME_AUTO_START_BREAKS = "autoStartBreaks";

    /**
     * GoalEvent is not among the tables that BoostedDatabase_Impl tracks and clears.
     */
    public static final String GOAL_EVENT_GOAL_ID = "goalId";

    public static final String GOAL_EVENT_TYPE = "type";

    public static final String GOAL_EVENT_TABLE_NAME = "GoalEvent";

    public static final String GOAL_TABLE_NAME = "Goal";

    /**
     * The Goal columns mirror the Goal fields, from name through dueDate.
     */
    public static final String GOAL_NAME = "name";

    public static final String GOAL_DESCRIPTION = "description";

    public static final String GOAL_START_DATE = "startDate";

    public static final String GOAL_TYPE = "type";

    public static final String GOAL_TARGET_TYPE = "targetType";

    public static final String GOAL_PERIOD_TYPE = "periodType";

    public static final String GOAL_PERIOD_AMOUNT = "periodAmount";

    public static final String GOAL_TARGET_AMOUNT = "targetAmount";

    public static final String GOAL_TARGET_DURATION = "targetDuration";

    public static final String GOAL_PROJECT_ID = "projectId";

    public static final String GOAL_TASK_ID = "taskId";

    public static final String GOAL_DUE_DATE = "dueDate";

    public static final String TASK_TEMPLATE_TABLE_NAME = "TaskTemplate";

    public static final String TASK_TEMPLATE_PROJECT_ID = "projectId";

    public static final String TASK_TEMPLATE_NAME = "name";

    /**
     * The template key column is templateId, not the shared id column.
     */
    public static final String TASK_TEMPLATE_ID = "templateId";
}

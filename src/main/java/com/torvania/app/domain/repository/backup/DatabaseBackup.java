/*
 * Bundles the rows of six tables into one object: projects, tasks, records, timer schemes, timers
 * and task templates. Gson turns it into the backup JSON and parses it back on restore.
 * DatabaseBackupManager builds it from database reads, and DatabaseRestoreTask reads its lists and
 * inserts them.
 */
package com.torvania.app.domain.repository.backup;

import com.torvania.app.domain.entity.Project;
import com.torvania.app.domain.entity.Record;
import com.torvania.app.domain.entity.Task;
import com.torvania.app.domain.entity.TaskTemplate;
import com.torvania.app.domain.entity.Timer;
import com.torvania.app.domain.entity.TimerScheme;

import java.util.List;

/**
 * Package-private, so only code in this package, the backup manager and the restore task, builds
 * or reads it.
 */
class DatabaseBackup {

    /**
     * Gson's reflective mapping uses these field names as JSON keys, so renaming a field makes
     * earlier backups restore that list as null.
     */
    private List<Project> projects;
    private List<Task> tasks;
    private List<Record> records;
    private List<TimerScheme> timerSchemes;
    private List<Timer> timers;
    private List<TaskTemplate> taskTemplates;

    /**
     * Stores the given lists as passed, with no copies and no null checks; the backup manager
     * passes raw query results here.
     */
    public DatabaseBackup(List<Project> projects,
                   List<Task> tasks,
                   List<Record> records,
                   List<TimerScheme> timerSchemes,
                   List<Timer> timers,
                   List<TaskTemplate> taskTemplates) {
        this.projects = projects;
        this.tasks = tasks;
        this.records = records;
        this.timerSchemes = timerSchemes;
        this.timers = timers;
        this.taskTemplates = taskTemplates;
    }

    public List<Project> getProjects() {
        return projects;
    }

    public List<Record> getRecords() {
        return records;
    }

    public List<TaskTemplate> getTaskTemplates() {
        return taskTemplates;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public List<TimerScheme> getTimerSchemes() {
        return timerSchemes;
    }

    public List<Timer> getTimers() {
        return timers;
    }

    public void setProjects(List<Project> projects) {
        this.projects = projects;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public void setTaskTemplates(List<TaskTemplate> taskTemplates) {
        this.taskTemplates = taskTemplates;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }

    public void setTimerSchemes(List<TimerScheme> timerSchemes) {
        this.timerSchemes = timerSchemes;
    }

    public void setTimers(List<Timer> timers) {
        this.timers = timers;
    }
}

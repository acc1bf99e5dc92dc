/*
 * Saves a task's completed flag on a background thread. It also exposes one task as LiveData that
 * Room refreshes when the Task, Project or Record table changes.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.torvania.framework.utils.ThreadHelper;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.model.Task2;
import app.data.queries.ConnectionQuery;
import repository.BackgroundTask;
import app.tasks.TaskListCallback;

@HiltViewModel
public class TaskDetailViewModel2 extends AndroidViewModel {
    public final TaskListCallback repository;
    public LiveData pagedList;
    public LiveData task;

    @Inject
    public TaskDetailViewModel2(Application application, TaskListCallback repository) {
        super(application);
        this.repository = repository;
    }

    public void saveTaskInBackground(long taskId, boolean completed) {
        // Runs off the main thread so the database write does not block the UI. The call returns
        // before the write finishes.
        ThreadHelper.runOnBackgroundThread(new BackgroundTask(repository, taskId, completed, 1));
    }

    /**
     * If the current LiveData has not loaded its value yet, every call replaces it. Example:
     * calling observeTask(7) twice after it loads returns the same object, but observeTask(8)
     * builds a new one, so observers of the old object must switch.
     */
    public LiveData observeTask(final long taskId) {
        // Only query again when a different task is requested
        if (task == null || task.getValue() == null || ((Task2)task.getValue()).getId() != taskId)
            task = repository.repository.database.getInvalidationTracker().createLiveData(new String[]{"Task", "Project", "Record"}, false, new ConnectionQuery(taskId, 9));
        return task;
    }
}

/*
 * Caches one task fetched from the task repository and runs completion updates off the calling
 * thread through the app executors. The cached task is reused while its id matches the one
 * requested. The tasks list field is never set here.
 */
package com.torvania.app.viewmodel;

import model.TaskDetail;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import actions.SetTaskCompletedRunnable;

import j1.a0_2;

import m1.f0_2;

import executors.AppExecutors;

import tasks.TaskRepository;

public class TaskViewModel extends AndroidViewModel {

    public final TaskRepository taskRepository;

    public f0_2 taskLiveData;
    public a0_2 tasksLiveData;

    public TaskViewModel(Application application, TaskRepository taskRepository) {
        super(application);
        this.taskRepository = taskRepository;
    }

    /**
     * For example, with cached id 3, loadTask(3) returns the same holder, while loadTask(4) or a
     * null cached value causes a new fetch.
     */
    public final LiveData loadTask(long taskId) {
        if (taskLiveData == null || taskLiveData.getValue() == null
                || ((TaskDetail) taskLiveData.getValue()).getId() != taskId) {
            taskLiveData = taskRepository.getTask(taskId);
        }

        return taskLiveData;
    }

    /**
     * Returns at once, and the update runs later on the executor; the id is boxed to Long for the
     * runnable.
     */
    public final void setTaskCompleted(final long taskId, boolean completed) {
        Long id = taskId;
        AppExecutors.execute(new SetTaskCompletedRunnable(taskRepository, 2, id, completed));
    }

}

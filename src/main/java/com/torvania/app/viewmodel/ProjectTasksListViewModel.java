/*
 * Keeps the task repository passed in at construction in a final field and has a public tasks
 * field that nothing in this class assigns.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import j1.a0_2;

import tasks.TaskRepository;

public class ProjectTasksListViewModel extends AndroidViewModel {

    public final TaskRepository taskRepository;

    public a0_2 tasksLiveData;

    public ProjectTasksListViewModel(Application application, TaskRepository taskRepository) {
        super(application);
        this.taskRepository = taskRepository;
    }

}

/*
 * A view model that Hilt builds through its injected constructor, which passes the application to
 * AndroidViewModel and keeps the task list callback in a final field.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;
import app.tasks.TaskListCallback;

@HiltViewModel
public class TaskDetailViewModel extends AndroidViewModel {

    public final TaskListCallback repository;
    /**
     * This class never assigns it, so it starts as null.
     */
    public LiveData task;

    @Inject
    public TaskDetailViewModel(Application application, TaskListCallback repository) {
        super(application);
        this.repository = repository;
    }
}

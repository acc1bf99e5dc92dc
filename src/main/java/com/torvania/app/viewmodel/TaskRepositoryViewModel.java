/*
 * Keeps the constructor-injected TaskListCallback available to its views. The public liveData
 * field starts null and is not set by this class.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.tasks.TaskListCallback;

@HiltViewModel
public class TaskRepositoryViewModel extends AndroidViewModel {

    public final TaskListCallback repository;
    public LiveData liveData;

    @Inject
    public TaskRepositoryViewModel(Application application, TaskListCallback repository) {
        super(application);
        this.repository = repository;
    }
}

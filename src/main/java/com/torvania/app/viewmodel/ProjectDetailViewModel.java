/*
 * Reports whether a project has loaded and returns it, reading the current value of
 * projectLiveData, which is public and assigned outside this class.
 */
package com.torvania.app.viewmodel;

import model.ProjectDetail;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import projects.ProjectDao;

import database.LiveQuery;

public class ProjectDetailViewModel extends AndroidViewModel {

    public LiveQuery projectLiveData;

    public final ProjectDao repository;

    public ProjectDetailViewModel(Application application, ProjectDao repository) {
        super(application);
        this.repository = repository;
    }

    public final boolean hasProject() {
        LiveData projectLiveData = this.projectLiveData;
        // A missing query and a query with no value yet both count as no project.
        return projectLiveData != null && projectLiveData.getValue() != null;
    }

    public final ProjectDetail getProject() {
        // Returns null instead of throwing while nothing has loaded; the cast requires the query
        // to hold a ProjectDetail.
        return hasProject() ? (ProjectDetail) projectLiveData.getValue() : null;
    }
}

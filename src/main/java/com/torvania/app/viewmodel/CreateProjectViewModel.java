/*
 * Creates a fresh Project marked not completed at construction and holds it with a ProjectDao. The
 * Project field is final, so every edit lands on that same object.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.torvania.app.domain.entity.Project;

import projects.ProjectDao;

public class CreateProjectViewModel extends AndroidViewModel {

    public final Project project;
    public final ProjectDao repository;

    public CreateProjectViewModel(Application application, ProjectDao repository) {
        super(application);
        this.repository = repository;
        this.project = new Project();
        project.setCompleted(false);
    }
}

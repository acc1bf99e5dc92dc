/*
 * Holds a fresh Project that a new-project screen fills in, plus the repository used to save it.
 * The project lives as long as the view model does.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.torvania.app.domain.entity.Project;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import repository.ProjectRepository;

@HiltViewModel
public class NewProjectViewModel extends AndroidViewModel {
    public final ProjectRepository projectRepository;
    public final Project newProject;

    @Inject
    public NewProjectViewModel(Application application, ProjectRepository repository) {
        super(application);
        this.projectRepository = repository;
        // Created once per view model, so every caller edits the same instance.
        this.newProject = new Project();
        newProject.setCompleted(false);
    }
}

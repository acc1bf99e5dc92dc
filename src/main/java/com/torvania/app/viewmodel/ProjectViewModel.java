/*
 * Caches one project and one task list, both fetched from the project DAO, and reads or writes the
 * show-completed preference that decides which tasks the list query returns. loadProject fetches
 * again only when the cached project is missing or has another id. loadTasks builds the list once.
 * reloadTasks hands the owner to the old list, then replaces that list with a fresh query that
 * uses the current preference.
 */
package com.torvania.app.viewmodel;

import model.ProjectDetail;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.t_2;

import projects.ProjectDao;

import j1.a0_2;

import m1.f0_2;

import prefs.PreferencesRepository;
import settings.PreferenceKeys;

public class ProjectViewModel extends AndroidViewModel {

    public final ProjectDao projectRepository;
    public final PreferencesRepository preferences;

    public f0_2 projectLiveData;
    public a0_2 tasksLiveData;
    public LiveData tasksObserver;

    public ProjectViewModel(Application application, ProjectDao projectRepository, PreferencesRepository preferences) {
        super(application);
        this.projectRepository = projectRepository;
        this.preferences = preferences;
    }

    /**
     * For example, if the cached project has id 7, loadProject(7) returns the same holder and
     * loadProject(8) fetches again; a holder whose value is still null is also replaced.
     */
    public final LiveData loadProject(long projectId) {
        if (projectLiveData == null || projectLiveData.getValue() == null ||
                ((ProjectDetail) projectLiveData.getValue()).getId() != projectId) {
            projectLiveData = projectRepository.getProject(projectId);
        }
        return projectLiveData;
    }

    /**
     * Once built, the list is returned unchanged on later calls, even for a different project or a
     * changed preference; only reloadTasks queries again.
     */
    public final LiveData loadTasks(Long project) {
        boolean showIncomplete = isShowCompleted();
        if (tasksLiveData == null) {
            tasksLiveData = projectRepository.getTasks(project, showIncomplete);
        }
        return tasksLiveData;
    }

    public final boolean isShowCompleted() {
        return (Boolean) PreferencesRepository.get(PreferenceKeys.SHOW_COMPLETED);
    }

    /**
     * Needs tasksLiveData to have been set by loadTasks or an earlier reload, and reads the
     * preference at call time.
     */
    public final a0_2 reloadTasks(t_2 owner, Long project) {
        tasksLiveData.k(owner);
        boolean showCompleted = isShowCompleted();
        tasksLiveData = projectRepository.getTasks(project, showCompleted);
        return tasksLiveData;
    }

    /**
     * Only stores the flag; the cached task list keeps its old filter until reloadTasks runs.
     */
    public final void setShowCompleted(boolean showCompleted) {
        PreferencesRepository.put(PreferenceKeys.SHOW_COMPLETED, showCompleted);
    }

}

/*
 * Serves LiveData for one project and for its records, and caches each stream in a field so
 * repeated calls reuse it. Day grouping is a boolean kept in LocalStorage. A change to it reaches
 * only a stream built afterwards, which restartRecords provides.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.torvania.framework.localstorage.LocalStorage;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.model.ProjectSettings;
import repository.ProjectRepository;
import app.data.queries.ConnectionQuery;
import app.storage.PreferenceKeys;

@HiltViewModel
public class RecordListViewModel extends AndroidViewModel {

    public final LocalStorage storage;
    public final ProjectRepository repository;
    public LiveData projectsLiveData;
    public LiveData projectRecords;
    public LiveData records;

    @Inject
    public RecordListViewModel(Application application,
                               ProjectRepository repository,
                               LocalStorage storage) {
        super(application);
        this.repository = repository;
        this.storage = storage;
    }

    /**
     * The value is cast to ProjectSettings, so until the first load arrives every call builds a
     * fresh stream. The rebuilt stream re-queries whenever the Project, Task or Record table
     * changes.
     */
    public final LiveData observeProjectRecords(long projectId) {
        // Reload when nothing is loaded yet or another project is shown
        if (projectRecords == null
                || projectRecords.getValue() == null
                || ((ProjectSettings) projectRecords.getValue()).getId().longValue() != projectId) {
            projectRecords = repository.projectDao.database.getInvalidationTracker()
                    .createLiveData(new String[]{"Project", "Task", "Record"}, false, new ConnectionQuery(projectId, 3));
        }
        return projectRecords;
    }

    public final LiveData observeRecords(Long taskId) {
        boolean dayGrouped = isDayGrouped();
        // Built once; later taskId values are ignored until restartRecords.
        if (records == null)
            records =
                    repository.observeRecords(taskId, dayGrouped);
        return records;
    }

    public final boolean isDayGrouped() {
        // Reads the boolean stored under projectListShowArchived.
        return storage.get(PreferenceKeys.projectListShowArchived);
    }

    public final LiveData restartRecords(LifecycleOwner owner, Long taskId) {
        boolean dayGrouped = isDayGrouped();
        // records must already exist, so observeRecords has to run first; the owner's observers
        // are detached from the old stream before it is replaced.
        records.removeObservers(owner);
        records = repository.observeRecords(taskId, dayGrouped);
        return records;
    }

    public final void setDayGrouped(boolean state) {
        storage.set(PreferenceKeys.projectListShowArchived, state);
    }
}

/*
 * Carries a ProjectRepository set at construction and a public records query. This class never
 * assigns records, so it stays null until it is set from outside.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import repositories.ProjectRepository;

import database.LiveQuery;

public class CalendarRecordViewModel extends AndroidViewModel {

    public final ProjectRepository repository;

    public LiveQuery records;

    public CalendarRecordViewModel(
            @NonNull Application application,
            ProjectRepository repository
    ) {
        super(application);
        this.repository = repository;
    }
}

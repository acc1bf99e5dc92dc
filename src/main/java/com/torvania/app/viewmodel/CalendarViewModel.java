/*
 * Keeps an int-keyed SparseArray cache and a LinkedList of pending entries next to the project and
 * preferences repositories. Both collections start empty and are final, and nothing here reads or
 * writes them, so callers manage their contents.
 */
package com.torvania.app.viewmodel;

import android.app.Application;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import repositories.ProjectRepository;

import java.util.LinkedList;

import preferences.PreferencesRepository;

public class CalendarViewModel extends AndroidViewModel {

    public final SparseArray cache = new SparseArray<>();

    public final LinkedList pending = new LinkedList<>();

    public final ProjectRepository repository;
    public final PreferencesRepository preferences;

    public CalendarViewModel(
            @NonNull Application application,
            ProjectRepository repository,
            PreferencesRepository preferences
    ) {
        super(application);
        this.repository = repository;
        this.preferences = preferences;
    }
}

/*
 * Bundles an Exporter and an ExportRepository, both required to be non-null at construction, into
 * final public fields. Callers reach both through one object, and the class runs no logic of its
 * own.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import exportdata.ExportRepository;

import export.Exporter;

/**
 * A exporting view model.
 */
public class ExportViewModel extends AndroidViewModel {

    public final Exporter exporter;
    public final ExportRepository repository;

    public ExportViewModel(
            @NonNull Application application,
            @NonNull Exporter exporter,
            @NonNull ExportRepository repository
    ) {
        super(application);
        this.exporter = exporter;
        this.repository = repository;
    }
}

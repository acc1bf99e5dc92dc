/*
 * Hilt-injected view model holding the export use case and the record repository provider.
 * RecordsSupplier and ReportSupplier read recordRepository from it to query records.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import export.ExportUseCase;
import app.tracking.RecordRepositoryProvider;

@HiltViewModel
public class DashboardViewModel extends AndroidViewModel {
    public final ExportUseCase exporter;
    public final RecordRepositoryProvider recordRepository;

    @Inject
    public DashboardViewModel(Application application,
                              ExportUseCase taskRepository,
                              RecordRepositoryProvider recordRepository) {
        super(application);
        // The constructor parameter named taskRepository is the one stored as exporter.
        this.exporter = taskRepository;
        this.recordRepository = recordRepository;
    }
}

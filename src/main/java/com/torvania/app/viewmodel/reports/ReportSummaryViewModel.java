/*
 * Carries the injected record repository with a recordsLiveData and a selectedDate that callers
 * may set; the class defines no methods beyond the constructor and fills neither field itself.
 */
package com.torvania.app.viewmodel.reports;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import app.report.RecordRepository;

@HiltViewModel
public class ReportSummaryViewModel extends AndroidViewModel {
    public final RecordRepository reportRepository;
    public LiveData recordsLiveData;

    public LocalDate selectedDate;

    @Inject
    public ReportSummaryViewModel(Application application,
                                  RecordRepository reportRepository) {
        super(application);
        this.reportRepository = reportRepository;
    }
}

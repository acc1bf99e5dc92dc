/*
 * Deferred report query: when get is called, it loads records between two dates through the
 * dashboard's record repository. includeTracking is passed through as the last flag.
 */
package com.torvania.app.viewmodel;

import org.joda.time.LocalDate;

import app.data.dao.RecordDao;
import javax.inject.Provider;
import app.tracking.TrackingController;

public final class ReportSupplier implements Provider {
    public final DashboardViewModel viewModel;
    public final LocalDate start;
    public final LocalDate end;
    public final boolean includeTracking;

    public ReportSupplier(DashboardViewModel dashboardViewModel,
                                  LocalDate start,
                                  LocalDate end,
                                  boolean includeTracking) {
        this.viewModel = dashboardViewModel;
        this.start = start;
        this.end = end;
        this.includeTracking = includeTracking;
    }

    @Override
    public final Object get() {
        RecordDao recordDao = ((TrackingController) viewModel.recordRepository).recordDao;
        // Passes a new empty id array on each call and true as the fourth argument, whereas
        // RecordsSupplier passes real ids with false. The DAO decides what these mean.
        return recordDao.findRecords(
                (this).start, (this).end, new long[0], true, (this).includeTracking);
    }
}

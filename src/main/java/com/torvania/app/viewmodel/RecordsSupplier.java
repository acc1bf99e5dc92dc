/*
 * Deferred dashboard query: get looks up records between two dates for a set of ids through the
 * dashboard's record repository. The work runs only when get is called, and on the caller's
 * thread.
 */
package com.torvania.app.viewmodel;

import java.util.ArrayList;

import org.joda.time.LocalDate;

import javax.inject.Provider;
import app.tracking.TrackingController;

public final class RecordsSupplier implements Provider {
    public final DashboardViewModel viewModel;
    public final LocalDate start;
    public final LocalDate end;
    public final long[] ids;

    public RecordsSupplier(
            DashboardViewModel viewModel,
            LocalDate start,
            LocalDate end,
            long[] ids) {
        this.viewModel = viewModel;
        this.start = start;
        this.end = end;
        this.ids = ids;
    }

    @Override
    public final Object get() {
        // Expects the injected provider to be a TrackingController; any other type throws
        // ClassCastException.
        TrackingController controller = (TrackingController) viewModel.recordRepository;
        long[] ids = this.ids;
        // Null or empty ids skip the database and give a new empty list. For example, ids = {}
        // returns [] without running a query.
        if (ids != null && ids.length != 0) {
            return controller.recordDao.findRecords(start, end, ids, false, true);
        }
        return new ArrayList<>();
    }
}

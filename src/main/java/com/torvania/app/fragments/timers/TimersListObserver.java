package com.torvania.app.fragments.timers;

import androidx.lifecycle.Observer;
import androidx.room.r0_2;
import androidx.room.v0_2;

import com.torvania.app.viewmodel.SummaryViewModel;
import com.torvania.framework.navigation.controller.SafeNavController;

import data.QueryCallable;
import app.data.dao.TimerSchemeDatabase;
import encoding.writer.DataSourceFactory;
import executor.SchedulerKind;
import livedata.PagedLiveDataFactory;
import paging.EntryList;
import paging.PageConfig;
import scheduling.Scheduler;
import scheduling.Schedulers;

/**
 * Observer for the timers list; kind 0 reacts to a timer id and any other kind reacts to a page of
 * schemes for the adapter.
 */
public final class TimersListObserver implements Observer {
    public final int kind;

    public final TimersListFragment fragment;

    public TimersListObserver(TimersListFragment timersListFragment, int i) {
        this.kind = i;
        this.fragment = timersListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Long timerId = (Long) obj;
                TimersListFragment timersListFragment = this.fragment;
                // A non-null id jumps straight to tracking that timer; a null id falls through and
                // shows the list instead.
                if (timerId != null) {
                    SafeNavController navController = timersListFragment.findNavController();
                    TimersListToTrackingDirections directions = new TimersListToTrackingDirections();
                    directions.arguments.put("timerId", timerId);
                    navController.navigate(directions);
                    return;
                }
                SummaryViewModel summaryViewModel = timersListFragment.timerSchemesViewModel;
                // The paged list is built only once per view model, so later null ids reuse the
                // same source rather than rerunning the setup.
                if (summaryViewModel.summaries == null) {
                    TimerSchemeDatabase timerSchemeDatabase = summaryViewModel.repository.database;
                    timerSchemeDatabase.getClass();
                    // Schemes are listed by name ascending; the adapter sees them in that order.
                    v0_2 query = v0_2.J(0, "SELECT timerScheme.id AS id, timerScheme.name AS name, timerScheme.activityDuration AS activityDuration, timerScheme.longBreakDuration AS longBreakDuration, timerScheme.shortBreakDuration AS shortBreakDuration, timerScheme.totalRounds AS totalRounds FROM TimerScheme timerScheme ORDER BY timerScheme.name ASC");
                    QueryCallable queryCallable = new QueryCallable(timerSchemeDatabase, query, 3);
                    PageConfig pageConfig = new PageConfig(30, 30, 90, 0);
                    Scheduler ioScheduler = Schedulers.from(SchedulerKind.io);
                    PagedLiveDataFactory pagedLiveDataFactory = new PagedLiveDataFactory(ioScheduler, new DataSourceFactory(5, ioScheduler, queryCallable));
                    // Pages load on the io scheduler and are delivered on the main scheduler.
                    summaryViewModel.summaries = new r0_2(pageConfig, pagedLiveDataFactory, Schedulers.from(SchedulerKind.main), ioScheduler);
                }
                summaryViewModel.summaries.observe(timersListFragment, new TimersListObserver(timersListFragment, 1));
                return;
            default:
                EntryList entryList = (EntryList) obj;
                TimersListFragment timersListFragment2 = this.fragment;
                // A null page is ignored and the adapter keeps its current entries.
                if (entryList != null) {
                    timersListFragment2.adapter.submitEntries(entryList);
                    return;
                } else {
                    timersListFragment2.getClass();
                    return;
                }
        }
    }
}

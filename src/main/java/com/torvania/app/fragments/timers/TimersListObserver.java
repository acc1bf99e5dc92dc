/*
 * Observes LiveData for the timer list screen, with behaviour chosen by kind. Kind 0 receives an
 * optional timer id: when one is present it goes straight to the tracking screen. Otherwise it
 * builds, at most once per view model, a paged LiveData of timer schemes sorted by name and
 * observes it with kind 1. Kind 1 hands each non-null page list to the fragment's adapter.
 */
package com.torvania.app.fragments.timers;

import androidx.lifecycle.Observer;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.room.RoomSQLiteQuery;

import com.torvania.app.viewmodel.SummaryViewModel;
import com.torvania.framework.navigation.controller.SafeNavController;

import app.data.dao.QueryFactory2;
import app.data.dao.TimerSchemeDatabase;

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
                if (timerId != null) {
                    SafeNavController navController = timersListFragment.findNavController();
                    TimersListToTrackingDirections directions = new TimersListToTrackingDirections();
                    // This path sets timerId, whereas an item click sets timerSchemeId; the unset
                    // key reaches the tracking screen as -1.
                    directions.arguments.put("timerId", timerId);
                    navController.navigate(directions);
                    return;
                }
                SummaryViewModel summaryViewModel = timersListFragment.timerSchemesViewModel;
                // The paged source is cached in summaries, so later kind 0 events reuse it instead
                // of building a new query.
                if (summaryViewModel.summaries == null) {
                    TimerSchemeDatabase timerSchemeDatabase = summaryViewModel.repository.timerDao;
                    timerSchemeDatabase.getClass();
                    // The query has no bind arguments, hence the argument count of 0.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire( "SELECT timerScheme.id AS id, timerScheme.name AS name, timerScheme.activityDuration AS activityDuration, timerScheme.longBreakDuration AS longBreakDuration, timerScheme.shortBreakDuration AS shortBreakDuration, timerScheme.totalRounds AS totalRounds FROM TimerScheme timerScheme ORDER BY timerScheme.name ASC", 0);
                    QueryFactory2 queryFactory = new QueryFactory2(timerSchemeDatabase, query, 3);
                    // Loads 90 rows first, then pages of 30, fetching the next page when within 30
                    // rows of the end. Without placeholders, the list holds only rows loaded so
                    // far.
                    PagedList.Config pageConfig = new PagedList.Config.Builder().setPageSize(30)
                            .setPrefetchDistance(30).setInitialLoadSizeHint(90).setEnablePlaceholders(false).build();
                    summaryViewModel.summaries = new LivePagedListBuilder<>(queryFactory, pageConfig).build();
                }
                // Removing the fragment's earlier observers first keeps repeated kind 0 events
                // from stacking duplicate kind 1 observers on the same list.
                summaryViewModel.summaries.removeObservers(timersListFragment);
                summaryViewModel.summaries.observe(timersListFragment, new TimersListObserver(timersListFragment, 1));
                return;
            default:
                PagedList entryList = (PagedList) obj;
                TimersListFragment timersListFragment2 = this.fragment;
                if (entryList != null) {
                    timersListFragment2.adapter.submitList(entryList);
                    return;
                } else {
                    timersListFragment2.getClass();
                    return;
                }
        }
    }
}

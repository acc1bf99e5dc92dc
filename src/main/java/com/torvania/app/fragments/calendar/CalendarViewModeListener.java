package com.torvania.app.fragments.calendar;

import android.graphics.RectF;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LiveData;

import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.torvania.app.R;
import com.torvania.app.viewmodel.PendingChangesViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.LocalDate;

import app.data.dao.ReportQuery;
import app.model.DayEntry;
import app.storage.PreferenceKeys;

/**
 * Applies the day count chosen in a result bundle, whose chosen id is stored under KEY_ID_CLICKED;
 * hands the week view the records of each month it shows, and opens a record when its event is
 * clicked.
 */
public final class CalendarViewModeListener implements MonthLoader.MonthChangeListener, WeekView.EventClickListener, FragmentResultListener {
    public final CalendarFragment fragment;

    public CalendarViewModeListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * newMonth is 1 to 12. A month's records are queried once, live; until they arrive the month
     * shows no events, and each new list makes the week view ask again.
     */
    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        PendingChangesViewModel viewModel = this.fragment.pendingChangesViewModel;
        int key = newYear * 12 + newMonth - 1;
        LiveData<List<DayEntry>> records = (LiveData<List<DayEntry>>) viewModel.cachedItems.get(key);
        if (records == null) {
            LocalDate start = new LocalDate(newYear, newMonth, 1);
            records = (LiveData) viewModel.repository.recordDao.database.getInvalidationTracker().createLiveData(
                    new String[]{"Record", "Task", "Project"}, false,
                    new ReportQuery(6, start, start.dayOfMonth().withMaximumValue()));
            viewModel.cachedItems.put(key, records);
        }
        if (!records.hasObservers()) {
            records.observe(this.fragment.getViewLifecycleOwner(), list -> {
                // Only whether the list is null matters; the week view reloads on its next draw.
                if (list != null) {
                    this.fragment.weekView.notifyDatasetChanged();
                }
            });
        }
        List<WeekViewEvent> events = new ArrayList<>();
        if (records.getValue() != null) {
            for (DayEntry entry : records.getValue()) {
                events.add(new CalendarItemFactory(entry).toWeekViewEvent());
            }
        }
        return events;
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        this.fragment.findNavController().navigate(new ActionCalendarToCalendarRecordDialog(event.getId()));
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        // getInt returns 0 for a missing key. That matches no branch, so only the scroll restore
        // below runs.
        int clickedId = bundle.getInt("KEY_ID_CLICKED");
        // This is read before any change, so the restore at the end uses the old first day.
        Calendar calendar = this.fragment.weekView.getFirstVisibleDay();
        if (clickedId == R.id.calendar_1_day) {
            // The view and the stored preference change only when the count differs. Picking the
            // current count just restores the scroll.
            if (this.fragment.numberOfVisibleDays != 1) {
                this.fragment.applyNumberOfVisibleDays(1);
                this.fragment.pendingChangesViewModel.localStorage.set(PreferenceKeys.calendarNumberOfDays, 1);
            }
        } else if (clickedId == R.id.calendar_3_days) {
            if (this.fragment.numberOfVisibleDays != 3) {
                this.fragment.applyNumberOfVisibleDays(3);
                this.fragment.pendingChangesViewModel.localStorage.set(PreferenceKeys.calendarNumberOfDays, 3);
            }
        } else if (clickedId == R.id.calendar_5_days) {
            if (this.fragment.numberOfVisibleDays != 5) {
                this.fragment.applyNumberOfVisibleDays(5);
                this.fragment.pendingChangesViewModel.localStorage.set(PreferenceKeys.calendarNumberOfDays, 5);
            }
        } else if (clickedId == R.id.calendar_7_days) {
            if (this.fragment.numberOfVisibleDays != 7) {
                this.fragment.applyNumberOfVisibleDays(7);
                this.fragment.pendingChangesViewModel.localStorage.set(PreferenceKeys.calendarNumberOfDays, 7);
            }
        }

        // keep the previously first visible day in view after the change
        this.fragment.weekView.goToDate(calendar);
    }
}

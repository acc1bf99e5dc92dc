/*
 * Tracks the chosen day and week basis for each period slot, and caches LiveData results keyed by
 * period and project. updateDayPeriod and updateWeekPeriod compare a new basis with the slot's
 * current one, which falls back to the saved preference. On a change they store the basis, drop
 * the cached result for that key and save the basis as the new default. The getters only read a
 * cached LiveData's current value and never start a load.
 */
package com.torvania.app.viewmodel;

import android.app.Application;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import repositories.ProjectRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import preferences.PreferencesRepository;

import settings.PreferenceKeys;

/**
 * A productivity per period view model.
 */
public class ProjectDurationPerPeriodViewModel extends AndroidViewModel {

    /**
     * Slot number to chosen basis; a slot with no entry reads as the saved default.
     */
    public final SparseIntArray dayPeriod = new SparseIntArray();
    public final SparseIntArray weekPeriod = new SparseIntArray();
    /**
     * Keyed by createKey strings; entries are removed here but never added here.
     */
    public final HashMap dayResults = new HashMap<>();
    public final HashMap weekResults = new HashMap<>();
    public final ProjectRepository repository;
    public final PreferencesRepository preferences;

    public ProjectDurationPerPeriodViewModel(
            @NonNull Application application,
            @NonNull ProjectRepository repository,
            @NonNull PreferencesRepository preferences
    ) {
        super(application);
        this.repository = repository;
        this.preferences = preferences;
    }

    /**
     * Concatenation with a separator: period 2 with project 15 gives "id2_15".
     */
    public static String createKey(int period, long projectId) {
        return "id" + period + "_" + projectId;
    }

    public final int getDefaultPeriod() {
        return (Integer) preferences.get(PreferenceKeys.WEEK_PERIOD);
    }

    public final void updateDayPeriod(long projectId, int period, int basis) {
        // Example: with saved default 7 and no entry for period 2, basis 14 is stored for slot 2.
        // It also clears cache key id2_ plus the project id and saves 14, while a basis of 7 or 0
        // changes nothing.
        int defaultPeriod = (Integer) preferences.get(PreferenceKeys.DAY_PERIOD);
        int current = this.dayPeriod.get(period, defaultPeriod);
        if (basis > 0 && basis != current) {
            this.dayPeriod.put(period, basis);
            this.dayResults.remove(createKey(period, projectId));
            // Because the default comes from this preference, the new basis also applies to every
            // slot not yet set.
            preferences.put(PreferenceKeys.DAY_PERIOD, basis);
        }
    }

    public final void updateWeekPeriod(long projectId, int period, int basis) {
        int defaultPeriod = getDefaultPeriod();
        int current = this.weekPeriod.get(period, defaultPeriod);
        if (basis > 0 && basis != current) {
            this.weekPeriod.put(period, basis);
            this.weekResults.remove(createKey(period, projectId));
            preferences.put(PreferenceKeys.WEEK_PERIOD, basis);
        }
    }

    public final List getDayDurations(int period, long projectId) {
        String key = createKey(period, projectId);
        LiveData result = (LiveData) dayResults.get(key);
        // The cached value can be null if that LiveData has not emitted yet; an empty list is
        // returned only when no cache entry exists.
        if (result != null) return (List) result.getValue();
        return new ArrayList<>();
    }

    public final List getWeekDurations(int period, long projectId) {
        String key = createKey(period, projectId);
        LiveData result = (LiveData) weekResults.get(key);
        // Same lookup as getDayDurations, against weekResults.
        if (result != null) return (List) result.getValue();
        return new ArrayList<>();
    }
}

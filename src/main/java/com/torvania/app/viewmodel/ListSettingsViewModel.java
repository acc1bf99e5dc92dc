/*
 * Keeps page sizes and page limits per hierarchy source in memory, and falls back to defaults held
 * in LocalStorage. Both setters read the stored default, compare the new value with the value held
 * for that source, and act only on a positive, different value. They then update the array, drop
 * the cached page for that source and id, and write the new value back as the stored default.
 */
package com.torvania.app.viewmodel;

import android.app.Application;
import android.util.SparseIntArray;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.torvania.framework.localstorage.LocalStorage;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.report.RecordRepository;
import app.storage.PreferenceKeys;

@HiltViewModel
public class ListSettingsViewModel extends AndroidViewModel {

    public final RecordRepository database;
    public final LocalStorage storage;
    /**
     * Keyed by hierarchy source; a missing source reads as the stored
     * projectDurationPerPeriodDefaultDays value.
     */
    public final SparseIntArray pageSizes;
    /**
     * Keyed by hierarchy source; a missing source reads as getDefaultLimit().
     */
    public final SparseIntArray pageLimits;
    public final HashMap firstPageCache;
    /**
     * Maps buildCacheKey strings to LiveData whose value getCachedPage reads as a List.
     */
    public final HashMap pageCache;

    @Inject
    public ListSettingsViewModel(Application application,
                                 RecordRepository database,
                                 LocalStorage storage) {
        super(application);
        pageSizes = new SparseIntArray();
        pageLimits = new SparseIntArray();
        firstPageCache = new HashMap<>();
        pageCache = new HashMap<>();
        this.database = database;
        this.storage = storage;
    }

    /**
     * Plain concatenation with no separator, e.g. source 2 and id 57 give "id257".
     */
    public static String buildCacheKey(int hierachySource, long hierarchyId) {
        return "id" + hierachySource + hierarchyId;
    }

    public final int getDefaultLimit() {
        return storage.get(PreferenceKeys.projectDurationPerPeriodDefaultWeeks);
    }

    public final List getCachedPage(int hierachySource, long hierarchyId) {
        String key = buildCacheKey(hierachySource, hierarchyId);
        LiveData liveData = (LiveData) pageCache.get(key);
        // With no LiveData for the key the caller gets a new empty list, but a LiveData that holds
        // no value yet yields null.
        return liveData != null ? (List) liveData.getValue() : new ArrayList<>();
    }

    public final void setPageLimit(long hierarchyId, int hierarchySource, int pageSize) {
        int defaultPageSize = getDefaultLimit();
        int previousPageSize = pageLimits.get(hierarchySource, defaultPageSize);
        // Example: stored default 4 and no entry for the source, so a call with 4 changes nothing,
        // while 6 is stored, evicts the page and is persisted; zero or negative sizes are ignored.
        if (pageSize > 0 && pageSize != previousPageSize) {
            pageLimits.put(hierarchySource, pageSize);
            pageCache.remove(buildCacheKey(hierarchySource, hierarchyId));
            storage.set(PreferenceKeys.projectDurationPerPeriodDefaultWeeks, pageSize);
        }
    }

    public final void setPageSize(long hierarchyId, int hierarchySource, int pageSize) {
        int defaultPageSize = storage.get(PreferenceKeys.projectDurationPerPeriodDefaultDays);
        int previousPageSize = pageSizes.get(hierarchySource, defaultPageSize);
        if (pageSize > 0 && pageSize != previousPageSize) {
            pageSizes.put(hierarchySource, pageSize);
            firstPageCache.remove(buildCacheKey(hierarchySource, hierarchyId));
            storage.set(PreferenceKeys.projectDurationPerPeriodDefaultDays, pageSize);
        }
    }
}

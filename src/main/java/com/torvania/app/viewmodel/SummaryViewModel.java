/*
 * Holds a summary repository and three LiveData fields. Timer creation and deletion go straight
 * through to the repository with every argument unchanged.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import summary.SummaryRepository;

@HiltViewModel
public class SummaryViewModel extends AndroidViewModel {
    /**
     * Not final, so code with access can replace it after construction.
     */
    public SummaryRepository repository;
    public LiveData summaries;
    public LiveData totals;
    public LiveData timerLiveData;

    @Inject
    public SummaryViewModel(Application application, SummaryRepository repository) {
        super(application);
        this.repository = repository;
    }

    public void createTimer(Long timerId, String name, long activityDuration, long shortBreak, long longBreak,
                            int rounds, boolean autoStartActivities, boolean autoStartBreaks) {
        // Nothing is checked here; the durations, round count and auto-start flags reach the
        // repository exactly as given.
        repository.createTimer(timerId, name, activityDuration, shortBreak, longBreak, rounds,
                autoStartActivities, autoStartBreaks);
    }

    public void deleteTimer(Long timerId) {
        repository.deleteTimer(timerId);
    }
}

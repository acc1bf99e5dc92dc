/*
 * Built through its @Inject constructor with a GoalRepository. The public history LiveData starts
 * null and is never assigned here.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import repository.GoalRepository;

public class GoalHistoryViewModel extends AndroidViewModel {

    public final GoalRepository repository;

    public MutableLiveData history;

    @javax.inject.Inject
    public GoalHistoryViewModel(
            @NonNull Application application,
            @NonNull GoalRepository repository
    ) {
        super(application);
        this.repository = repository;
    }
}

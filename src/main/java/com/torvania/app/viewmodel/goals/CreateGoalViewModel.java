/*
 * Hilt-created view model that keeps a GoalRepository and a mutable Goal, together with an
 * isNewGoal flag, for the goal screen to read and set.
 */
package com.torvania.app.viewmodel.goals;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.torvania.app.domain.entity.Goal;

import repository.GoalRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public class CreateGoalViewModel extends AndroidViewModel {

    public Goal goal;

    public final GoalRepository goalRepository;

    /**
     * Starts true, and nothing in this class changes it, so only outside code can set it to false.
     */
    public boolean isNewGoal = true;

    @Inject
    public CreateGoalViewModel(Application application, GoalRepository repository) {
        super(application);
        goalRepository = repository;
    }
}

/*
 * One-shot LiveData observer that shows project details on the goal-creation screen. Type 0
 * expects a task and shows its project's name and color plus the task name. Any other type expects
 * project settings and shows the name and color with no task name. It detaches from the source on
 * the first value it receives, so later emissions are ignored.
 */
package com.torvania.app.fragments.goal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.model.ProjectSettings;

public final class CreateGoalProjectObserver implements Observer {
    public final int switching_field;
    public final LiveData liveData;
    public final CreateGoalFragment fragment;

    public CreateGoalProjectObserver(CreateGoalFragment goalFragment, LiveData source, int type) {
        this.switching_field = type;
        this.fragment = goalFragment;
        this.liveData = source;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.switching_field) {
            case 0:
                CreateGoalFragment goalFragment = this.fragment;
                LiveData source = this.liveData;
                app.model.Task2 task = (app.model.Task2) obj;
                // Removing before the null check means a null first value ends observation without
                // updating the screen.
                source.removeObserver(this);
                if (task != null) {
                    goalFragment.showProject(task.project.getName(), task.project.getColor(), task.getName());
                    return;
                }
                return;
            default:
                CreateGoalFragment goalFragment2 = this.fragment;
                LiveData source2 = this.liveData;
                ProjectSettings projectSettings = (ProjectSettings) obj;
                source2.removeObserver(this);
                if (projectSettings != null) {
                    // A null task name is passed so showProject gets no task for the
                    // project-settings case.
                    goalFragment2.showProject(projectSettings.getName(), projectSettings.getColor(), (String) null);
                    return;
                }
                return;
        }
    }
}

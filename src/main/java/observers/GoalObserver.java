package observers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.torvania.app.domain.entity.Goal;
import com.torvania.app.fragments.goal.CreateGoalFragment;

/**
 * The goal form's load of the goal it edits (kind 1): the first stored goal delivered becomes the
 * edited goal, the observer leaves the live query, and a form whose view is up is bound to it.
 */
public final class GoalObserver implements Observer<Goal> {
    public final CreateGoalFragment fragment;
    public final LiveData<Goal> liveData;
    public final int kind;

    public GoalObserver(CreateGoalFragment fragment, LiveData<Goal> liveData, int kind) {
        this.fragment = fragment;
        this.liveData = liveData;
        this.kind = kind;
    }

    @Override
    public void onChanged(Goal goal) {
        if (goal == null) {
            return;
        }
        liveData.removeObserver(this);
        fragment.goalViewModel.goal = goal;
        if (fragment.binding != null && fragment.getView() != null) {
            fragment.bindGoal();
            fragment.loadProjectAndTask(goal.getProjectId(), goal.getTaskId());
        }
    }
}

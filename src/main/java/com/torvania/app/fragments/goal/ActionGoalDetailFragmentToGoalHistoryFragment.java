/*
 * Describes the navigation from goal detail to the history of one goal. The constructor always
 * stores goalId. getArguments, equals, hashCode and toString therefore read it back through
 * getGoalId without any fallback.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;

import com.torvania.app.R;

import java.util.HashMap;

import app.model.DisplayHelpers;
import app.navigation.NavDirections;

public final class ActionGoalDetailFragmentToGoalHistoryFragment implements NavDirections {
    public final HashMap args = new HashMap();

    public ActionGoalDetailFragmentToGoalHistoryFragment(long goalId) {
        this.args.put("goalId", Long.valueOf(goalId));
    }

    @Override // app.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        // The constructor puts the key, so this branch runs unless a caller removes it from the
        // public args map.
        if (this.args.containsKey("goalId")) {
            __outBundle.putLong("goalId", ((Long) this.args.get("goalId")).longValue());
        }
        return __outBundle;
    }

    @Override // app.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_goalDetailFragment_to_goalHistoryFragment;
    }

    public final long getGoalId() {
        // Unboxes the stored Long; the key must still be in args.
        return ((Long) this.args.get("goalId")).longValue();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionGoalDetailFragmentToGoalHistoryFragment that = (ActionGoalDetailFragmentToGoalHistoryFragment) object;
        if (this.args.containsKey("goalId") != that.args.containsKey("goalId")) {
            return false;
        }
        // Reading getGoalId on both sides relies on the key being present, which the constructor
        // ensures.
        return getGoalId() == that.getGoalId();
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into 32 bits before mixing it with the action id; for id 5 the fold
        // is 5 ^ 0 = 5.
        return DisplayHelpers.computeLinearIndex(31, (int) (getGoalId() ^ (getGoalId() >>> 32)), 31, getActionId());
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ActionGoalDetailFragmentToGoalHistoryFragment(actionId=2131361875){goalId=" + getGoalId() + "}";
    }
}

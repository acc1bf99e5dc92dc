/*
 * Navigation direction from goal creation to goal setup that carries a GoalConfig under the key
 * goalConfig. The constructor always stores the value, even null. getArguments writes it into a
 * Bundle as a Parcelable when GoalConfig implements Parcelable or the value is null, otherwise as
 * a Serializable, and throws if GoalConfig is neither. equals and hashCode depend on whether the
 * key is present, on the config's own equals and hashCode, and on the action id.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torvania.app.R;
import com.torvania.app.domain.model.GoalConfig;

import java.io.Serializable;
import java.util.HashMap;

import app.model.DisplayHelpers;

public final class ActionCreateGoalFragmentToSetUpGoal implements NavDirections {
    public final HashMap arguments;

    public ActionCreateGoalFragmentToSetUpGoal(GoalConfig goalConfig) {
        this.arguments = new HashMap();
        this.arguments.put("goalConfig", goalConfig);
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("goalConfig")) {
            GoalConfig goalConfig = (GoalConfig) this.arguments.get("goalConfig");
            // A null value takes the Parcelable branch whatever GoalConfig implements, so
            // putParcelable receives null instead of the code reaching the exception.
            if (Parcelable.class.isAssignableFrom(GoalConfig.class) || goalConfig == null) {
                result.putParcelable("goalConfig", (Parcelable) Parcelable.class.cast(goalConfig));
                return result;
            } else if (Serializable.class.isAssignableFrom(GoalConfig.class)) {
                result.putSerializable("goalConfig", (Serializable) Serializable.class.cast(goalConfig));
                return result;
            } else {
                // Reached only for a non-null config whose class implements neither interface; the
                // test is on the class, so it gives the same answer on every call.
                throw new UnsupportedOperationException(GoalConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // Reached only when the goalConfig key was removed from the public map, in which case the
        // Bundle is empty.
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_createGoalFragment_to_setUpGoalFragment;
    }

    public GoalConfig getGoalConfig() {
        return (GoalConfig) this.arguments.get("goalConfig");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionCreateGoalFragmentToSetUpGoal that = (ActionCreateGoalFragmentToSetUpGoal) object;
        if (this.arguments.containsKey("goalConfig") != that.arguments.containsKey("goalConfig")) {
            return false;
        }
        // Null-aware comparison: two null configs are equal, while a null and a non-null config
        // are not.
        if (getGoalConfig() != null) {
            if (!getGoalConfig().equals(that.getGoalConfig())) {
                return false;
            }
        } else if (that.getGoalConfig() != null) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A null config contributes 0, in line with equals, which treats two nulls as equal.
        return DisplayHelpers.computeLinearIndex(31, getGoalConfig() != null ? getGoalConfig().hashCode() : 0, 31, R.id.action_createGoalFragment_to_setUpGoalFragment);
    }

    @Override // java.lang.Object
    public String toString() {
        return "ActionCreateGoalFragmentToSetUpGoalFragment(actionId=2131361864){goalConfig=" + getGoalConfig() + "}";
    }
}

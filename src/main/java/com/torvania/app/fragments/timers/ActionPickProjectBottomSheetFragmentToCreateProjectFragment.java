/*
 * Navigation action from the project picker sheet to the project-creation screen. It carries one
 * boolean argument, showProjectAfterSave, which defaults to false. The constructor seeds the
 * argument map, and getArguments copies that map into the Bundle the Navigation component hands to
 * the destination. equals, hashCode and toString are all derived from the same map and the action
 * id.
 */
package com.torvania.app.fragments.timers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;

public final class ActionPickProjectBottomSheetFragmentToCreateProjectFragment
        implements NavDirections {
    /**
     * Holds boxed argument values by key. The class has no setters, so any value other than the
     * constructor's default enters only through this public map.
     */
    public final HashMap arguments = new HashMap();

    public ActionPickProjectBottomSheetFragmentToCreateProjectFragment() {
        // Because the key is seeded here, it is present from construction. Unless a caller removes
        // it from the map, getArguments writes it and the getter can unbox it directly.
        this.arguments.put("showProjectAfterSave", Boolean.valueOf(false));
    }

    @Override

    public Bundle getArguments() {
        Bundle __outArguments = new Bundle();
        if (this.arguments.containsKey("showProjectAfterSave")) {
            boolean showProjectAfterSave;
            showProjectAfterSave = ((Boolean) this.arguments.get("showProjectAfterSave"))
                    .booleanValue();
            __outArguments.putBoolean("showProjectAfterSave", showProjectAfterSave);
        }
        return __outArguments;
    }

    @Override

    public int getActionId() {
        return R.id.action_pickProjectBottomSheetFragment_to_createProjectFragment;
    }

    /**
     * Unboxes the stored Boolean with no presence check, so it throws NullPointerException if the
     * key has been removed from the map.
     */
    public boolean getShowProjectAfterSave() {
        return (boolean) ((Boolean) this.arguments.get("showProjectAfterSave")).booleanValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            ActionPickProjectBottomSheetFragmentToCreateProjectFragment that =
                    (ActionPickProjectBottomSheetFragmentToCreateProjectFragment) object;
            // Presence is compared before value, so an instance whose key was removed never equals
            // one that kept it.
            if (this.arguments.containsKey("showProjectAfterSave")
                    != that.arguments.containsKey("showProjectAfterSave")) {
                return false;
            }
            if (getShowProjectAfterSave() != that.getShowProjectAfterSave()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With false the running value is 31 * 1 + 0 = 31, and the next step gives 31 * 31 +
        // actionId = 961 + actionId. With true it is 32 and then 992 + actionId.
        result =
                31 * result + (getShowProjectAfterSave() ? 1 : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return
                "ActionPickProjectBottomSheetFragmentToCreateProjectFragment(actionId="
                        + getActionId() + ")"
                        +
                        "{"
                        +
                        "showProjectAfterSave="
                        + getShowProjectAfterSave()
                        +
                        "}";
    }
}

/*
 * Describes the navigation from goal detail to the simple options bottom sheet, carrying the
 * options to list and a result destination id. The constructor fixes the destination to the goal
 * detail screen and rejects a null options array. As a result, both keys are in args before
 * getArguments copies them into a Bundle. The getters, equals, hashCode and toString all read that
 * same map.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;

import com.torvania.app.R;
import com.torvania.app.components.views.bottomsheet.OptionItem;

import java.util.Arrays;
import java.util.HashMap;

import app.navigation.NavDirections;

public final class ActionGoalDetailFragmentToSimpleOptionsBottomDialogFragment implements NavDirections {
    public final HashMap args = new HashMap();

    public ActionGoalDetailFragmentToSimpleOptionsBottomDialogFragment(OptionItem[] optionItems) {
        // The result destination is always the goal detail screen; callers cannot choose it.
        this.args.put("resultDestinationId", Integer.valueOf(R.id.goalDetailFragment));
        if (optionItems != null) {
            this.args.put("optionItems", optionItems);
            return;
        }
        // Reached only for a null array; a non-null array returns above with both keys stored.
        throw new IllegalArgumentException("Argument \"optionItems\" is marked as non-null but was passed a null value.");
    }

    @Override // app.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.args.containsKey("resultDestinationId")) {
            __outBundle.putInt("resultDestinationId", ((Integer) this.args.get("resultDestinationId")).intValue());
        }
        if (this.args.containsKey("optionItems")) {
            // The array is stored in the Bundle as a Parcelable array, so OptionItem has to
            // implement Parcelable.
            __outBundle.putParcelableArray("optionItems", (OptionItem[]) this.args.get("optionItems"));
        }
        return __outBundle;
    }

    @Override // app.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_goalDetailFragment_to_simpleOptionsBottomDialogFragment;
    }

    public final OptionItem[] getOptionItems() {
        return (OptionItem[]) this.args.get("optionItems");
    }

    public final int getResultDestinationId() {
        // Unboxes the stored Integer, which the constructor always sets.
        return ((Integer) this.args.get("resultDestinationId")).intValue();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionGoalDetailFragmentToSimpleOptionsBottomDialogFragment that = (ActionGoalDetailFragmentToSimpleOptionsBottomDialogFragment) object;
        // Key presence and the destination id must match before the arrays are compared at all.
        if (this.args.containsKey("resultDestinationId") != that.args.containsKey("resultDestinationId") || getResultDestinationId() != that.getResultDestinationId() || this.args.containsKey("optionItems") != that.args.containsKey("optionItems")) {
            return false;
        }
        // A null array on one side matches only a null array on the other.
        if (getOptionItems() != null) {
            if (!getOptionItems().equals(that.getOptionItems())) {
                return false;
            }
        } else if (that.getOptionItems() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode gives 0 for a null array. With array hash h, destination d and action a,
        // the result is ((h + (d + 31) * 31) * 31) + a.
        return ((Arrays.hashCode(getOptionItems()) + ((getResultDestinationId() + 31) * 31)) * 31) + getActionId();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ActionGoalDetailFragmentToSimpleOptionsBottomDialogFragment(actionId=2131361876){resultDestinationId="
                + getResultDestinationId() + ", optionItems=" + getOptionItems() + "}";
    }
}

/*
 * Bundles the arguments for the navigation action that opens the simple options dialog from the
 * timer detail screen. The constructor fixes the result destination to the timer detail screen and
 * stores the caller's option array in one map. getArguments writes the id as an int and the array
 * as a parcelable array, and the getters and equality methods read the same map.
 */
package com.torvania.app.fragments.timers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torvania.app.R;
import com.torvania.app.components.views.bottomsheet.OptionItem;

import java.util.HashMap;

public final class TimerDetailToSimpleOptionsArgs implements NavDirections {
    public final HashMap arguments;

    @SuppressWarnings("unchecked")
    public TimerDetailToSimpleOptionsArgs(OptionItem[] optionItems) {
        this.arguments = new HashMap();
        this.arguments.put("resultDestinationId", R.id.timerDetailFragment);
        // A null array throws IllegalArgumentException, so no instance is built without one; the
        // destination id put just before is discarded along with the object.
        if (optionItems == null) {
            throw new IllegalArgumentException("Argument "
                + "\"optionItems\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("optionItems", optionItems);
    }

    @Override
    public int getActionId() {
        return R.id.action_timerDetailFragment_to_simpleOptionsBottomDialogFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (arguments.containsKey("resultDestinationId")) {
            int resultDestinationId = (Integer) arguments.get("resultDestinationId");
            result.putInt("resultDestinationId", resultDestinationId);
        }
        if (arguments.containsKey("optionItems")) {
            OptionItem[] optionItems = (OptionItem[]) arguments.get("optionItems");
            // putParcelableArray accepts the OptionItem array directly because OptionItem is
            // Parcelable.
            result.putParcelableArray("optionItems", optionItems);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public int getResultDestinationId() {
        return (int) arguments.get("resultDestinationId");
    }

    @SuppressWarnings("unchecked")
    public OptionItem[] getOptionItems() {
        return (OptionItem[]) arguments.get("optionItems");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TimerDetailToSimpleOptionsArgs that = (TimerDetailToSimpleOptionsArgs) object;
        if (arguments.containsKey("resultDestinationId") != that.arguments.containsKey("resultDestinationId")) {
            return false;
        }
        if (getResultDestinationId() != that.getResultDestinationId()) {
            return false;
        }
        if (arguments.containsKey("optionItems") != that.arguments.containsKey("optionItems")) {
            return false;
        }
        // Arrays inherit identity equals, so this check passes only when both instances hold the
        // same array object, not merely arrays with equal items.
        if (getOptionItems() != null ? !getOptionItems().equals(that.getOptionItems()) : that.getOptionItems() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getResultDestinationId();
        // Arrays.hashCode combines the items' own hash codes and yields 0 for a null array.
        result = 31 * result + java.util.Arrays.hashCode(getOptionItems());
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // The array is printed with its default toString, its type and identity hash, not its
        // items.
        return "ActionTimerDetailFragmentToSimpleOptionsBottomDialogFragment(actionId=" + getActionId() + "){"
            + "resultDestinationId=" + getResultDestinationId()
            + ", optionItems=" + getOptionItems()
            + "}";
    }
}

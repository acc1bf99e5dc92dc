/*
 * Describes navigation from timer tracking to the simple options bottom dialog. It carries an
 * array of option items and a result destination fixed to the timer tracking fragment's id. The
 * constructor refuses a null array, and getArguments places both values in a Bundle.
 */
package com.torvania.app.fragments.timers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torvania.app.R;
import com.torvania.app.components.views.bottomsheet.OptionItem;

import java.util.Arrays;
import java.util.HashMap;

public class TimerTrackingToSimpleOptionsAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public TimerTrackingToSimpleOptionsAction(OptionItem[] optionItems) {
        // Every instance carries this fixed destination id; callers cannot choose another.
        this.arguments.put("resultDestinationId", Integer.valueOf(R.id.timerTrackingFragment));
        if (optionItems != null) {
            this.arguments.put("optionItems", optionItems);
            return;
        }
        // A null array throws IllegalArgumentException, so no instance is created.
        throw new IllegalArgumentException("Argument \"optionItems\" is marked as non-null but was passed a null value.");
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("resultDestinationId")) {
            bundle.putInt("resultDestinationId", ((Integer) this.arguments.get("resultDestinationId")).intValue());
        }
        if (this.arguments.containsKey("optionItems")) {
            // The items go into the Bundle as a Parcelable array under the same key.
            bundle.putParcelableArray("optionItems", (OptionItem[]) this.arguments.get("optionItems"));
        }
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_timerTrackingFragment_to_simpleOptionsBottomDialogFragment;
    }

    public int getResultDestinationId() {
        return ((Integer) this.arguments.get("resultDestinationId")).intValue();
    }

    public OptionItem[] getOptionItems() {
        return (OptionItem[]) this.arguments.get("optionItems");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimerTrackingToSimpleOptionsAction.class != obj.getClass()) {
            return false;
        }
        TimerTrackingToSimpleOptionsAction timerTrackingToSimpleOptionsAction = (TimerTrackingToSimpleOptionsAction) obj;
        if (this.arguments.containsKey("resultDestinationId") != timerTrackingToSimpleOptionsAction.arguments.containsKey("resultDestinationId") || getResultDestinationId() != timerTrackingToSimpleOptionsAction.getResultDestinationId() || this.arguments.containsKey("optionItems") != timerTrackingToSimpleOptionsAction.arguments.containsKey("optionItems")) {
            return false;
        }
        // Arrays are compared by reference here, so only the same array instance counts as equal.
        // hashCode hashes the contents, which still agrees for identical instances.
        if (getOptionItems() == null ? timerTrackingToSimpleOptionsAction.getOptionItems() == null : getOptionItems().equals(timerTrackingToSimpleOptionsAction.getOptionItems())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Arrays.hashCode reads the items' contents and returns 0 for a null array, and the action
        // id is folded in last.
        return ((Arrays.hashCode(getOptionItems()) + (((getResultDestinationId() + 31) * 31) + 0)) * 31) + R.id.action_timerTrackingFragment_to_simpleOptionsBottomDialogFragment;
    }

    public String toString() {
        // The array prints in its default identity form, not as its contents.
        return "ActionTimerTrackingFragmentToSimpleOptionsBottomDialogFragment(actionId=2131361947){resultDestinationId=" + getResultDestinationId() + ", optionItems=" + getOptionItems() + "}";
    }
}

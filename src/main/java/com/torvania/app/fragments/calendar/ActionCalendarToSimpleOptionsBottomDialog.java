/*
 * Describes the navigation step from the calendar screen to the simple options bottom sheet,
 * carrying the options to show and the destination that receives the chosen option. The
 * constructor fixes resultDestinationId to the calendar fragment and requires a non-null array.
 * getArguments writes the id as an int and the array as a parcelable array. equals and hashCode
 * look at the array's elements, not its identity.
 */
package com.torvania.app.fragments.calendar;

import android.os.Bundle;

import com.torvania.app.R;
import com.torvania.app.components.views.bottomsheet.OptionItem;

import java.util.Arrays;
import java.util.HashMap;

import app.navigation.NavDirections;

public final class ActionCalendarToSimpleOptionsBottomDialog implements NavDirections {
    public final HashMap arguments;

    public ActionCalendarToSimpleOptionsBottomDialog(OptionItem[] optionItems) {
        this.arguments = new HashMap();
        // The result destination is always the calendar screen; this constructor offers no way to
        // choose another.
        this.arguments.put("resultDestinationId", R.id.calendarFragment);
        // A null array fails here with IllegalArgumentException, after resultDestinationId has
        // already been stored in the map.
        if (optionItems == null) throw new IllegalArgumentException("Argument \"optionItems\" is marked as non-null but was passed a null value.");
        this.arguments.put("optionItems", optionItems);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("resultDestinationId")) {
            bundle.putInt("resultDestinationId", ((Integer)this.arguments.get("resultDestinationId")).intValue());
        }
        if (!this.arguments.containsKey("optionItems")) return bundle;
        bundle.putParcelableArray("optionItems", (OptionItem[])this.arguments.get("optionItems"));
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_calendarFragment_to_simpleOptionsBottomDialogFragment;
    }

    public OptionItem[] getOptionItems() {
        return (OptionItem[])this.arguments.get("optionItems");
    }

    public int getResultDestinationId() {
        return (Integer)this.arguments.get("resultDestinationId");
    }

    @Override
    public boolean equals(Object object) {
        block2: {
            block3: {
                if (this == object) break block2;
                if (object == null) return false;
                if (this.getClass() != object.getClass()) return false;
                ActionCalendarToSimpleOptionsBottomDialog actionCalendarToSimpleOptionsBottomDialog = (ActionCalendarToSimpleOptionsBottomDialog)object;
                if (this.arguments.containsKey("resultDestinationId") != actionCalendarToSimpleOptionsBottomDialog.arguments.containsKey("resultDestinationId")) break block3;
                if (this.getResultDestinationId() != actionCalendarToSimpleOptionsBottomDialog.getResultDestinationId()) return false;
                if (this.arguments.containsKey("optionItems") != actionCalendarToSimpleOptionsBottomDialog.arguments.containsKey("optionItems")) break block3;
                if (this.getOptionItems() != null) {
                    // Arrays.equals compares the lengths and then each element pairwise with
                    // equals, so two separately built arrays holding equal options compare equal.
                    if (Arrays.equals(this.getOptionItems(), actionCalendarToSimpleOptionsBottomDialog.getOptionItems())) break block2;
                    return false;
                }
                // Reached when this array is null: the two are equal only if the other's array is
                // null as well.
                if (actionCalendarToSimpleOptionsBottomDialog.getOptionItems() != null) return false;
                break block2;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes element by element, matching the elementwise equals above; the
        // destination id is offset by 31 and multiplied by 31 before the array hash is added.
        return (Arrays.hashCode(this.getOptionItems()) + (31 * (this.getResultDestinationId() + 31))) * 31 + 2131361858;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ActionCalendarFragmentToSimpleOptionsBottomDialogFragment(actionId=2131361858){resultDestinationId=");
        stringBuilder.append(this.getResultDestinationId());
        stringBuilder.append(", optionItems=");
        // Appending an array uses its default Object string (type and identity hash), so the
        // individual options do not appear in the output.
        stringBuilder.append(this.getOptionItems());
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}

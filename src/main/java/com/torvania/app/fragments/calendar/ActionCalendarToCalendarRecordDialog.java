/*
 * Describes the navigation step from the calendar screen to the record dialog, carrying one
 * recordId that the constructor always stores. getArguments, the getter, equals, hashCode and
 * toString all read that single entry from the public map, and getActionId supplies the action's
 * resource id.
 */
package com.torvania.app.fragments.calendar;

import android.os.Bundle;

import com.torvania.app.R;

import java.util.HashMap;

import app.model.DisplayHelpers;
import app.navigation.NavDirections;

public final class ActionCalendarToCalendarRecordDialog implements NavDirections {
    public final HashMap arguments;

    public ActionCalendarToCalendarRecordDialog(long recordId) {
        this.arguments = new HashMap();
        this.arguments.put("recordId", recordId);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Not taken after construction alone, because the constructor puts recordId; an empty
        // bundle comes back only if the entry is removed from the public map.
        if (!this.arguments.containsKey("recordId")) return bundle;
        bundle.putLong("recordId", (Long)this.arguments.get("recordId"));
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_calendarFragment_to_calendarRecordDialogFragment;
    }

    public long getRecordId() {
        return (Long)this.arguments.get("recordId");
    }

    @Override
    public boolean equals(Object object) {
        block2: {
            block3: {
                if (this == object) break block2;
                if (object == null) return false;
                if (this.getClass() != object.getClass()) return false;
                ActionCalendarToCalendarRecordDialog actionCalendarToCalendarRecordDialog = (ActionCalendarToCalendarRecordDialog)object;
                if (this.arguments.containsKey("recordId") != actionCalendarToCalendarRecordDialog.arguments.containsKey("recordId")) break block3;
                if (this.getRecordId() != actionCalendarToCalendarRecordDialog.getRecordId()) return false;
                break block2;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The recordId is folded to an int (high 32 bits XOR low 32 bits) before being combined
        // with the action id; for recordId 7 the fold is 7.
        return DisplayHelpers.computeLinearIndex(31, (int) (this.getRecordId() ^ this.getRecordId() >>> 32), 31,
                R.id.action_calendarFragment_to_calendarRecordDialogFragment);
    }

    @Override
    public String toString() {
        return "ActionCalendarFragmentToCalendarRecordDialogFragment(actionId=2131361857){recordId=" + this.getRecordId() + "}";
    }
}

/*
 * Describes one navigation step from the calendar record dialog to a project's detail screen,
 * carrying a single projectId. The constructor always stores the id in the arguments map, and
 * getArguments, equals, hashCode and toString all read it back from there. getActionId names the
 * step by its action resource id.
 */
package com.torvania.app.fragments.calendar;

import android.os.Bundle;

import com.torvania.app.R;

import java.util.HashMap;

import app.model.DisplayHelpers;
import app.navigation.NavDirections;

public final class ActionCalendarRecordDialogToProjectDetail implements NavDirections {
    public final HashMap arguments;

    public ActionCalendarRecordDialogToProjectDetail(long projectId) {
        this.arguments = new HashMap();
        this.arguments.put("projectId", projectId);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key is always present after construction, so this empty-bundle return is taken only
        // if the entry is removed from the public map.
        if (!this.arguments.containsKey("projectId")) return bundle;
        bundle.putLong("projectId", (Long)this.arguments.get("projectId"));
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_calendarRecordDialogFragment_to_projectDetailFragment;
    }

    public long getProjectId() {
        // Unboxes the stored Long, which the constructor always puts.
        return (Long)this.arguments.get("projectId");
    }

    @Override
    public boolean equals(Object object) {
        block2: {
            block3: {
                if (this == object) break block2;
                if (object == null) return false;
                if (this.getClass() != object.getClass()) return false;
                ActionCalendarRecordDialogToProjectDetail actionCalendarRecordDialogToProjectDetail = (ActionCalendarRecordDialogToProjectDetail)object;
                if (this.arguments.containsKey("projectId") != actionCalendarRecordDialogToProjectDetail.arguments.containsKey("projectId")) break block3;
                if (this.getProjectId() != actionCalendarRecordDialogToProjectDetail.getProjectId()) return false;
                break block2;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The long id is folded to an int by XOR-ing its high and low 32 bits; for projectId -1
        // that gives 0xFFFFFFFF00000000, which narrows to 0, and the result is then combined with
        // the action id.
        return DisplayHelpers.computeLinearIndex(31, (int) (this.getProjectId() ^ this.getProjectId() >>> 32), 31,
                R.id.action_calendarRecordDialogFragment_to_projectDetailFragment);
    }

    @Override
    public String toString() {
        return "ActionCalendarRecordDialogFragmentToProjectDetailFragment(actionId=2131361859){projectId=" + this.getProjectId() + "}";
    }
}

/*
 * Describes the navigation step from the calendar record dialog to the record screen, with
 * optional projectId, taskId and recordId. There is no constructor argument: callers put Long
 * values into the public arguments map under those keys before navigating. getArguments and the
 * getters treat each absent key as -1, while equals compares whether each key is present before
 * comparing values.
 */
package com.torvania.app.fragments.calendar;

import android.os.Bundle;

import com.torvania.app.R;

import java.util.HashMap;

import app.model.DisplayHelpers;
import app.navigation.NavDirections;

public final class ActionCalendarRecordDialogToRecord implements NavDirections {
    /**
     * Keys are projectId, taskId and recordId; each value must be a Long, since every reader casts
     * it to one.
     */
    public final HashMap arguments = new HashMap<>();

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // All three keys are always written to the bundle, so the receiving screen sees -1 rather
        // than a missing key for any id that was not supplied.
        if (this.arguments.containsKey("projectId")) {
            bundle.putLong("projectId", (Long)this.arguments.get("projectId"));
        } else {
            bundle.putLong("projectId", -1L);
        }
        if (this.arguments.containsKey("taskId")) {
            bundle.putLong("taskId", (Long)this.arguments.get("taskId"));
        } else {
            bundle.putLong("taskId", -1L);
        }
        if (this.arguments.containsKey("recordId")) {
            bundle.putLong("recordId", (Long)this.arguments.get("recordId"));
            return bundle;
        }
        bundle.putLong("recordId", -1L);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_calendarRecordDialogFragment_to_recordFragment;
    }

    /**
     * These getters return -1 for a key that was never put, as getArguments does.
     */
    public long getProjectId() {
        return this.arguments.containsKey("projectId") ? (Long)this.arguments.get("projectId") : -1L;
    }

    public long getRecordId() {
        return this.arguments.containsKey("recordId") ? (Long)this.arguments.get("recordId") : -1L;
    }

    public long getTaskId() {
        return this.arguments.containsKey("taskId") ? (Long)this.arguments.get("taskId") : -1L;
    }

    @Override
    public boolean equals(Object object) {
        block2: {
            block4: {
                block3: {
                    if (this == object) break block2;
                    if (object == null) return false;
                    if (this.getClass() != object.getClass()) return false;
                    ActionCalendarRecordDialogToRecord actionCalendarRecordDialogToRecord = (ActionCalendarRecordDialogToRecord)object;
                    // Presence is compared before value: an instance with projectId put as -1
                    // differs from one with no projectId, even though both give the same bundle
                    // and the same getter results.
                    if (this.arguments.containsKey("projectId") != actionCalendarRecordDialogToRecord.arguments.containsKey("projectId")) break block3;
                    if (this.getProjectId() != actionCalendarRecordDialogToRecord.getProjectId()) return false;
                    if (this.arguments.containsKey("taskId") != actionCalendarRecordDialogToRecord.arguments.containsKey("taskId")) break block4;
                    if (this.getTaskId() != actionCalendarRecordDialogToRecord.getTaskId()) return false;
                    if (this.arguments.containsKey("recordId") != actionCalendarRecordDialogToRecord.arguments.containsKey("recordId")) break block4;
                    if (this.getRecordId() != actionCalendarRecordDialogToRecord.getRecordId()) return false;
                    break block2;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each id is folded to an int by XOR-ing its high and low 32 bits, and the folds are
        // combined in order with multiplier 31 before DisplayHelpers.computeLinearIndex mixes in
        // the action id; an absent id reads as -1, whose fold is 0.
        return DisplayHelpers.computeLinearIndex((((int) (this.getProjectId() ^ this.getProjectId() >>> 32) + 31) * 31
                + (int) (this.getTaskId() ^ this.getTaskId() >>> 32)) * 31,
                (int) (this.getRecordId() ^ this.getRecordId() >>> 32), 31,
                R.id.action_calendarRecordDialogFragment_to_recordFragment);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ActionCalendarRecordDialogFragmentToRecordFragment(actionId=2131361860){projectId=");
        stringBuilder.append(this.getProjectId());
        stringBuilder.append(", taskId=");
        stringBuilder.append(this.getTaskId());
        stringBuilder.append(", recordId=");
        stringBuilder.append(this.getRecordId());
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}

/*
 * Handles the two buttons of the calendar record dialog: action 0 opens the record's project, and
 * any other action opens the record itself, both through the dialog's SafeNavController.
 */
package com.torvania.app.fragments.calendar;

import android.view.View;

import com.torvania.framework.navigation.controller.SafeNavController;

public final class CalendarRecordDialogClickListener implements View.OnClickListener {
    /**
     * 0 selects the project button; every other value selects the record button.
     */
    public final int action;
    public final CalendarRecordDialogFragment fragment;

    public CalendarRecordDialogClickListener(CalendarRecordDialogFragment calendarRecordDialogFragment, int action) {
        this.action = action;
        this.fragment = calendarRecordDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    CalendarRecordDialogFragment dialogFragment = this.fragment;
                    SafeNavController controller = dialogFragment.findNavController();
                    Long projectId = dialogFragment.projectId;
                    // Without a projectId the click is ignored and no navigation happens.
                    if (projectId == null) {
                        return;
                    }
                    controller.navigate(new ActionCalendarRecordDialogToProjectDetail(projectId));
                    return;
                }
            default:
                {
                    CalendarRecordDialogFragment dialogFragment = this.fragment;
                    SafeNavController controller = dialogFragment.findNavController();
                    ActionCalendarRecordDialogToRecord toRecord = new ActionCalendarRecordDialogToRecord();
                    Long recordId = dialogFragment.recordId;
                    // Only recordId is put, so the record screen receives -1 for projectId and
                    // taskId.
                    toRecord.arguments.put("recordId", recordId);
                    controller.navigate(toRecord);
                    return;
                }
        }
    }
}

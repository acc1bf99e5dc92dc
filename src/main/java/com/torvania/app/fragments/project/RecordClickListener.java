/*
 * Debounced click handler for the record screen, with mode choosing the button: 0 saves, 1
 * forwards to the fragment's onClick, 2 turns on multi-day, and any other mode opens an options
 * dialog with a delete item. Saving reads the fragment's selected project, task, dates, times and
 * duration, then either updates the existing record or creates a manual one. Mode 0 always
 * navigates up afterward, even when it only shows the failure toast.
 */
package com.torvania.app.fragments.project;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import app.ui.navigation.DebouncedClickListener;
import com.torvania.app.R;
import com.torvania.app.components.views.bottomsheet.OptionItem;
import com.torvania.framework.navigation.controller.SafeNavController;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class RecordClickListener implements DebouncedClickListener {
    public final int mode;
    public final RecordFragment fragment;

    public RecordClickListener(RecordFragment f, int m)
    {
        mode = m;
        fragment = f;
    }

    @Override
    public void onSingleClick(View view)
    {
        switch(mode) {
        case 0:
            // A duration of at most one second is rejected unless the record is tracking and
            // started in the past; a tracking record started an hour ago saves even with a zero
            // duration.
            if(fragment.duration.getMillis() <= 1000L && (!fragment.isLocked || !fragment.start.isBefore(DateTime.now())))
            {
                Toast.makeText(fragment.binding.fbSave.getContext(), R.string.toast_record_create_unsuccessful, Toast.LENGTH_SHORT).show();
            } else
            {
                long taskId = fragment.selectedTaskId;
                Long taskID;
                // -1 marks no task and is sent as null.
                if(taskId == -1L)
                    taskID = null;
                else
                    taskID = Long.valueOf(taskId);
                LiveData livedata;
                // If recordId is set but the records LiveData has no value yet, this branch is
                // skipped and the save falls through to creating a new manual record.
                if(fragment.recordId != -1L && (livedata = fragment.recordViewModel.records) != null && livedata.getValue() != null)
                {
                    if(fragment.isLocked)
                    {
                        // A tracking record is saved with no duration and no end time, keeping
                        // only its start date and start time.
                        fragment.recordViewModel.createRecordWithIds(fragment.recordId, fragment.selectedProjectId, taskID, null, fragment.start.toLocalDate(), fragment.start.toLocalTime(), null);
                    } else
                    if(fragment.binding.swTimePeriod.isChecked())
                    {
                        fragment.recordViewModel.createRecordWithIds(fragment.recordId, fragment.selectedProjectId, taskID, fragment.duration, fragment.start.toLocalDate(), fragment.start.toLocalTime(), fragment.end.toLocalTime());
                    } else
                    {
                        // Without a period, only the duration and the end date are stored, with
                        // both times null.
                        fragment.recordViewModel.createRecordWithIds(fragment.recordId, fragment.selectedProjectId, taskID, fragment.duration, fragment.end.toLocalDate(), null, null);
                    }
                } else
                if(fragment.selectedProjectId != -1L)
                {
                    if(fragment.binding.swTimePeriod.isChecked())
                        fragment.recordViewModel.createManualRecord(fragment.selectedProjectId, taskID, fragment.duration, fragment.start.toLocalDate(), fragment.start.toLocalTime(), fragment.end.toLocalTime());
                    else
                        fragment.recordViewModel.createManualRecord(fragment.selectedProjectId, taskID, fragment.duration, fragment.end.toLocalDate(), null, null);
                }
            }
            fragment.findNavController().navigateUp();
            break;
        case 1:
            fragment.onClick(view);
            break;
        case 2:
            fragment.setMultiDay(true);
            break;
        default:
            SafeNavController navController = fragment.findNavController();
            List itemList = new ArrayList();
            itemList.add(OptionItem.createHeader());
            itemList.add(OptionItem.createItem(R.id.delete_record, R.string.delete));
            // The header comes first, then delete; RecordResultListener mode 0 checks the result
            // for R.id.delete_record.
            OptionItem options[] = (OptionItem[])itemList.toArray(new OptionItem[0]);
            navController.navigate(new ActionToSimpleOptionsDialog(options));
            break;
        }
    }
}

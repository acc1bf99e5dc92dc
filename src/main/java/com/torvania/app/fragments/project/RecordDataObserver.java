/*
 * Observer that loads a record screen's initial state. Mode 0 receives a RecordEntry and copies
 * project, task, tracking state, duration, date and optional times into the RecordFragment, then
 * locks the end controls if the record is tracking. Any other mode receives ProjectSettings and
 * sets only the project, with no task. In both modes the observer detaches on the first non-null
 * value, so only that value is applied.
 */
package com.torvania.app.fragments.project;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.model.ProjectSettings;
import app.model.RecordEntry;
import com.torvania.app.R;

public final class RecordDataObserver implements Observer {

    public final int mode;
    public final RecordFragment fragment;
    public final LiveData liveData;

    public RecordDataObserver(RecordFragment f, LiveData l, int m) {
        mode = m;
        fragment = f;
        liveData = l;
    }

    @Override
    public void onChanged(Object obj) {
        switch(mode) {
        case 0:
            RecordEntry recordentry = (RecordEntry)obj;
            if(recordentry != null)
            {
                // Null emissions are ignored and the observer keeps waiting; the first real record
                // is applied exactly once.
                liveData.removeObserver(this);
                RecordFragment recordfragment = fragment;
                // getClass() acts as a null check on the fragment.
                recordfragment.getClass();
                Long projectId = recordentry.getProjectId();
                String s = recordentry.name;
                Integer integer1 = recordentry.order;
                long l;
                // A null task id becomes -1, the fragment's marker for no task.
                if(recordentry.getTaskId() == null)
                    l = -1L;
                else
                    l = recordentry.getTaskId().longValue();
                recordfragment.setProjectAndTask(projectId, s, integer1, l, recordentry.description, recordentry.active);
                // isLocked is set before the rest is applied, because the block at the end of this
                // branch reads it.
                recordfragment.isLocked = recordentry.isTracking();
                recordfragment.setDuration(recordentry.getDuration());
                recordfragment.setDate(R.id.tv_date, recordentry.getDate());
                // The one record date goes to the single date field and to both period dates, so a
                // loaded record starts and ends on the same day.
                recordfragment.setDate(R.id.tv_start_date, recordentry.getDate());
                recordfragment.setDate(R.id.tv_end_date, recordentry.getDate());
                // With neither time stored, the period switch is turned off. With either time
                // stored, only the stored times are set and the switch is turned on.
                if(recordentry.getStartTime() == null && recordentry.getEndTime() == null)
                {
                    recordfragment.isTimeSet = false;
                    recordfragment.binding.swTimePeriod.setChecked(false);
                } else
                {
                    if(recordentry.getStartTime() != null)
                        recordfragment.setTime(R.id.tv_start_time, recordentry.getStartTime());
                    if(recordentry.getEndTime() != null)
                        recordfragment.setTime(R.id.tv_end_time, recordentry.getEndTime());
                    recordfragment.isTimeSet = true;
                    recordfragment.binding.swTimePeriod.setChecked(true);
                }
                // A tracking record has no end yet, so the end controls are dimmed to 0.4 and made
                // unclickable, the end time shows the tracking label, and the multi-day and period
                // options are hidden.
                if(recordfragment.isLocked)
                {
                    recordfragment.binding.tvSetMultidayRecord.setVisibility(8);
                    recordfragment.binding.ivEndBack.setClickable(false);
                    recordfragment.binding.ivEndForward.setClickable(false);
                    recordfragment.binding.tvEndTime.setClickable(false);
                    recordfragment.binding.vgDuration.setAlpha(0.4F);
                    recordfragment.binding.ivEndBack.setAlpha(0.4F);
                    recordfragment.binding.ivEndForward.setAlpha(0.4F);
                    recordfragment.binding.tvEndTime.setAlpha(0.4F);
                    recordfragment.binding.tvEndTime.setText(R.string.tracking);
                    recordfragment.binding.rrSetTimePeriod.setVisibility(8);
                }
                recordfragment.updateTimeColors();
            }
            break;
        default:
            ProjectSettings projectsettings = (ProjectSettings)obj;
            if(projectsettings != null)
            {
                liveData.removeObserver(this);
                Long long1 = projectsettings.getId();
                String s1 = projectsettings.getName();
                Integer integer2 = projectsettings.getColor();
                // Only the project fields come from the settings; the task id is -1 and the last
                // two values are null, so no task is selected.
                fragment.setProjectAndTask(long1, s1, integer2, -1L, null, null);
            }
            break;
        }
    }
}

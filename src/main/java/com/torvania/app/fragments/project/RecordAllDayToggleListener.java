/*
 * Reacts to the record screen's time-period switch. Turning it on hides the duration arrows, dims
 * and disables the duration chip and shows the start and end period fields. Turning it off
 * reverses this and caps any duration longer than one day. Both paths end in updateTimeColors.
 */
package com.torvania.app.fragments.project;

import android.widget.CompoundButton;

import com.torvania.app.R;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class RecordAllDayToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final RecordFragment fragment;

    public RecordAllDayToggleListener(RecordFragment f)
    {
        fragment = f;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        DateTime dateTime3;
        Integer dateFieldId1;
        if(flag)
        {
            // 8 is View.GONE and 0 is View.VISIBLE.
            fragment.binding.ivDurationBack.setVisibility(8);
            fragment.binding.ivDurationForward.setVisibility(8);
            fragment.binding.chrRecordDuration.setAlpha(0.4F);
            fragment.binding.chrRecordDuration.setEnabled(false);
            fragment.binding.periodContainer.setVisibility(0);
            // Runs only when the record is not tracking and has no times yet. The end keeps its
            // date but takes the current clock time, and the start goes one duration earlier. For
            // example, now 14:30 with a 90-minute duration gives a start of 13:00 the same day.
            if(!fragment.isLocked && !fragment.isTimeSet)
            {
                DateTime dateTime1 = DateTime.now();
                dateTime3 = fragment.end.withTime(dateTime1.toLocalTime());
                DateTime dateTime2 = dateTime3.minus(fragment.duration.getMillis());
                fragment.setDate(R.id.tv_end_date, dateTime3.toLocalDate());
                dateFieldId1 = R.id.tv_start_date;
                fragment.setDate(dateFieldId1, dateTime2.toLocalDate());
                fragment.changeTime(R.id.tv_end_time, dateTime3.toLocalTime());
                fragment.changeTime(R.id.tv_start_time, dateTime2.toLocalTime());
            }
            boolean flag1;
            // Multi-day stays on if it already was, and switches on when the end date falls after
            // the start date.
            if(fragment.isMultiDay || fragment.end.toLocalDate().isAfter(fragment.start.toLocalDate()))
                flag1 = true;
            else
                flag1 = false;
            fragment.setMultiDay(flag1);
        } else
        {
            // isTimeSet is cleared so that turning the switch on again recomputes start and end
            // from the current time.
            fragment.isTimeSet = false;
            fragment.binding.periodContainer.setVisibility(8);
            fragment.binding.ivDurationBack.setVisibility(0);
            fragment.binding.ivDurationForward.setVisibility(0);
            fragment.binding.chrRecordDuration.setAlpha(1.0F);
            fragment.binding.chrRecordDuration.setEnabled(true);
            fragment.binding.vgDuration.setVisibility(0);
            // 86,399,000 ms is 23:59:59, the most one day can hold. A longer duration is capped to
            // it and laid out from the end date's midnight, so the start is 00:00:00 and the end
            // 23:59:59.
            if(fragment.duration.getMillis() > 86399000L)
            {
                fragment.setDuration(new Duration(86399000L));
                DateTime dateTime = fragment.end.withTimeAtStartOfDay();
                DateTime dateTime4 = fragment.end.withTimeAtStartOfDay().plus(fragment.duration);
                dateFieldId1 = R.id.tv_start_date;
                fragment.setDate(dateFieldId1, fragment.end.withTimeAtStartOfDay().toLocalDate());
                fragment.setTime(R.id.tv_start_time, dateTime.toLocalTime());
                fragment.setTime(R.id.tv_end_time, dateTime4.toLocalTime());
            }
        }
        fragment.updateTimeColors();
    }
}

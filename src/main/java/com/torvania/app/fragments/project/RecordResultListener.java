/*
 * Fragment-result listener for the record screen, with mode picking the result it handles. Mode 0
 * handles the options dialog and deletes the record when delete was chosen. Modes 1 and 2 pass
 * picked results to applyPickedResult. Mode 3 applies a time-picker result as either the duration
 * or a start or end time. Any other mode opens the project picker after a project has been
 * created.
 */
package com.torvania.app.fragments.project;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentResultListener;
import androidx.room.util.DBUtil;

import analytics.AnalyticsTrackerImpl;
import app.data.dao.RecordWriteAction;
import app.tracking.TrackingController;
import com.torvania.app.domain.entity.Record;
import com.torvania.app.R;
import com.torvania.app.viewmodel.RecordCreationViewModel;
import com.torvania.framework.utils.ThreadHelper;

import org.joda.time.Duration;
import org.joda.time.LocalTime;

public final class RecordResultListener implements FragmentResultListener {

    public final int mode;
    public final RecordFragment fragment;

    public RecordResultListener(RecordFragment f, int m) {
        mode = m;
        fragment = f;
    }

    @Override
    public void onFragmentResult(String s, Bundle bundle)
    {
        switch(mode) {
        case 0:
            // Only the delete option acts; any other clicked id leaves the screen unchanged.
            if(bundle.getInt("KEY_ID_CLICKED") == R.id.delete_record)
            {
                RecordCreationViewModel recordcreationviewmodel = fragment.recordViewModel;
                Long long1 = fragment.recordId;
                // The casts require the repository to be a TrackingController whose analytics is
                // an AnalyticsTrackerImpl; otherwise a ClassCastException stops the delete before
                // anything is written.
                TrackingController repository = (TrackingController) recordcreationviewmodel.repository;
                ((AnalyticsTrackerImpl) repository.analytics).logAction("record");
                // deletes the record off the main thread
                Record record = new Record();
                // The record passed to the write action carries only the fragment's recordId.
                record.setId(long1);
                ThreadHelper.runOnBackgroundThread(() -> DBUtil.performBlocking(repository.recordDao.database,
                        false, true, new RecordWriteAction(repository.recordDao, new Record[]{record}, 0)));
                // The toast and navigateUp run on this thread right after the write is handed to
                // the background thread.
                Toast.makeText(fragment.binding.fbSave.getContext(), R.string.record_deleted, Toast.LENGTH_SHORT).show();
                fragment.findNavController().navigateUp();
            }
            break;
        case 1:
            fragment.applyPickedResult(bundle);
            break;
        case 2:
            fragment.applyPickedResult(bundle);
            break;
        case 3:
            RecordFragment recordfragment3 = fragment;
            recordfragment3.getClass();
            int i3 = bundle.getInt("KEY_REQUEST_ID");
            // The picker returns hours, minutes and seconds separately; 1, 30 and 0 become
            // 01:30:00.
            LocalTime localtime1 = new LocalTime(bundle.getInt("KEY_HOURS"), bundle.getInt("KEY_MINUTES"), bundle.getInt("KEY_SECONDS"));
            // For the duration chip, the picked time becomes a length: 01:30:00 is 5,400,000
            // millis of day, so the duration is 90 minutes. Any other request id names the time
            // field to change.
            if(i3 == R.id.chr_record_duration)
            {
                recordfragment3.setDuration(new Duration(localtime1.getMillisOfDay()));
                recordfragment3.updateTimeColors();
            } else
            {
                recordfragment3.changeTime(i3, localtime1);
            }
            break;
        default:
            // Acts only when the result carries RESULT_PROJECT_CREATED, then opens the picker
            // without an excludedTaskId, so the picker receives -1.
            if(bundle.containsKey("RESULT_PROJECT_CREATED"))
                fragment.findNavController().navigate(new ActionRecordFragmentToPickProjectBottomSheet());
            break;
        }
    }
}

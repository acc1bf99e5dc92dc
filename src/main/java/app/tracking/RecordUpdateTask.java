/*
 * Applies an edit to a stored record: it loads the record by id and overwrites its project, task,
 * date, duration, start time and tracking flag. It then splits the record into per-day pieces and
 * passes them to TrackingController.saveRecords on a background thread. Ending a record that was
 * tracking also logs a tracking-stopped event labelled edit_record.
 */
package app.tracking;

import android.os.Bundle;

import com.torvania.app.domain.entity.Record;
import com.torvania.framework.utils.ThreadHelper;

import app.data.queries.ConnectionQuery;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTrackerImpl;
import app.data.dao.RecordDao;
import androidx.room.util.DBUtil;

public final class RecordUpdateTask implements Runnable {

    public final TrackingController controller;
    public final Long recordId;
    public final LocalDate date;
    public final LocalTime startTime;
    public final LocalTime endTime;
    public final Long projectId;
    public final Long taskId;
    public final Duration duration;

    public RecordUpdateTask(TrackingController controller, Long recordId, LocalTime startTime, LocalTime endTime, Long projectId, Long taskId, Duration duration, LocalDate date) {
        this.controller = controller;
        this.recordId = recordId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.projectId = projectId;
        this.taskId = taskId;
        this.duration = duration;
        this.date = date;
    }

    @Override
    public final void run() {
        RecordDao repository = this.controller.recordDao;
        Record record = (Record) DBUtil.performBlocking(repository.database, true, false, new ConnectionQuery(this.recordId, 7));
        // The edit keeps tracking only when it has a start time and no end time, for example a
        // start of 09:00 and no end; its duration is then stored as null.
        boolean isTracking = startTime != null && endTime == null;
        // This is checked before the fields are overwritten, so the event fires only when a
        // tracking record stops, and the task or project type comes from the stored task id.
        if (record.isTracking() && !isTracking) {
            AnalyticsTrackerImpl analyticsTracker = (AnalyticsTrackerImpl) this.controller.analytics;
            String taskType = record.getTaskId() != null ? "task" : "project";
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsEvent.paramName(4), "edit_record");
            bundle.putString(AnalyticsEvent.paramName(1), taskType);
            analyticsTracker.logEvent(AnalyticsEvent.TRACKING_STOPPED, bundle);
        }
        record.setId(this.recordId);
        record.setProjectId(this.projectId);
        record.setTaskId(this.taskId);
        record.setDuration(isTracking ? null : this.duration);
        LocalDate date = this.date;
        record.setDate(date);
        record.setTracking(isTracking);
        // The start is the edited date at startTime in the record's own time zone; without a start
        // time it is cleared.
        if (startTime != null) {
            DateTimeZone timeZone = record.getTimeZone();
            DateTime dateTime = date.toDateTime(startTime, timeZone);
            record.setStartDateTime(dateTime);
        } else {
            record.setStartDateTime(null);
        }
        List<Record> updatedRecords = record.splitIntoDays();
        ThreadHelper.runOnBackgroundThread(() -> controller.saveRecords(updatedRecords));
    }
}

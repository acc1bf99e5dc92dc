/*
 * Turns record fields entered by the user into saved records through the injected provider, which
 * both methods cast to TrackingController, so the binding must supply that type. Manual creation
 * builds the record and logs an analytics event on the calling thread, then saves the record's
 * per-day pieces on a background thread. Creation with ids hands every value to a RecordUpdateTask
 * run in the background.
 */
package com.torvania.app.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.torvania.app.domain.entity.Record;
import com.torvania.framework.logging.AppLogger;
import com.torvania.framework.utils.ThreadHelper;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.IllegalInstantException;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTrackerImpl;
import app.timeformat.DateTimeFormats;
import v4.LogCategory;
import app.tracking.RecordRepositoryProvider;
import app.tracking.RecordUpdateTask;
import app.tracking.TrackingController;

@HiltViewModel
public class RecordCreationViewModel extends AndroidViewModel {

    public final RecordRepositoryProvider repository;
    public LiveData records;

    @Inject
    public RecordCreationViewModel(Application application,
                                   RecordRepositoryProvider recordRepositoryProvider) {
        super(application);
        this.repository = recordRepositoryProvider;
    }

    public final void createManualRecord(Long projectId, Long taskId, Duration duration,
                                         LocalDate date, LocalTime startTime, LocalTime endTime) {
        TrackingController controller = (TrackingController) repository;
        DateTime startDateTime;
        // Without a start time the record carries only its date and duration, and startDateTime
        // stays null.
        if (startTime != null) {
            DateTimeZone zone = DateTimeFormats.deviceTimeZone();
            try {
                // Combines date and start time in the device time zone, so date must be non-null
                // whenever startTime is given; endTime is read only to decide whether the record
                // is still tracking.
                startDateTime = date.toDateTime(startTime, zone);
            } catch (IllegalInstantException e) {
                // The start time falls into a DST gap, so move it one hour later
                AppLogger.warn(LogCategory.GENERAL, "Tried to manually create record with an invalid time (DST gap).", e);
                startDateTime = date.toDateTime(startTime.plusHours(1), zone);
            }
        } else {
            startDateTime = null;
        }
        // A start time without an end time creates a record that is still tracking
        Record record = TrackingController.createRecord(projectId, taskId, null, date, startDateTime,
                startTime != null && endTime == null, duration);
        // The controller's analytics tracker is cast to AnalyticsTrackerImpl; the event carries
        // the string "record" under the parameter name from AnalyticsEvent.paramName(1).
        AnalyticsTrackerImpl analyticsTracker = (AnalyticsTrackerImpl) controller.analytics;
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsEvent.paramName(1), "record");
        analyticsTracker.logEvent(AnalyticsEvent.ENTITY_CREATED, bundle);
        // Splitting happens before the background hop, so the lambda captures only the finished
        // list of per-day records.
        List<Record> records = record.splitIntoDays();
        ThreadHelper.runOnBackgroundThread(() -> controller.saveRecords(records));
    }

    public final void createRecordWithIds(Long recordId, Long projectId, Long taskId,
                                          Duration duration, LocalDate date, LocalTime startTime,
                                          LocalTime endTime) {
        TrackingController controller = (TrackingController) repository;
        // The task takes the values in a different order from this method's signature: times
        // first, then project, task, duration and date.
        ThreadHelper.runOnBackgroundThread(new RecordUpdateTask(controller, recordId, startTime, endTime,
                projectId, taskId, duration, date));
    }
}

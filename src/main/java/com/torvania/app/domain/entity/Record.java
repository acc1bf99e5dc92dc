/*
 * Models one span of work for a task and project: a date, a start instant, a zone offset in
 * milliseconds, a duration that may be null, and a tracking flag. splitIntoDays cuts a
 * non-tracking record that crosses midnight into one record per day. createAllSplitRecords builds
 * those records and setSplitRecordDurations sizes them. The original record is reused as the first
 * day, and its duration is overwritten. Times of day are read in the stored offset, and equals and
 * hashCode compare those derived times.
 */
package com.torvania.app.domain.entity;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class Record extends AuditedEntity {

    private Long taskId;

    private Long projectId;

    private LocalDate date;

    private DateTime startDateTime;

    private int timeZoneOffset;

    private Duration duration;

    private boolean tracking;

    private Long timerId;

    /**
     * Returns this record first, followed by one new record for each later day, each starting at
     * midnight in this record's offset; id, timerId and tracking are not copied. Example: date D
     * with daysBetween 2 yields this record, D+1 and D+2.
     */
    private List<Record> createAllSplitRecords(int daysBetween) {
        List<Record> records = new ArrayList<>();
        records.add(this);

        for (int i = 1; i <= daysBetween; i++) {
            LocalDate newDate = getDate().plusDays(i);
            DateTime newStartDateTime = newDate.toDateTime(LocalTime.MIDNIGHT, getTimeZone());
            Record newRecord = new Record();
            newRecord.setDate(newDate);
            newRecord.setTaskId(getTaskId());
            newRecord.setProjectId(getProjectId());
            newRecord.setStartDateTime(newStartDateTime);
            newRecord.setTimeZoneOffset(getTimeZoneOffset());
            records.add(newRecord);
        }
        return records;
    }

    private void setSplitRecordDurations(List<Record> records) {
        Duration totalDuration = this.duration;
        Duration splitDurationSum = Duration.ZERO;
        // All but the last record run until the end of their own day
        for (int i = 0; i < records.size() - 1; i++) {
            Record current = records.get(i);
            current.setDuration(new Duration(current.getStartDateTime(),
                    current.getStartDateTime().withTime(LocalTime.MIDNIGHT.minusSeconds(1))));
            // One second is added back because each span stops at 23:59:59; for a 22:00 start the
            // first span is 1:59:59, and the sum grows by 2:00.
            splitDurationSum = splitDurationSum.plus(current.getDuration().plus(Duration.standardSeconds(1)));
        }

        Record splitRecord = records.get(records.size() - 1);
        // The last record gets the remainder: a 22:00 start lasting 3 hours leaves 3:00 minus
        // 2:00, so 1:00 on the next day.
        if (totalDuration != null) {
            splitRecord.setDuration(totalDuration.minus(splitDurationSum));
        } else {
            // With no stored duration, the last record runs from its start until now, cut to whole
            // seconds.
            splitRecord.setDuration(new Duration(splitRecord.getStartDateTime(), new DateTime().withMillisOfSecond(0)));
        }
    }

    public LocalDate getDate() {
        return date;
    }

    public Duration getDuration() {
        return duration;
    }

    public LocalTime getEndTime() {
        if (startDateTime == null || duration == null) {
            return null;
        }
        // LocalTime arithmetic wraps at midnight, so a 22:00 start with a 3-hour duration ends at
        // 01:00.
        return getStartTime().plus(duration.toPeriod());
    }

    public Long getProjectId() {
        return projectId;
    }

    public DateTime getStartDateTime() {
        return startDateTime;
    }

    public LocalTime getStartTime() {
        if (startDateTime != null) {
            // Converted into the stored offset, so the time of day does not depend on the
            // DateTime's own zone.
            return startDateTime.withZone(getTimeZone()).toLocalTime();
        }
        return null;
    }

    public Long getTaskId() {
        return taskId;
    }

    public DateTimeZone getTimeZone() {
        // Builds a fixed zone from the offset in milliseconds; 3,600,000 gives +01:00, and 0 gives
        // UTC.
        return DateTimeZone.forOffsetMillis(getTimeZoneOffset());
    }

    public int getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public Long getTimerId() {
        return timerId;
    }

    public Duration getTotalDuration() {
        if (duration != null) {
            return duration;
        }
        // Handles a running record as the time elapsed from date plus start time until now, so
        // date must be set whenever startDateTime is. A 09:00 start checked at 09:45 gives 45
        // minutes.
        if (getStartTime() != null) {
            // Date and start time are combined in the stored offset.
            DateTime startDateTime = date.toDateTime(getStartTime(), getTimeZone());
            return new Duration(new DateTime().getMillis() - startDateTime.getMillis());
        }
        return Duration.ZERO;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, including the derived start and end times, so equal
        // records hash alike.
        int result = getId() != null ? getId().hashCode() : 0;
        result = 31 * result + (getTaskId() != null ? getTaskId().hashCode() : 0);
        result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
        result = 31 * result + (getDuration() != null ? getDuration().hashCode() : 0);
        result = 31 * result + (getStartTime() != null ? getStartTime().hashCode() : 0);
        result = 31 * result + (getEndTime() != null ? getEndTime().hashCode() : 0);
        result = 31 * result + (isTracking() ? 1 : 0);
        return result;
    }

    public boolean isTracking() {
        return tracking;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setStartDateTime(DateTime startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public void setTimeZoneOffset(int timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public void setTimerId(Long timerId) {
        this.timerId = timerId;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    public List<Record> splitIntoDays() {
        // Tracking records and records without a start come back whole in a one-element list.
        if (getStartDateTime() == null || isTracking()) {
            return Collections.singletonList(this);
        }

        LocalDate dateEnd;
        if (duration == null) {
            dateEnd = LocalDate.now();
        } else {
            dateEnd = getStartDateTime().plus(duration).toLocalDate();
        }
        // This is zero when the record ends on its start date. Then only this record is kept, and
        // its duration stays the same or, if null, becomes the time from its start to now.
        Days daysBetween = Days.daysBetween(getDate(), dateEnd);

        List<Record> records = createAllSplitRecords(daysBetween.getDays());

        setSplitRecordDurations(records);

        return records;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Record record = (Record) obj;

        // projectId, timerId, the audit timestamps and the offset itself are not compared, and
        // startDateTime counts only through its time of day.
        if (isTracking() != record.isTracking()) return false;
        if (getId() != null ? !getId().equals(record.getId()) : record.getId() != null) return false;
        if (getTaskId() != null ? !getTaskId().equals(record.getTaskId()) : record.getTaskId() != null) return false;
        if (getDate() != null ? !getDate().equals(record.getDate()) : record.getDate() != null) return false;
        if (getDuration() != null ? !getDuration().equals(record.getDuration()) : record.getDuration() != null) return false;
        if (getStartTime() != null ? !getStartTime().equals(record.getStartTime()) : record.getStartTime() != null) return false;
        return getEndTime() != null ? getEndTime().equals(record.getEndTime()) : record.getEndTime() == null;
    }

}

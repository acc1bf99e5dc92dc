/*
 * Wraps one DayEntry and converts it on demand. Both times are placed in a fixed-offset zone taken
 * from the entry, and a missing start leaves the start and the end null.
 */
package com.torvania.app.fragments.calendar;

import java.util.GregorianCalendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import app.model.DayEntry;

import com.alamkanak.weekview.WeekViewEvent;

/**
 * Turns one DayEntry into a calendar event with an id, a title, a start, an end and a colour.
 */
public final class CalendarItemFactory {
    public final DayEntry entry;

    public CalendarItemFactory(DayEntry entry) {
        this.entry = entry;
    }

    public final WeekViewEvent toWeekViewEvent() {
        WeekViewEvent event = new WeekViewEvent();
        DayEntry entry = this.entry;
        event.setId(entry.id);
        String string = entry.name;
        // A null name falls back to the description, which may itself be null.
        if (string == null) {
            string = entry.description;
        }
        event.setName(string);
        DateTime start = entry.startTime;
        GregorianCalendar gregorianCalendar = null;
        // entry.status is used as a UTC offset in milliseconds, so a value of 3600000 puts both
        // times in a +01:00 zone.
        GregorianCalendar gregorianCalendar2 = start != null ? start.withZone(DateTimeZone.forOffsetMillis(entry.status)).toGregorianCalendar() : null;
        event.setStartTime(gregorianCalendar2);
        DateTime date = entry.startTime;
        // The end is the start plus the length, narrowed to an int of milliseconds; it is computed
        // again below only when this first result is non-null.
        DateTime dateTime = date != null ? date.plusMillis((int) entry.length.getMillis()) : null;
        if (dateTime != null) {
            DateTime date2 = entry.startTime;
            DateTime dateTime2 = date2 != null ? date2.plusMillis((int) entry.length.getMillis()) : null;
            gregorianCalendar = dateTime2.withZone(DateTimeZone.forOffsetMillis(entry.status)).toGregorianCalendar();
        }
        event.setEndTime(gregorianCalendar);
        // The event's colour is the project's colour.
        event.setColor(entry.count);
        return event;
    }
}

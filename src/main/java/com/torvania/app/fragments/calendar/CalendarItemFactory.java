package com.torvania.app.fragments.calendar;

import java.util.GregorianCalendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import app.data.Preconditions;
import app.model.DayEntry;
import q3.u_2;
import q3.v_2;
import q3.w_2;

/**
 * Turns one DayEntry into a calendar event with an id, a title, a start, an end and a style.
 */
public final class CalendarItemFactory
implements u_2 {
    public final DayEntry entry;

    public CalendarItemFactory(DayEntry entry) {
        this.entry = entry;
    }

    @Override
    public final w_2 a() {
        v_2 style;
        w_2 event = new w_2();
        DayEntry entry = this.entry;
        event.a = entry.id;
        String string = entry.name;
        // The description is used as the title when the entry has no name.
        if (string == null) {
            string = entry.description;
        }
        event.b = string;
        DateTime start = entry.startTime;
        GregorianCalendar gregorianCalendar = null;
        // entry.status is taken as a fixed zone offset in milliseconds. For example, 3600000
        // renders the times at UTC+01:00.
        GregorianCalendar gregorianCalendar2 = start != null ? start.withZone(DateTimeZone.forOffsetMillis(entry.status)).toGregorianCalendar() : null;
        event.c = Preconditions.toCalendar(gregorianCalendar2);
        DateTime date = entry.startTime;
        // The end is the start plus the entry length. With no start, the end is null too.
        DateTime dateTime = date != null ? date.plusMillis((int) entry.length.getMillis()) : null;
        if (dateTime != null) {
            DateTime date2 = entry.startTime;
            DateTime dateTime2 = date2 != null ? date2.plusMillis((int) entry.length.getMillis()) : null;
            gregorianCalendar = dateTime2.withZone(DateTimeZone.forOffsetMillis(entry.status)).toGregorianCalendar();
        }
        event.d = Preconditions.toCalendar(gregorianCalendar);
        event.f = entry;
        event.e = style = new v_2();
        style.a = entry.count;
        return event;
    }
}

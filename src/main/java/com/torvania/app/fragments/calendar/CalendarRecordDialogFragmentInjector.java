/*
 * Declares one method that receives a CalendarRecordDialogFragment to be injected.
 */
package com.torvania.app.fragments.calendar;

public interface CalendarRecordDialogFragmentInjector {
    void injectCalendarRecordDialogFragment(CalendarRecordDialogFragment calendarRecordDialogFragment);
}

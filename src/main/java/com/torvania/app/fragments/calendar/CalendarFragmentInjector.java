/*
 * Declares one method that receives a CalendarFragment to be injected.
 */
package com.torvania.app.fragments.calendar;

public interface CalendarFragmentInjector {
    void injectCalendarFragment(CalendarFragment calendarFragment);
}

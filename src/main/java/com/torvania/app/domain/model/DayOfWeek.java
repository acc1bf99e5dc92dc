package com.torvania.app.domain.model;

/**
 * The first day of the week the user picks (stored by name under FIRST_DAY_OF_WEEK). Monday comes
 * first, so a day's ordinal is SQLite's weekday number of the day before it (Sunday = 0): the
 * goal queries' 'weekday N' modifier then moves every day of a week to the week's last day.
 */
public enum DayOfWeek {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}

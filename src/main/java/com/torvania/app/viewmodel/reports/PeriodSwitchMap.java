/*
 * Maps a Period constant to a case number by its ordinal: DAILY gives 1, WEEKLY 2, MONTHLY 3, and
 * any other constant 0.
 */
package com.torvania.app.viewmodel.reports;

import report.Period;

// Maps each period's ordinal to its switch case index.
public abstract class PeriodSwitchMap {
    public static final int[] $SwitchMap$report$Period = new int[Period.values().length];

    static {
        // A constant missing from Period at run time leaves its slot at 0 instead of failing class
        // initialisation.
        try {
            $SwitchMap$report$Period[Period.DAILY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$report$Period[Period.WEEKLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$report$Period[Period.MONTHLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

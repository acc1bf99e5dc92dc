/*
 * One Observer type serves several screens: the callback id fixed at construction picks the branch
 * onChanged runs, mSource is the screen or predicate being updated, and mSecondarySource is the
 * extra input that branch needs. Branches 0 and 1 merge a goal and the running record for the goal
 * detail screen. Branches 2 to 4 restore or derive a report period and date range before showing a
 * report, and 5 sets up timer history once a timer id arrives; any other id filters a list. Only
 * branch 3 keeps state between calls: the report LiveData it subscribed to and its observer.
 */
package com.torvania.app.fragments.goal;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.torvania.app.R;
import com.torvania.app.activities.DispatchingObserver;
import com.torvania.app.fragments.reports.ProjectsCalendarReportFragment;
import com.torvania.app.fragments.reports.ProjectsCalendarReportFragmentArgs;
import com.torvania.app.fragments.reports.ProjectsReportFragment;
import com.torvania.app.fragments.reports.ProjectsReportFragmentArgs;
import com.torvania.app.fragments.reports.ReportsFragment;
import com.torvania.app.fragments.timers.TimerTrackingFragment;
import com.torvania.app.viewmodel.reports.LocalStorageViewModel;
import com.torvania.billing.domain.database.dao.DbQueryHelper;
import com.torvania.framework.interfaces.Predicate;
import com.torvania.framework.navigation.controller.SafeNavController;

import java.util.HashMap;
import java.util.List;

import org.joda.time.LocalDate;

import enums.EnumHelper;
import helpers.AppHelper;
import app.model.GoalData;
import app.model.IdPair;
import app.report.Period2;
import app.storage.PreferenceKeys;

/**
 * Observer shared by several screens; the callback id selects which screen's update runs.
 */
public final class FragmentStateObserver implements Observer {

    /**
     * Fixed per instance; the emitted value's type must match what the chosen branch casts it to,
     * or onChanged throws ClassCastException.
     */
    public final int mCallbackId;
    public final Object mSource;
    public final Object mSecondarySource;

    /**
     * Set only by branch 3, holding the last report subscription so the next call can drop it.
     */
    private LiveData mReportLiveData;
    private Observer mReportObserver;

    public FragmentStateObserver(int callbackId, Object thisRef, Object secondarySrc) {
        mCallbackId = callbackId;
        mSource = thisRef;
        mSecondarySource = secondarySrc;
    }

    @Override
    @SuppressWarnings({"all", "ClassEscapesDefinedScope"})
    public final void onChanged(Object secondSrcValue) {
        switch (mCallbackId) {
            // Branches 0 and 1 are the two halves of one merge: each observes one source and reads
            // the other's current value, so showGoal gets both the newly emitted value and the
            // other source's latest one; the other value is null until its source has emitted.
            case 0: {
                GoalDetailFragment fragment = (GoalDetailFragment) mSource;
                LiveData recordLiveData = (LiveData) mSecondarySource;
                GoalData goalData = (GoalData) secondSrcValue;
                fragment.showGoal(goalData, (IdPair) recordLiveData.getValue());
                break;
            }
            case 1: {
                GoalDetailFragment fragment = (GoalDetailFragment) mSource;
                LiveData goalLiveData = (LiveData) mSecondarySource;
                IdPair recordPair = (IdPair) secondSrcValue;
                fragment.showGoal((GoalData) goalLiveData.getValue(), recordPair);
                break;
            }
            // Branches 2 and 3 both take the selected date from the emitted value and the saved
            // state bundle from mSecondarySource, which may be null.
            case 2: {
                ProjectsCalendarReportFragment fragment = (ProjectsCalendarReportFragment) mSource;
                Bundle savedInstanceState = (Bundle) mSecondarySource;
                fragment.selectedDate = (LocalDate) secondSrcValue;
                // A saved state bundle wins over the navigation arguments; missing keys fall back
                // to an empty period string and today's start of day for both dates.
                if (savedInstanceState != null) {
                    fragment.reportPeriod = com.google.android.gms.common.api.a_2.a(savedInstanceState.getString("KEY_REPORT_PERIOD", ""));
                    // Frequency is taken from saved state here, but derived from the date range in
                    // the argument path below.
                    fragment.frequency = (Period2) savedInstanceState.getSerializable("KEY_FREQUENCY");
                    fragment.startDate = new LocalDate(savedInstanceState.getLong(
                            "KEY_START_DATE",
                            new LocalDate().toDateTimeAtStartOfDay().getMillis()));
                    fragment.endDate = new LocalDate(savedInstanceState.getLong(
                            "KEY_END_DATE",
                            new LocalDate().toDateTimeAtStartOfDay().getMillis()));
                } else {
                    // Arguments are checked one by one and copied into an args object; a missing
                    // reportPeriod, startDate or endDate, or a null reportPeriod, throws
                    // IllegalArgumentException.
                    Bundle safeArguments = fragment.getSafeArguments();
                    ProjectsCalendarReportFragmentArgs reportArgs = new ProjectsCalendarReportFragmentArgs();
                    if (!AppHelper.hasArgument(safeArguments, ProjectsCalendarReportFragmentArgs.class, "reportPeriod")) {
                        throw new IllegalArgumentException("Required argument \"reportPeriod\" is missing and does not have an android:defaultValue");
                    }
                    String reportPeriod = safeArguments.getString("reportPeriod");
                    if (reportPeriod == null) {
                        throw new IllegalArgumentException("Argument \"reportPeriod\" is marked as non-null but was passed a null value.");
                    }
                    HashMap arguments = reportArgs.arguments;
                    arguments.put("reportPeriod", reportPeriod);
                    if (!safeArguments.containsKey("startDate")) {
                        throw new IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue");
                    }
                    arguments.put("startDate", safeArguments.getLong("startDate"));
                    if (!safeArguments.containsKey("endDate")) {
                        throw new IllegalArgumentException("Required argument \"endDate\" is missing and does not have an android:defaultValue");
                    }
                    arguments.put("endDate", safeArguments.getLong("endDate"));
                    // The period string goes through a_2.a, the same conversion used for the
                    // saved-state string above.
                    fragment.reportPeriod = com.google.android.gms.common.api.a_2.a(reportArgs.getReportPeriod());
                    fragment.startDate = new LocalDate(reportArgs.getStartDate());
                    LocalDate endDate = new LocalDate(reportArgs.getEndDate());
                    fragment.endDate = endDate;
                    fragment.frequency = fragment.mPeriodCalculator.getPeriod(fragment.startDate, endDate);
                }

                // The report is shown first and the frequency applied after, using the values just
                // restored or derived.
                fragment.showReport(fragment.reportPeriod, fragment.startDate, fragment.endDate);
                fragment.updateFrequency(fragment.frequency);
                break;
            }
            case 3: {
                ProjectsReportFragment fragment = (ProjectsReportFragment) mSource;
                Bundle savedInstanceState = (Bundle) mSecondarySource;
                fragment.selectedDate = (LocalDate) secondSrcValue;
                // Same restore order as branch 2, except frequency is neither restored nor
                // computed here.
                if (savedInstanceState != null) {
                    fragment.reportPeriod = com.google.android.gms.common.api.a_2.a(savedInstanceState
                            .getString("KEY_REPORT_PERIOD", ""));
                    fragment.startDate = new LocalDate(savedInstanceState.getLong(
                            "KEY_START_DATE",
                            new LocalDate().toDateTimeAtStartOfDay().getMillis()));
                    fragment.endDate = new LocalDate(savedInstanceState.getLong(
                            "KEY_END_DATE",
                            new LocalDate().toDateTimeAtStartOfDay().getMillis()));
                } else {
                    Bundle safeArguments = fragment.getSafeArguments();
                    ProjectsReportFragmentArgs reportArgs = new ProjectsReportFragmentArgs();
                    if (!AppHelper.hasArgument(safeArguments, ProjectsReportFragmentArgs.class, "reportPeriod")) {
                        throw new IllegalArgumentException("Required argument \"reportPeriod\" is missing and does not have an android:defaultValue");
                    }
                    String reportPeriod = safeArguments.getString("reportPeriod");
                    if (reportPeriod == null) {
                        throw new IllegalArgumentException("Argument \"reportPeriod\" is marked as non-null but was passed a null value.");
                    }
                    HashMap arguments = reportArgs.arguments;
                    arguments.put("reportPeriod", reportPeriod);
                    if (!safeArguments.containsKey("startDate")) {
                        throw new IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue");
                    }
                    arguments.put("startDate", safeArguments.getLong("startDate"));
                    if (!safeArguments.containsKey("endDate")) {
                        throw new IllegalArgumentException("Required argument \"endDate\" is missing and does not have an android:defaultValue");
                    }
                    arguments.put("endDate", safeArguments.getLong("endDate"));
                    fragment.reportPeriod = com.google.android.gms.common.api.a_2.a(reportArgs.getReportPeriod());
                    fragment.startDate = new LocalDate(reportArgs.getStartDate());
                    fragment.endDate = new LocalDate(reportArgs.getEndDate());
                }

                // Dropping the previous subscription keeps repeated date changes from stacking
                // report observers; the first call has nothing to remove.
                if (mReportLiveData != null) {
                    mReportLiveData.removeObserver(mReportObserver);
                }
                // The report is fetched only after the dates are settled, so it matches the
                // startDate and endDate set above.
                mReportLiveData = fragment.reportRepository.getProjectReport(fragment.startDate, fragment.endDate);
                // The new observer is stored with its LiveData so the next call can remove exactly
                // this pair.
                mReportObserver = new DispatchingObserver(fragment, 9);
                mReportLiveData.observe(fragment.getViewLifecycleOwner(), mReportObserver);
                fragment.showReport(fragment.reportPeriod, fragment.startDate, fragment.endDate);
                break;
            }
            case 4: {
                ReportsFragment fragment = (ReportsFragment) mSource;
                Bundle savedInstanceState = (Bundle) mSecondarySource;
                fragment.selectedDate = (LocalDate) secondSrcValue;
                // Saved state is used only when all three keys are present; a bundle missing any
                // of them falls through to the stored preference, unlike branches 2 and 3.
                if (savedInstanceState != null && savedInstanceState.containsKey("KEY_REPORT_PERIOD")
                        && savedInstanceState.containsKey("KEY_START_DATE")
                        && savedInstanceState.containsKey("KEY_END_DATE")) {
                    fragment.reportPeriod = com.google.android.gms.common.api.a_2.a(savedInstanceState.getString("KEY_REPORT_PERIOD"));
                    fragment.startDate = new LocalDate(savedInstanceState.getLong("KEY_START_DATE"));
                    fragment.endDate = new LocalDate(savedInstanceState.getLong("KEY_END_DATE"));
                } else {
                    LocalStorageViewModel localStorageViewModel = fragment.m_localStorageViewModel;
                    LocalDate selectedDate = fragment.selectedDate;
                    int reportPeriod = com.google.android.gms.common.api.a_2.a(
                            localStorageViewModel.preferences.get(PreferenceKeys.REPORT_PERIOD));
                    // Stored periods 0 and 7, and 6 without a selected date, fall back to 2
                    if (reportPeriod == 0 || reportPeriod == 6 && selectedDate == null || reportPeriod == 7) {
                        reportPeriod = 2;
                    }
                    // After the fallback, period 6 remains only when a selected date exists, so
                    // the start date taken from it is not null.
                    fragment.reportPeriod = reportPeriod;
                    LocalDate startDate;
                    if (reportPeriod == 6) {
                        startDate = fragment.selectedDate;
                    } else {
                        // Other periods count back from today, both ends included: ordinal 1
                        // subtracts 6 days for a 7-day span, ordinal 2 subtracts 29 for 30 days,
                        // so on the 30th the start is the 1st of the same month.
                        switch (EnumHelper.ordinal(reportPeriod)) {
                            case 0:
                                startDate = new LocalDate();
                                break;
                            case 1:
                                startDate = new LocalDate().minusDays(6);
                                break;
                            case 2:
                                startDate = new LocalDate().minusDays(29);
                                break;
                            case 3:
                                startDate = new LocalDate().minusDays(179);
                                break;
                            case 4:
                                startDate = new LocalDate().minusDays(364);
                                break;
                            // Ordinals outside 0 to 4 leave startDate null, and showReport
                            // receives that null.
                            default:
                                startDate = null;
                                break;
                        }
                    }
                    fragment.startDate = startDate;
                    // The end date is today on this path, whatever the period.
                    fragment.endDate = new LocalDate();
                }

                fragment.showReport(fragment.reportPeriod, fragment.startDate, fragment.endDate);
                break;
            }
            case 5: {
                TimerTrackingFragment fragment = (TimerTrackingFragment) mSource;
                LiveData timerIdLiveData = (LiveData) mSecondarySource;
                // A null timer id throws NullPointerException when it is unboxed.
                fragment.timerId = (Long) secondSrcValue;
                fragment.onTimerIdChanged();
                long timerId = fragment.timerId;
                SafeNavController historyNavController = new SafeNavController(
                        ((NavHostFragment) fragment.getChildFragmentManager().findFragmentById(R.id.f_history_container)).getNavController());
                // The history graph is set only while its nav host has no back stack entry, so the
                // first timer id starts the graph with that id and later calls leave existing
                // history navigation alone.
                if (historyNavController.getCurrentBackStackEntry() == null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("timerId", timerId);
                    new SafeNavController(
                            ((NavHostFragment) fragment.getChildFragmentManager().findFragmentById(R.id.f_history_container)).getNavController())
                            .setGraph(R.navigation.timer_history, bundle);
                }
                // Removes every observer the fragment registered on the timer id LiveData, so
                // later values no longer reach the fragment through it.
                timerIdLiveData.removeObservers(fragment);
                break;
            }
            // Any callback id other than 0 to 5 lands here, handing the predicate, the f0 target
            // and the emitted list to applyFilterToLiveList.
            default: {
                DbQueryHelper.applyFilterToLiveList((Predicate) mSource,
                        (androidx.lifecycle.f0) mSecondarySource, (List) secondSrcValue);
                break;
            }
        }
    }
}

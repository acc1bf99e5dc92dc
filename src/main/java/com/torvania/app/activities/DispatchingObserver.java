/*
 * Routes LiveData emissions to many screens through one Observer class. The kind number fixed at
 * construction picks a branch of onChanged. That branch casts target and the emitted value to its
 * own types and writes the value into the target's views. Branches cover the main activity's
 * bottom bar, the calendar and its record dialog, the three goal lists, the goal-rules form and
 * project statistics. They also cover the reports screen and its average-duration, daily-calendar,
 * projects-report and tracked-count components. kind and target are final, so each instance keeps
 * updating the same view for its whole life.
 */
package com.torvania.app.activities;

import android.os.SystemClock;
import android.support.v4.media.session.a_2;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alamkanak.weekview.WeekView;
import com.torvania.app.R;
import com.torvania.app.components.views.ActionEditText;
import com.torvania.app.components.views.FormattedChronometerView;
import com.torvania.app.components.views.LabeledChronometerView;
import com.torvania.app.components.views.actionbars.ProjectActionBar;
import com.torvania.app.components.views.reports.AverageDurationComponent;
import com.torvania.app.components.views.reports.DailyCalendarComponent;
import com.torvania.app.components.views.reports.DailyCalendarView;
import com.torvania.app.components.views.reports.ProjectsCalendarComponent;
import com.torvania.app.components.views.reports.ProjectsReportComponent;
import com.torvania.app.components.views.reports.ProjectsTrackedComponent;
import com.torvania.app.components.views.reports.TasksTrackedComponent;
import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.domain.entity.TrackingTargetType;
import com.torvania.app.domain.model.GoalConfig;
import com.torvania.app.fragments.calendar.CalendarFragment;
import com.torvania.app.fragments.calendar.CalendarRecordDialogFragment;
import com.torvania.app.fragments.common.BaseNavFragment;
import com.torvania.app.fragments.goal.ActiveGoalsListFragment;
import com.torvania.app.fragments.goal.FinishedGoalsListFragment;
import com.torvania.app.fragments.goal.GoalRulesFragment;
import com.torvania.app.fragments.goal.NotStartedGoalsListFragment;
import com.torvania.app.fragments.project.stats.ProjectStatisticsFragment;
import com.torvania.app.fragments.reports.ProjectsReportFragment;
import com.torvania.app.fragments.reports.ReportsFragment;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import app.adapters.timeline.ProjectsReportAdapter;

import app.data.AppUtils;
import app.data.ViewFinder;

import entries.EntryList;

import app.model.ProgressInfo;
import app.model.ProjectSettings;
import app.model.TimeSlot;

import app.timeformat.DateTimeFormats;

import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.Duration;
import org.joda.time.LocalTime;
import org.joda.time.base.BaseDuration;

/**
 * Instances are fixed once built: a caller pairs a kind with the matching target, for example kind
 * 11 with an AverageDurationComponent, and observes LiveData whose value type is the one that
 * branch casts to.
 */
public final class DispatchingObserver implements Observer {
    /**
     * Branch selector read on every onChanged call; 0 to 14 have their own cases and any other
     * number runs the tasks-tracked branch.
     */
    public final int kind;
    /**
     * Screen or component the branch writes into; it is cast on each call, so a kind that does not
     * match its target throws ClassCastException at the first emitted value, not at construction.
     */
    public final Object target;

    public DispatchingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each call handles one emitted value; most branches test for null and then keep their views
     * or show an empty state, but the goal-rules branch reads the value at once, so it expects a
     * non-null GoalConfig.
     */
    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                // Kind 0 hands the Boolean straight to MainActivity, which decides how the bottom
                // bar reacts.
                MainActivity.applyBottomBarVisibility((MainActivity) this.target, (Boolean) value);
                break;
            case 1:
                com.torvania.app.fragments.calendar.CalendarFragment calendarFragment = (CalendarFragment) this.target;
                List timeSlots = (List) value;
                // The emitted list is not stored here; a non-null list only triggers the reload
                // below, and null leaves the calendar untouched.
                if (timeSlots != null) {
                    // Flags the week view to reload its events on the next draw.
                    WeekView weekView = calendarFragment.weekView;
                    weekView.c.g = true;
                    weekView.invalidate();
                }
                break;
            case 2:
                CalendarRecordDialogFragment calendarRecordDialogFragment = (CalendarRecordDialogFragment) this.target;
                TimeSlot timeSlot = (TimeSlot) value;
                // A null slot leaves the dialog showing whatever it had before.
                if (timeSlot != null) {
                    // Both ids are copied onto the fragment before any view is filled, and the
                    // title check below reads taskId back from there.
                    calendarRecordDialogFragment.taskId = timeSlot.id;
                    calendarRecordDialogFragment.projectId = timeSlot.parentId;
                    ((ImageView) calendarRecordDialogFragment.binding.projectColorIcon).setColorFilter(timeSlot.order.intValue());

                    ((TextView) calendarRecordDialogFragment.binding.noteText).setText(timeSlot.note);
                    // Records without a task id hide the title with GONE (8); otherwise it is
                    // shown (0) with the slot's title. The chronometer base after it is now minus
                    // the elapsed millis, so 5,400,000 ms reads as 90 minutes.
                    if (calendarRecordDialogFragment.taskId == null) {
                        ((TextView) calendarRecordDialogFragment.binding.titleText).setVisibility(8);
                    } else {
                        ((TextView) calendarRecordDialogFragment.binding.titleText).setVisibility(0);
                        ((TextView) calendarRecordDialogFragment.binding.titleText).setText(timeSlot.title);
                    }
                    ((TextView) calendarRecordDialogFragment.binding.dateText).setText(DateTimeFormats.formatDate(timeSlot.day));
                    ((FormattedChronometerView) calendarRecordDialogFragment.binding.durationChronometer)
                            .setBase(SystemClock.elapsedRealtime() - timeSlot.elapsed.getMillis());

                    // The range text is start time, then start plus elapsed: 09:00 with 5,400,000
                    // ms elapsed gives 09:00 - 10:30 before formatting.
                    TextView textView = (TextView) calendarRecordDialogFragment.binding.timeRangeText;
                    LocalTime startLocalTime = timeSlot.getStartLocalTime();
                    // Without a start time both ends are null and go to formatTime as null; the
                    // elapsed millis are narrowed to int, which holds spans up to about 24.8 days.
                    LocalTime endLocalTime = timeSlot.getStartLocalTime() != null
                            ? timeSlot.getStartLocalTime().plusMillis((int) timeSlot.elapsed.getMillis())
                            : null;
                    // The clock style is read from the shared view model on each emission, so the
                    // range is formatted with the setting current at that moment.
                    boolean use24Hour = calendarRecordDialogFragment.sharedViewModel.is24HourFormat();
                    textView.setText(DateTimeFormats.formatTime(startLocalTime, use24Hour) + " - " + DateTimeFormats.formatTime(endLocalTime, use24Hour));
                }
                break;
            case 3:
                BaseNavFragment baseNavFragment = (BaseNavFragment) this.target;
                // Visibility comes from the fragment's isNavigationMenuVisible, not from the
                // emitted value, and nothing changes while that returns null.
                if (baseNavFragment.isNavigationMenuVisible() != null) {
                    baseNavFragment.getBottomBarHolder().setBottomBarVisible(baseNavFragment.isNavigationMenuVisible());
                }
                break;
            case 4:
                ActiveGoalsListFragment activeGoalsListFragment = (ActiveGoalsListFragment) this.target;
                EntryList activeGoals = (EntryList) value;
                // Active goals go to the adapter's submitList; a null emission is skipped, so the
                // list keeps its last contents.
                if (activeGoals != null) {
                    activeGoalsListFragment.adapter.submitList(activeGoals);
                }
                break;
            case 5:
                FinishedGoalsListFragment finishedGoalsListFragment = (FinishedGoalsListFragment) this.target;
                EntryList finishedGoals = (EntryList) value;
                // Same as the active list: only non-null finished-goal lists reach the adapter.
                if (finishedGoals != null) {
                    finishedGoalsListFragment.adapter.submitList(finishedGoals);
                }
                break;
            case 6:
                GoalRulesFragment goalRulesFragment = (GoalRulesFragment) this.target;
                GoalConfig goalConfig = (GoalConfig) value;
                // The keyboard is hidden first on every update; the DAY/RECORD target and DAY
                // period paths below may reopen it for a field they just set to a default.
                AppUtils.hideKeyboard(goalRulesFragment.binding.targetAmountInput);
                // With no goal type chosen, only hideOptionalCards runs and the rest of the form
                // is left as it was.
                if (goalConfig.getType() != null) {
                    goalRulesFragment.hideOptionalCards();
                    goalRulesFragment.binding.typeHint.setVisibility(8);

                    // TARGET picks the goal and at-least labels; any other type gets the limit and
                    // less-than labels.
                    goalRulesFragment.binding.typeLabel.setText(goalConfig.getType() == GoalType.TARGET ? R.string.goal : R.string.limit);
                    goalRulesFragment.binding.trackingModeLabel.setText(goalConfig.getType() == GoalType.TARGET ? R.string.track_at_least : R.string.track_less_than);
                    goalRulesFragment.binding.targetSection.setVisibility(0);

                    // Each target type shows its own input and hides the target-type hint; with
                    // none chosen, the amount, duration and minimum-duration views are hidden and
                    // the amount text is cleared.
                    if (goalConfig.getTargetType() != null) {
                        switch (goalConfig.getTargetType()) {
                            case DAY:
                            case RECORD:
                                goalRulesFragment.binding.targetTypeHint.setVisibility(8);
                                goalRulesFragment.binding.targetAmountLayout.setVisibility(0);
                                // A missing amount defaults to 1, written into both the fragment's
                                // own goalConfig field and the input, and the input takes focus;
                                // an existing amount such as 5 is shown as "5".
                                if (goalConfig.getTargetAmount() == null) {
                                    goalRulesFragment.goalConfig.setTargetAmount(1);
                                    goalRulesFragment.binding.targetAmountInput.setText("1");
                                    AppUtils.requestFocusAndShowKeyboard(goalRulesFragment.binding.targetAmountInput);
                                } else {
                                    goalRulesFragment.binding.targetAmountInput.setText(String.valueOf(goalConfig.getTargetAmount()));
                                }
                                goalRulesFragment.updateUnitLabel();
                                break;
                            case DURATION:
                                goalRulesFragment.binding.durationInputLayout.setVisibility(0);
                                goalRulesFragment.binding.targetTypeHint.setVisibility(8);

                                // firstLaunch is held false only while the three fields below are
                                // written and is set back to true afterwards; anything that reads
                                // the flag during those writes sees false.
                                goalRulesFragment.firstLaunch = false;
                                // A null or non-positive duration shows 00 in all three fields;
                                // otherwise the duration is split through toPeriod, so 3,723,000
                                // ms gives 01, 02 and 03.
                                if (goalConfig.getTargetDuration() == null || goalConfig.getTargetDuration().getMillis() <= 0) {
                                    goalRulesFragment.binding.hoursInput.setText(String.format(Locale.getDefault(), "%02d", 0));
                                    goalRulesFragment.binding.minutesInput.setText(String.format(Locale.getDefault(), "%02d", 0));
                                    goalRulesFragment.binding.secondsInput.setText(String.format(Locale.getDefault(), "%02d", 0));
                                } else {
                                    goalRulesFragment.binding.hoursInput.setText(String.format(Locale.getDefault(), "%02d", goalConfig.getTargetDuration().toPeriod().getHours()));
                                    goalRulesFragment.binding.minutesInput.setText(String.format(Locale.getDefault(), "%02d", goalConfig.getTargetDuration().toPeriod().getMinutes()));
                                    goalRulesFragment.binding.secondsInput.setText(String.format(Locale.getDefault(), "%02d", goalConfig.getTargetDuration().toPeriod().getSeconds()));
                                }
                                goalRulesFragment.firstLaunch = true;
                                break;
                        }
                    } else {
                        goalRulesFragment.binding.targetTypeHint.setVisibility(0);
                        goalRulesFragment.binding.targetAmountInput.setText("");
                        goalRulesFragment.binding.targetAmountLayout.setVisibility(8);
                        goalRulesFragment.binding.minDurationLayout.setVisibility(8);
                        goalRulesFragment.binding.durationInputLayout.setVisibility(8);
                        goalRulesFragment.binding.minDurationPrompt.setVisibility(8);
                    }

                    // showOptionalSteps starts true and stays so only for a TARGET goal counting
                    // DAY or RECORD; later steps may flip it, and its final value sets
                    // optionalStepsLayout.
                    boolean showOptionalSteps = true;
                    if (GoalType.TARGET != goalConfig.getType() || (TrackingTargetType.DAY != goalConfig.getTargetType()
                            && TrackingTargetType.RECORD != goalConfig.getTargetType())) {
                        showOptionalSteps = false;
                    }
                    if (showOptionalSteps) {
                        // With no positive duration the prompt is shown, its text chosen by RECORD
                        // versus DAY, and optional steps stay visible. With a duration, formatHms
                        // fills the text, the prompt is hidden and the flag is cleared, unless a
                        // missing period sets it again below.
                        if (goalConfig.getTargetDuration() == null || goalConfig.getTargetDuration().getMillis() <= 0) {
                            goalRulesFragment.binding.minDurationPromptText.setText(goalConfig.getTargetType() == TrackingTargetType.RECORD ? R.string.each_record_with_duration : R.string.each_day_with_duration);
                            goalRulesFragment.binding.minDurationPrompt.setVisibility(0);
                            goalRulesFragment.binding.minDurationLayout.setVisibility(8);
                            showOptionalSteps = true;
                        } else {
                            goalRulesFragment.binding.minDurationText.setText(DateTimeFormats.formatHms(goalConfig.getTargetDuration()));
                            goalRulesFragment.binding.minDurationPrompt.setVisibility(8);
                            goalRulesFragment.binding.minDurationLayout.setVisibility(0);
                            showOptionalSteps = false;
                        }
                    } else {
                        goalRulesFragment.binding.minDurationPrompt.setVisibility(8);
                        goalRulesFragment.binding.minDurationLayout.setVisibility(8);
                    }

                    // A chosen period hides the period hint and the reduced-month notice; only the
                    // MONTH case can turn the notice back on.
                    if (goalConfig.getPeriodType() != null) {
                        goalRulesFragment.binding.periodHint.setVisibility(8);
                        goalRulesFragment.binding.monthReducedNotice.setVisibility(8);
                        switch (goalConfig.getPeriodType()) {
                            case DAY:
                                // DAY period: no amount defaults to 1 in both config and input and
                                // opens the keyboard; 1 collapses to the every-day summary; any
                                // other amount, such as 3, stays editable in the input.
                                if (goalConfig.getPeriodAmount() == null) {
                                    goalRulesFragment.binding.periodSummaryLayout.setVisibility(8);
                                    goalRulesFragment.binding.periodAmountLayout.setVisibility(0);
                                    goalRulesFragment.goalConfig.setPeriodAmount(1);
                                    goalRulesFragment.binding.periodAmountInput.setText("1");
                                    AppUtils.showKeyboardFor(goalRulesFragment.binding.periodAmountInput);
                                } else if (goalConfig.getPeriodAmount() == 1) {
                                    goalRulesFragment.binding.periodAmountLayout.setVisibility(8);
                                    goalRulesFragment.binding.monthReducedNotice.setVisibility(8);
                                    goalRulesFragment.binding.periodSummaryText.setText(R.string.every_day);
                                    goalRulesFragment.binding.periodSummaryLayout.setVisibility(0);
                                } else {
                                    goalRulesFragment.binding.periodSummaryLayout.setVisibility(8);
                                    goalRulesFragment.binding.periodAmountInput.setText(String.valueOf(goalConfig.getPeriodAmount()));
                                    goalRulesFragment.binding.periodAmountLayout.setVisibility(0);
                                }
                                break;
                            case WEEK:
                                // WEEK and MONTH show a fixed summary and hide the amount input;
                                // for WEEK the reduced-month notice stays hidden.
                                goalRulesFragment.binding.periodSummaryText.setText(R.string.every_week);
                                goalRulesFragment.binding.monthReducedNotice.setVisibility(8);
                                goalRulesFragment.binding.periodSummaryLayout.setVisibility(0);
                                goalRulesFragment.binding.periodAmountLayout.setVisibility(8);
                                break;
                            case MONTH:
                                goalRulesFragment.binding.periodSummaryText.setText(R.string.every_month);
                                // The reduced-month notice applies to day targets of 29 to 31.
                                boolean showMonthReduced = goalConfig.getTargetType() == TrackingTargetType.DAY
                                        && goalConfig.getTargetAmount() >= 29
                                        && goalConfig.getTargetAmount() <= 31;
                                // A DAY target of 30 with a MONTH period shows the notice, while
                                // 28, 32 or a RECORD target leaves it GONE.
                                goalRulesFragment.binding.monthReducedNotice.setText(R.string.every_month_reduced);
                                goalRulesFragment.binding.monthReducedNotice.setVisibility(showMonthReduced ? 0 : 8);
                                goalRulesFragment.binding.periodSummaryLayout.setVisibility(0);
                                goalRulesFragment.binding.periodAmountLayout.setVisibility(8);
                                break;
                        }

                        // Marks the period red when the config fails the helper's check.
                        if (a_2.dayTargetExceedsPeriod(goalConfig)) {
                            ViewUtils.applyColor(goalRulesFragment.binding.periodSummaryText, R.color.app_red);
                            ActionEditText actionEditText = goalRulesFragment.binding.periodAmountInput;
                            actionEditText.setTextColor(actionEditText.getContext().getColor(R.color.app_red));
                        } else {
                            // Otherwise both the summary and the amount input return to the normal
                            // text color, so a config that passes clears red left by an earlier
                            // emission.
                            ViewUtils.applyColor(goalRulesFragment.binding.periodSummaryText, R.color.iris_text_1);
                            ActionEditText actionEditText = goalRulesFragment.binding.periodAmountInput;
                            actionEditText.setTextColor(actionEditText.getContext().getColor(R.color.iris_text_1));
                        }
                    } else {
                        // With no period the amount text is cleared; the period hint appears, and
                        // optional steps are forced visible, only once the target type is RECORD,
                        // DAY or DURATION.
                        goalRulesFragment.binding.periodAmountInput.setText("");
                        if (TrackingTargetType.RECORD != goalConfig.getTargetType()
                                && TrackingTargetType.DAY != goalConfig.getTargetType()
                                && TrackingTargetType.DURATION != goalConfig.getTargetType()) {
                            goalRulesFragment.binding.periodHint.setVisibility(8);
                        } else {
                            goalRulesFragment.binding.periodHint.setVisibility(0);
                            showOptionalSteps = true;
                        }
                        goalRulesFragment.binding.periodSummaryLayout.setVisibility(8);
                        goalRulesFragment.binding.periodAmountLayout.setVisibility(8);
                    }

                    // Example: TARGET, RECORD, no duration, WEEK period keeps the flag true, so
                    // the optional steps are shown.
                    goalRulesFragment.binding.optionalStepsLayout.setVisibility(showOptionalSteps ? 0 : 8);
                } else {
                    goalRulesFragment.hideOptionalCards();
                }
                // The save button is re-evaluated on every emission, even when no type is chosen,
                // so it follows isConfigValid after each emitted config.
                goalRulesFragment.binding.saveButton.setEnabled(goalRulesFragment.isConfigValid());
                break;
            case 7:
                NotStartedGoalsListFragment notStartedGoalsListFragment = (NotStartedGoalsListFragment) this.target;
                EntryList notStartedGoals = (EntryList) value;
                if (notStartedGoals != null) {
                    notStartedGoalsListFragment.adapter.submitList(notStartedGoals);
                }
                break;
            case 8:
                ProjectStatisticsFragment projectStatisticsFragment = (ProjectStatisticsFragment) this.target;
                Project project = (ProjectSettings) value;
                // A null project leaves the action bar as it was; otherwise its name and color are
                // shown in the action bar.
                if (project != null) {
                    ((ProjectActionBar) projectStatisticsFragment.binding.actionBar).setProjectName(project.getName());
                    ((ProjectActionBar) projectStatisticsFragment.binding.actionBar).setProjectColor(project.getColor());
                }
                break;
            case 9:
                ProjectsReportFragment projectsReportFragment = (ProjectsReportFragment) this.target;
                List<ProgressInfo> reportItems = (List) value;
                // A non-empty list replaces the adapter's items and resets the selection to -1; a
                // null or empty list only shows the empty view and leaves the chart as it was.
                if (reportItems != null && !reportItems.isEmpty()) {
                    ((FrameLayout) projectsReportFragment.binding.emptyView).setVisibility(8);
                    ProjectsReportAdapter projectsReportAdapter = projectsReportFragment.adapter;
                    projectsReportAdapter.items = reportItems;
                    projectsReportAdapter.notifyDataSetChanged();
                    projectsReportAdapter.selectedPosition = -1;
                    projectsReportAdapter.notifyDataSetChanged();

                    ArrayList entries = a_2.s0(reportItems);
                    // The data set has no label, draws no values on its slices and allows
                    // highlighting.
                    PieDataSet pieDataSet = new PieDataSet(entries, null);
                    pieDataSet.setDrawValues(false);
                    pieDataSet.setHighlightEnabled(true);
                    ArrayList<Integer> arrayList = new ArrayList<>();
                    // Colors are the items' percent values in reverse list order, so items A, B, C
                    // give [C, B, A]; the entries from a_2.s0 are not reordered here.
                    for (int i = reportItems.size() - 1; i >= 0; i--) {
                        arrayList.add(reportItems.get(i).percent);
                    }
                    pieDataSet.setColors(arrayList);
                    // After the data is built, the chart is refreshed and made visible, and its
                    // center shows the first item's total through formatDuration.
                    PieData pieData = new PieData();
                    pieData.addDataSet(pieDataSet);

                    ((PieChart) projectsReportFragment.binding.pieChart).setData(pieData);
                    ((PieChart) projectsReportFragment.binding.pieChart).notifyDataSetChanged();
                    ((PieChart) projectsReportFragment.binding.pieChart).invalidate();
                    ((PieChart) projectsReportFragment.binding.pieChart).setVisibility(0);
                    ((PieChart) projectsReportFragment.binding.pieChart).setCenterText(DateTimeFormats.formatDuration(reportItems.get(0).total));
                    break;
                } else {
                    ((FrameLayout) projectsReportFragment.binding.emptyView).setVisibility(0);
                    break;
                }
            case 10:
                ReportsFragment reportsFragment = (ReportsFragment) this.target;
                BaseDuration duration = (Duration) value;
                // Only a positive average duration shows the report components; null or zero calls
                // hideComponents and shows the empty view.
                if (duration != null && duration.getMillis() > 0L) {
                    ((AverageDurationComponent) reportsFragment.binding.averageDurationComponent).setVisibility(0);
                    ((AverageDurationComponent) reportsFragment.binding.averageDurationComponent).setDateRange(reportsFragment, reportsFragment.startDate, reportsFragment.endDate);
                    // A range whose end equals its start is one day and gets the daily calendar;
                    // any other range gets the projects calendar, and the unused one is set GONE.
                    if (reportsFragment.endDate.equals(reportsFragment.startDate)) {
                        ((ProjectsCalendarComponent) reportsFragment.binding.projectsCalendarComponent).setVisibility(8);
                        ((DailyCalendarComponent) reportsFragment.binding.dailyCalendarComponent).setVisibility(0);
                        ((DailyCalendarComponent) reportsFragment.binding.dailyCalendarComponent).setDate(reportsFragment, reportsFragment.endDate);
                    } else {
                        ((DailyCalendarComponent) reportsFragment.binding.dailyCalendarComponent).setVisibility(8);
                        ((ProjectsCalendarComponent) reportsFragment.binding.projectsCalendarComponent).setVisibility(0);
                        ((ProjectsCalendarComponent) reportsFragment.binding.projectsCalendarComponent).attachToFragment(reportsFragment, reportsFragment.startDate, reportsFragment.endDate);
                    }
                    ((ProjectsReportComponent) reportsFragment.binding.projectsReportComponent).setVisibility(0);
                    ((ProjectsReportComponent) reportsFragment.binding.projectsReportComponent).attachToFragment(reportsFragment, reportsFragment.startDate, reportsFragment.endDate);
                    ((ProjectsTrackedComponent) reportsFragment.binding.projectsTrackedComponent).setVisibility(0);
                    ((ProjectsTrackedComponent) reportsFragment.binding.projectsTrackedComponent).attachToFragment(reportsFragment, reportsFragment.startDate, reportsFragment.endDate);
                    ((TasksTrackedComponent) reportsFragment.binding.tasksTrackedComponent).setVisibility(0);
                    ((TasksTrackedComponent) reportsFragment.binding.tasksTrackedComponent).attachToFragment(reportsFragment, reportsFragment.startDate, reportsFragment.endDate);
                    ((FrameLayout) reportsFragment.binding.emptyView).setVisibility(8);
                    break;
                } else {
                    reportsFragment.hideComponents();
                    ((FrameLayout) reportsFragment.binding.emptyView).setVisibility(0);
                    break;
                }
            case 11:
                AverageDurationComponent averageDurationComponent = (AverageDurationComponent) this.target;
                BaseDuration averageDuration = (Duration) value;
                // The chronometer base is now minus the average, so 1,800,000 ms reads as 30
                // minutes; null leaves the view unchanged.
                if (averageDuration != null) {
                    ((LabeledChronometerView) averageDurationComponent.binding.chronometer).setBase(SystemClock.elapsedRealtime() - averageDuration.getMillis());
                    // The 1000 ms fade runs only while the container's alpha is exactly 0; once it
                    // has faded in, later updates just change the value.
                    if (((RelativeLayout) averageDurationComponent.binding.container).getAlpha() == 0.0f) {
                        ViewFinder.fadeIn(1000L, (RelativeLayout) averageDurationComponent.binding.container).start();
                    }
                }
                break;
            case 12:
                DailyCalendarComponent dailyCalendarComponent = (DailyCalendarComponent) this.target;
                List newItems = (List) value;
                // A null list becomes empty, so the calendar redraws with no items instead of
                // keeping old ones.
                if (newItems == null) {
                    newItems = new ArrayList<>();
                }
                DailyCalendarView dailyCalendarView = (DailyCalendarView) dailyCalendarComponent.binding.calendarView;
                // The day comes from the component's date field, so that field must already hold
                // the day being shown when the value arrives.
                dailyCalendarView.today = dailyCalendarComponent.date;
                dailyCalendarView.items = newItems;
                dailyCalendarView.invalidate();
                if (((LinearLayout) dailyCalendarComponent.binding.container).getAlpha() == 0.0f) {
                    ViewFinder.fadeIn(1000L, (LinearLayout) dailyCalendarComponent.binding.container).start();
                }
                break;
            case 13:
                ProjectsReportComponent projectsReportComponent = (ProjectsReportComponent) this.target;
                List<ProgressInfo> displayedItems = (List) value;
                // Null or empty hides the chart as INVISIBLE (4), which keeps its layout space,
                // and clears its data.
                if (displayedItems == null || displayedItems.isEmpty()) {
                    ((PieChart) projectsReportComponent.binding.pieChart).setVisibility(4);
                    ((PieChart) projectsReportComponent.binding.pieChart).setData(null);
                    break;
                } else {
                    ArrayList chartEntries = a_2.s0(displayedItems);
                    PieDataSet chartDataSet = new PieDataSet(chartEntries, null);
                    chartDataSet.setDrawValues(false);
                    chartDataSet.setHighlightEnabled(true);
                    // As in the report screen, colors are the percent values taken from the last
                    // item to the first.
                    ArrayList<Integer> projectsTimelineColors = new ArrayList<>();
                    for (int i = displayedItems.size() - 1; i >= 0; i--) {
                        projectsTimelineColors.add(displayedItems.get(i).percent);
                    }
                    chartDataSet.setColors(projectsTimelineColors);
                    PieData chartData = new PieData();
                    chartData.addDataSet(chartDataSet);

                    ((PieChart) projectsReportComponent.binding.pieChart).setData(chartData);
                    ((PieChart) projectsReportComponent.binding.pieChart).notifyDataSetChanged();
                    ((PieChart) projectsReportComponent.binding.pieChart).invalidate();

                    ((PieChart) projectsReportComponent.binding.pieChart).setVisibility(0);
                    ((PieChart) projectsReportComponent.binding.pieChart).setCenterText(
                            DateTimeFormats.formatDuration(displayedItems.get(0).total)
                    );

                    // Only the title fades in, and only while its alpha is exactly 0.
                    if (((TextView) projectsReportComponent.binding.titleText).getAlpha() == 0.0f) {
                        ViewFinder.fadeIn(1000L, (TextView) projectsReportComponent.binding.titleText).start();
                    }
                }
                break;
            case 14:
                ProjectsTrackedComponent projectsTrackedComponent = (ProjectsTrackedComponent) this.target;
                Integer projectCount = (Integer) value;
                // A count is written and the container is faded in if still transparent; a null
                // count shows "-" only while the container is transparent, otherwise the last
                // count stays.
                if (projectCount != null) {
                    ((TextView) projectsTrackedComponent.binding.countText).setText(String.valueOf(projectCount));
                    if (((FrameLayout) projectsTrackedComponent.binding.container).getAlpha() == 0.0f) {
                        ViewFinder.fadeIn(1000L, (FrameLayout) projectsTrackedComponent.binding.container).start();
                    }
                } else if (((FrameLayout) projectsTrackedComponent.binding.container).getAlpha() == 0.0f) {
                    ((TextView) projectsTrackedComponent.binding.countText).setText("-");
                    ViewFinder.fadeIn(1000L, (FrameLayout) projectsTrackedComponent.binding.container).start();
                }
                break;
            default:
                // Any kind not matched above, 15 for example, lands here and expects a
                // TasksTrackedComponent target.
                TasksTrackedComponent tasksTrackedComponent = (TasksTrackedComponent) this.target;
                Integer taskCount = (Integer) value;
                // Same as the projects count: null shows "-" only before the container has faded
                // in.
                if (taskCount != null) {
                    ((TextView) tasksTrackedComponent.binding.countText).setText(String.valueOf(taskCount));
                    if (((FrameLayout) tasksTrackedComponent.binding.container).getAlpha() == 0.0f) {
                        ViewFinder.fadeIn(1000L, (FrameLayout) tasksTrackedComponent.binding.container).start();
                    }
                } else if (((FrameLayout) tasksTrackedComponent.binding.container).getAlpha() == 0.0f) {
                    ((TextView) tasksTrackedComponent.binding.countText).setText("-");
                    ViewFinder.fadeIn(1000L, (FrameLayout) tasksTrackedComponent.binding.container).start();
                }
                break;
        }
    }
}

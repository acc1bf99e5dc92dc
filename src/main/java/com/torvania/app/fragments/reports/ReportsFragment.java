package com.torvania.app.fragments.reports;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.ReportsActionBar;
import com.torvania.app.components.views.reports.AverageDurationComponent;
import com.torvania.app.components.views.reports.DailyCalendarComponent;
import com.torvania.app.components.views.reports.ProjectsCalendarComponent;
import com.torvania.app.components.views.reports.DatePeriodPopUp;
import com.torvania.app.components.views.reports.ProjectsReportComponent;
import com.torvania.app.components.views.reports.ProjectsTrackedComponent;
import com.torvania.app.components.views.reports.TasksTrackedComponent;
import com.torvania.app.viewmodel.reports.FirstRecordViewModel;
import com.torvania.app.viewmodel.reports.LocalStorageViewModel;
import com.torvania.app.viewmodel.reports.TrackedDurationViewModel;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

import app.reports.ReportPeriod;
import app.storage.PreferenceKeys;
import app.timeformat.DateTimeFormats;
import app.ui.navigation.DateRangeListener;
import app.ui.navigation.DebouncedClickListener;

/**
 * The reports dashboard: the chosen period in the action bar and, while the period holds tracked
 * time, the report cards for it; otherwise the empty view.
 */
public class ReportsFragment extends Hilt_ReportsFragment implements DateRangeListener {

    static final int[] PERIOD_LABELS = {R.string.today, R.string.last_7_days, R.string.last_30_days,
            R.string.last_180_days, R.string.last_365_days, R.string.lifetime, R.string.custom};

    public ReportsActionBar actionBar;
    public ViewGroup vgEmptyRecordsLayout;
    public ProjectsReportComponent projectsReportComponent;
    public AverageDurationComponent averageDurationComponent;
    public DailyCalendarComponent dailyCalendarComponent;
    public ProjectsCalendarComponent projectsCalendarComponent;
    public ProjectsTrackedComponent projectsTrackedComponent;
    public TasksTrackedComponent tasksTrackedComponent;
    public LocalStorageViewModel m_localStorageViewModel;
    public TrackedDurationViewModel trackedDurationViewModel;
    public FirstRecordViewModel firstRecordViewModel;
    /** The first record's day, the start of the lifetime period; null while unknown. */
    public LocalDate selectedDate;
    public int reportPeriod;
    public LiveData durationLiveData;
    public LocalDate startDate;
    public LocalDate endDate;
    /** Whether the period popup offers the custom interval (premium) instead of its promo row. */
    public final MutableLiveData<Boolean> customPeriodAvailable = new MutableLiveData<>(false);
    public DatePeriodPopUp periodPopUp;

    @Override
    public final int getFragmentId() {
        return R.id.reports;
    }

    @Override
    public final int getLayout() {
        return R.layout.fragment_reports;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_localStorageViewModel = getViewModel(LocalStorageViewModel.class);
        trackedDurationViewModel = getViewModel(TrackedDurationViewModel.class);
        firstRecordViewModel = getViewModel(FirstRecordViewModel.class);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ReportPeriod.saveState(outState, reportPeriod, startDate, endDate);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionBar = view.findViewById(R.id.ab_action_bar);
        vgEmptyRecordsLayout = view.findViewById(R.id.fl_empty_reports);
        projectsReportComponent = view.findViewById(R.id.pr_projects_report);
        averageDurationComponent = view.findViewById(R.id.tdc_daily_tracked_duration);
        dailyCalendarComponent = view.findViewById(R.id.dc_daily_calendar);
        projectsCalendarComponent = view.findViewById(R.id.pc_projects_calendar);
        projectsTrackedComponent = view.findViewById(R.id.projectsTrackedComponent);
        tasksTrackedComponent = view.findViewById(R.id.taskTrackedComponent);
        actionBar.setTitle(R.string.reports);
        observeIsPremiumActive().observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(customPeriodAvailable::setValue);
        // The period popup starts from the shown period; its choice comes back through
        // onDateRangeSelected.
        actionBar.setOnPeriodButtonClickListener(v -> {
            periodPopUp = new DatePeriodPopUp(requireActivity(), this, selectedDate, startDate, endDate,
                    customPeriodAvailable, getViewLifecycleOwner());
            periodPopUp.show(v);
        });
        // The projects card opens the projects report for the shown period.
        projectsReportComponent.setOnClickListener((DebouncedClickListener) v -> findNavController().navigate(
                new ActionReportsFragmentToProjectsReportFragmentArgs(ReportPeriod.key(reportPeriod),
                        startDate.toDateTimeAtStartOfDay().getMillis(), endDate.toDateTimeAtStartOfDay().getMillis())));
        // The period is set once the first record's day, the lifetime's start, is known (and
        // again whenever the records change).
        firstRecordViewModel.records().observe(getViewLifecycleOwner(), firstDay -> {
            selectedDate = (LocalDate) firstDay;
            // The saved state applies only until a period has been set.
            showPeriod(reportPeriod == 0 ? savedInstanceState : null);
        });
    }

    /** The saved or else the stored period; the lifetime runs from selectedDate. */
    private void showPeriod(Bundle savedInstanceState) {
        // Saved state is used only when all three keys exist. Partial state is ignored and every
        // value comes from the stored preference instead.
        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_REPORT_PERIOD")
                && savedInstanceState.containsKey("KEY_START_DATE")
                && savedInstanceState.containsKey("KEY_END_DATE")) {
            reportPeriod = ReportPeriod.of(savedInstanceState.getString("KEY_REPORT_PERIOD"));
            startDate = new LocalDate(savedInstanceState.getLong("KEY_START_DATE"));
            endDate = new LocalDate(savedInstanceState.getLong("KEY_END_DATE"));
        } else {
            int period = ReportPeriod.of(m_localStorageViewModel.storage.get(PreferenceKeys.reportsDatePeriod));
            // Stored periods 0 and 7, and 6 without a selected date, fall back to 2
            if (period == 0 || period == 6 && selectedDate == null || period == 7) {
                period = 2;
            }
            reportPeriod = period;
            // Each start date counts today as the first day: minusDays(6) covers 7 days, 29
            // covers 30, 179 covers 180 and 364 covers 365. The end date is today in every case.
            switch (period - 1) {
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
                default:
                    startDate = selectedDate;
                    break;
            }
            endDate = new LocalDate();
        }
        showReport(reportPeriod, startDate, endDate);
    }

    /** A period chosen by the user: stored for the next visit (where custom reopens as 7 days) and shown. */
    public final void setReportPeriod(int reportPeriod, LocalDate startDate, LocalDate endDate) {
        this.reportPeriod = reportPeriod;
        this.startDate = startDate;
        this.endDate = endDate;
        m_localStorageViewModel.storage.set(PreferenceKeys.reportsDatePeriod, ReportPeriod.key(reportPeriod));
        showReport(reportPeriod, startDate, endDate);
    }

    @Override
    public final void onDateRangeSelected(int reportPeriod, LocalDate startDate, LocalDate endDate) {
        setReportPeriod(reportPeriod, startDate, endDate);
    }

    @Override
    public final void onSelectionCleared() {
    }

    /**
     * Labels the period in the action bar and shows the cards once the period's tracked time is
     * known.
     */
    public final void showReport(int reportPeriod, LocalDate startDate, LocalDate endDate) {
        actionBar.setPeriodLabelText(PERIOD_LABELS[reportPeriod - 1]);
        actionBar.setPeriodSelectorText(DateTimeFormats.formatDateRange(startDate, endDate));
        // The previous period's query stops reporting, so only the chosen period's total decides.
        if (durationLiveData != null) {
            durationLiveData.removeObservers(getViewLifecycleOwner());
        }
        durationLiveData = trackedDurationViewModel.duration(startDate, endDate);
        durationLiveData.observe(getViewLifecycleOwner(), value -> onDuration((Duration) value));
    }

    /**
     * Components appear only for a positive tracked time; null or zero hides them all and shows
     * the empty view.
     */
    private void onDuration(Duration duration) {
        if (duration != null && duration.getMillis() > 0L) {
            averageDurationComponent.setVisibility(View.VISIBLE);
            averageDurationComponent.setDateRange(this, startDate, endDate);
            // A range whose start equals its end is a single day and gets the daily calendar;
            // longer ones the projects calendar (per day, week or month).
            if (endDate.equals(startDate)) {
                dailyCalendarComponent.setVisibility(View.VISIBLE);
                dailyCalendarComponent.setDate(this, endDate);
                projectsCalendarComponent.setVisibility(View.GONE);
            } else {
                dailyCalendarComponent.setVisibility(View.GONE);
                projectsCalendarComponent.setVisibility(View.VISIBLE);
                projectsCalendarComponent.attachToFragment(this, startDate, endDate);
            }
            projectsReportComponent.setVisibility(View.VISIBLE);
            projectsReportComponent.attachToFragment(this, startDate, endDate);
            projectsTrackedComponent.setVisibility(View.VISIBLE);
            projectsTrackedComponent.attachToFragment(this, startDate, endDate);
            tasksTrackedComponent.setVisibility(View.VISIBLE);
            tasksTrackedComponent.attachToFragment(this, startDate, endDate);
            vgEmptyRecordsLayout.setVisibility(View.GONE);
        } else {
            // Components are hidden before the empty view is shown, so the two never appear
            // together.
            hideComponents();
            vgEmptyRecordsLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void hideComponents() {
        averageDurationComponent.setVisibility(View.GONE);
        dailyCalendarComponent.setVisibility(View.GONE);
        projectsCalendarComponent.setVisibility(View.GONE);
        projectsReportComponent.setVisibility(View.GONE);
        projectsTrackedComponent.setVisibility(View.GONE);
        tasksTrackedComponent.setVisibility(View.GONE);
    }
}

/*
 * Builds a popup for one of three report cards (tasks tracked, projects tracked or average
 * duration) that shows a figure for the chosen date range and its percentage change against the
 * equally long range just before it. Each constructor inflates a layout, keeps its view holder in
 * binding and hands the scroll root to createPopup. It then resets the comparison views to not
 * applicable and registers observers on LiveData from the card's view model. Comparison LiveData
 * are cached on the view model with the ranges they were built for and rebuilt only when a range
 * differs.
 */
package app.reports;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.y3_2;
import androidx.appcompat.widget.z_2;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.torvania.app.R;
import com.torvania.app.components.views.LabeledChronometerView;
import com.torvania.app.components.views.ProgressChipView;
import com.torvania.app.components.views.reports.AverageDurationComponent;
import com.torvania.app.components.views.reports.ProjectsTrackedComponent;
import com.torvania.app.components.views.reports.TasksTrackedComponent;
import app.data.ViewFinder;
import app.report.RecordRepository;
import app.timeformat.DateTimeFormats;
import com.torvania.app.viewmodel.reports.TrackedDurationViewModel;
import com.torvania.app.viewmodel.reports.TrackedProjectsViewModel;
import com.torvania.app.viewmodel.reports.TrackedTasksViewModel;
import java.math.BigDecimal;

import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

/**
 * Each constructor fills its own layout for one card; the popup instance is passed to every
 * observer as its owner, which is how they reach the views.
 */
public final class ReportSummaryPopup extends PopupBase {
    /**
     * Holds a y3_2 for the two count constructors and a z_2 for the average-duration constructor,
     * so each observer must cast it back to the holder its constructor built.
     */
    public final Object binding;

    /**
     * Shows the tasks-tracked count for start to end and its percentage change against the
     * preceding window of the same length.
     */
    public ReportSummaryPopup(FragmentActivity activity, TasksTrackedComponent component, LocalDate start, LocalDate end) {
        // Both bounds move back by the range length in days plus one, giving the same-length
        // window that ends the day before start: if end is 6 days after start both shift back 7
        // days, and if start equals end both shift back 1 day, so despite the names it is a week
        // only for a 7-day range.
        LocalDate lastWeekStart = start.minusDays(Days.daysBetween(start, end).getDays() + 1);
        LocalDate lastWeekEnd = end.minusDays(Days.daysBetween(start, end).getDays() + 1);
        // Assigned before any observer is registered, because LiveData can call an observer during
        // observe when the owner is already active, and SummaryObserver reads binding.
        binding = inflateCountPopup(LayoutInflater.from(activity));
        createPopup(activity, (NestedScrollView) ((y3_2) binding).a);
        // The cache fields set below live on this view model rather than on the popup, so a later
        // popup built from the same component can find them.
        TrackedTasksViewModel viewModel = component.getViewModel(TrackedTasksViewModel.class);
        ((ProgressChipView) ((y3_2) binding).d).showNotApplicable();
        ((RelativeLayout) ((y3_2) binding).e).setVisibility(View.GONE);
        ((TextView) ((y3_2) binding).c).setText(DateTimeFormats.formatDateRange(lastWeekStart, lastWeekEnd));
        ((TextView) ((y3_2) binding).g).setText(R.string.tasks_tracked);
        // Observers are registered against the parent fragment's view lifecycle, not against this
        // popup, so they go away with the cards' views.
        LifecycleOwner owner = component.getParentFragment().getViewLifecycleOwner();
        // Kind 0 writes the count as text; by the time it fires, the chip already shows not
        // applicable and the progress row is hidden, the same state kind 1 returns to on a null
        // comparison.
        viewModel.tasks(start, end).observe(owner, new SummaryObserver(this, 0));
        // Recreate the cached comparison only when the requested ranges change
        if (viewModel.progress == null || !start.equals(viewModel.progressStart) || !end.equals(viewModel.progressEnd)
                || !lastWeekStart.equals(viewModel.previousStart) || !lastWeekEnd.equals(viewModel.previousEnd)) {
            // The four bounds are stored with progress so the check above can tell whether the
            // cached LiveData matches this request; changing either window forces a rebuild.
            viewModel.progressStart = start;
            viewModel.progressEnd = end;
            viewModel.previousStart = lastWeekStart;
            viewModel.previousEnd = lastWeekEnd;
            RecordRepository repository = viewModel.repository;
            // percentChange combines the LiveData of both ranges, and the lambda casts each
            // emitted value to Integer before wrapping it as BigDecimal.
            viewModel.progress = RecordRepository.percentChange(repository.observeDurations(start, end),
                    repository.observeDurations(lastWeekStart, lastWeekEnd), count -> BigDecimal.valueOf((Integer) count));
        }
        // Registered whether the LiveData was just built or reused; kind 1 shows the percentage
        // and reveals the progress row.
        viewModel.progress.observe(owner, new SummaryObserver(this, 1));
        ((LinearLayout) ((y3_2) binding).b).setOnClickListener(view -> popup.dismiss());
    }

    /**
     * Same flow as the tasks constructor for the projects-tracked card, using summaries instead of
     * durations and ProgressObserver instead of SummaryObserver.
     */
    public ReportSummaryPopup(FragmentActivity activity, ProjectsTrackedComponent component, LocalDate start, LocalDate end) {
        // Same preceding window as in the tasks constructor: both bounds move back by the range
        // length in days plus one.
        LocalDate lastWeekStart = start.minusDays(Days.daysBetween(start, end).getDays() + 1);
        LocalDate lastWeekEnd = end.minusDays(Days.daysBetween(start, end).getDays() + 1);
        binding = inflateCountPopup(LayoutInflater.from(activity));
        createPopup(activity, (NestedScrollView) ((y3_2) binding).a);
        TrackedProjectsViewModel viewModel = component.getViewModel(TrackedProjectsViewModel.class);
        ((ProgressChipView) ((y3_2) binding).d).showNotApplicable();
        ((RelativeLayout) ((y3_2) binding).e).setVisibility(View.GONE);
        ((TextView) ((y3_2) binding).c).setText(DateTimeFormats.formatDateRange(lastWeekStart, lastWeekEnd));
        ((TextView) ((y3_2) binding).g).setText(R.string.projects_tracked);
        LifecycleOwner owner = component.getParentFragment().getViewLifecycleOwner();
        // Kind 0 goes to the count LiveData here and kind 1 to the comparison below.
        viewModel.projects(start, end).observe(owner, new ProgressObserver(this, 0));
        // Recreate the cached comparison only when the requested ranges change
        if (viewModel.progress == null || !start.equals(viewModel.progressStart) || !end.equals(viewModel.progressEnd)
                || !lastWeekStart.equals(viewModel.previousStart) || !lastWeekEnd.equals(viewModel.previousEnd)) {
            // Stored alongside progress so a later request with identical windows reuses the
            // cached comparison.
            viewModel.progressStart = start;
            viewModel.progressEnd = end;
            viewModel.previousStart = lastWeekStart;
            viewModel.previousEnd = lastWeekEnd;
            RecordRepository repository = viewModel.repository;
            // Both windows are read through observeSummaries, and each value is cast to Integer
            // before it is wrapped as BigDecimal.
            viewModel.progress = RecordRepository.percentChange(repository.observeSummaries(start, end),
                    repository.observeSummaries(lastWeekStart, lastWeekEnd), count -> BigDecimal.valueOf((Integer) count));
        }
        viewModel.progress.observe(owner, new ProgressObserver(this, 1));
        ((LinearLayout) ((y3_2) binding).b).setOnClickListener(view -> popup.dismiss());
    }

    /**
     * Shows the tracked duration for the range and, for multi-day ranges, a second all-days
     * figure, each compared with the preceding window; its views are bound by hand, and the first
     * one that cannot be found ends in the exception at the bottom.
     */
    public ReportSummaryPopup(FragmentActivity activity, AverageDurationComponent component, LocalDate start, LocalDate end) {
        LocalDate lastWeekStart = start.minusDays(Days.daysBetween(start, end).getDays() + 1);
        LocalDate lastWeekEnd = end.minusDays(Days.daysBetween(start, end).getDays() + 1);
        // Inflated without a parent; the layout's root must be a NestedScrollView because it is
        // cast to one below.
        View root = LayoutInflater.from(activity).inflate(R.layout.popup_average_daily_duration, null, false);
        // missingId is updated before every lookup, so when the chain stops it names the view not
        // found: if progress_chip is absent, missingId is R.id.progress_chip at that point and the
        // exception names it.
        int missingId = R.id.chr_avg_duration;
        LabeledChronometerView chrAvgDuration = (LabeledChronometerView) ViewFinder
                .findChildViewById(R.id.chr_avg_duration, root);
        // Each nested check runs only after every earlier lookup succeeded; a null at any level
        // falls out of the nesting to the throw.
        if (chrAvgDuration != null) {
            missingId = R.id.ll_popup_content;
            LinearLayout llPopupContent = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_popup_content, root);
            if (llPopupContent != null) {
                missingId = R.id.progress_chip;
                ProgressChipView progressChip = (ProgressChipView) ViewFinder
                        .findChildViewById(R.id.progress_chip, root);
                if (progressChip != null) {
                    missingId = R.id.progress_chip_all_days;
                    ProgressChipView progressChipAllDays = (ProgressChipView) ViewFinder
                            .findChildViewById(R.id.progress_chip_all_days, root);
                    if (progressChipAllDays != null) {
                        missingId = R.id.rl_avg_all_days_container;
                        RelativeLayout rlAvgAllDaysContainer = (RelativeLayout) ViewFinder
                                .findChildViewById(R.id.rl_avg_all_days_container, root);
                        if (rlAvgAllDaysContainer != null) {
                            missingId = R.id.rl_progress_container;
                            RelativeLayout rlProgressContainer = (RelativeLayout) ViewFinder
                                    .findChildViewById(R.id.rl_progress_container, root);
                            if (rlProgressContainer != null) {
                                missingId = R.id.rl_progress_container_all_days;
                                RelativeLayout rlProgressContainerAllDays = (RelativeLayout) ViewFinder
                                        .findChildViewById(R.id.rl_progress_container_all_days, root);
                                if (rlProgressContainerAllDays != null) {
                                    missingId = R.id.tv_avg_all_days_duration;
                                    TextView tvAvgAllDaysDuration = (TextView) ViewFinder
                                            .findChildViewById(R.id.tv_avg_all_days_duration, root);
                                    if (tvAvgAllDaysDuration != null) {
                                        missingId = R.id.tv_avg_duration_title;
                                        TextView tvAvgDurationTitle = (TextView) ViewFinder
                                                .findChildViewById(R.id.tv_avg_duration_title, root);
                                        if (tvAvgDurationTitle != null) {
                                            missingId = R.id.tv_previous_period;
                                            TextView tvPreviousPeriod = (TextView) ViewFinder
                                                    .findChildViewById(R.id.tv_previous_period, root);
                                            if (tvPreviousPeriod != null) {
                                                missingId = R.id.tv_previous_period_all_days;
                                                TextView tvPreviousPeriodAllDays = (TextView) ViewFinder
                                                        .findChildViewById(R.id.tv_previous_period_all_days, root);
                                                if (tvPreviousPeriodAllDays != null) {
                                                    missingId = R.id.tv_window_header;
                                                    TextView tvWindowHeader = (TextView) ViewFinder
                                                            .findChildViewById(R.id.tv_window_header, root);
                                                    if (tvWindowHeader != null) {
                                                        missingId = R.id.v_delimiter;
                                                        View vDelimiter = ViewFinder
                                                                .findChildViewById(R.id.v_delimiter, root);
                                                        if (vDelimiter != null) {
                                                            // Only reached once every required view was found,
                                                            // so the constructor throws before binding could be
                                                            // read on the failing path.
                                                            NestedScrollView scrollView = (NestedScrollView) root;
                                                            // The arguments follow z_2's constructor order,
                                                            // which differs from the lookup order above.
                                                            binding = new z_2(chrAvgDuration, progressChip, progressChipAllDays,
                                                                    rlProgressContainer, rlProgressContainerAllDays,
                                                                    tvAvgAllDaysDuration, scrollView, llPopupContent,
                                                                    rlAvgAllDaysContainer,
                                                                    tvAvgDurationTitle, tvPreviousPeriod,
                                                                    tvPreviousPeriodAllDays, tvWindowHeader,
                                                                    vDelimiter);
                                                            // createPopup receives the same scroll root that
                                                            // binding wraps.
                                                            createPopup(activity, scrollView);
                                                            TrackedDurationViewModel viewModel = component
                                                                    .getViewModel(TrackedDurationViewModel.class);
                                                            // Both comparison chips start at not applicable with
                                                            // their rows hidden, and both previous-period labels
                                                            // show the same preceding window.
                                                            progressChip.showNotApplicable();
                                                            progressChipAllDays.showNotApplicable();
                                                            rlProgressContainer.setVisibility(View.GONE);
                                                            rlProgressContainerAllDays.setVisibility(View.GONE);
                                                            tvPreviousPeriod.setText(DateTimeFormats
                                                                    .formatDateRange(lastWeekStart, lastWeekEnd));
                                                            tvPreviousPeriodAllDays.setText(DateTimeFormats
                                                                    .formatDateRange(lastWeekStart, lastWeekEnd));
                                                            // True when end is a later calendar day than start.
                                                            // Start on the 1st and end on the 2nd or 3rd is
                                                            // true. Start equal to end takes the single-day
                                                            // layout.
                                                            boolean multipleDaysSelected = Days.daysBetween(start, end)
                                                                    .getDays() > 0;
                                                            // Multi-day ranges reveal the all-days container,
                                                            // delimiter and window header, and the title
                                                            // switches to the days-with-records text.
                                                            if (multipleDaysSelected) {
                                                                tvAvgDurationTitle
                                                                        .setText(R.string.includes_days_with_records);
                                                                rlAvgAllDaysContainer.setVisibility(View.VISIBLE);
                                                                vDelimiter.setVisibility(View.VISIBLE);
                                                                tvWindowHeader.setVisibility(View.VISIBLE);
                                                            } else {
                                                                // A single day shows only the main figure under the
                                                                // tracked-duration title; every all-days view stays
                                                                // hidden and the dailyProgress observer further down
                                                                // is skipped.
                                                                tvAvgDurationTitle.setText(R.string.tracked_duration);
                                                                rlAvgAllDaysContainer.setVisibility(View.GONE);
                                                                vDelimiter.setVisibility(View.GONE);
                                                                tvWindowHeader.setVisibility(View.GONE);
                                                                rlProgressContainerAllDays.setVisibility(View.GONE);
                                                            }
                                                            LifecycleOwner owner = component.getParentFragment().getViewLifecycleOwner();
                                                            // duration is not cached in this class; whatever the
                                                            // view model returns is observed directly with kind
                                                            // 0.
                                                            LiveData durationData = viewModel.duration(start, end);
                                                            RecordRepository repository = viewModel.repository;
                                                            durationData.observe(owner,
                                                                    new ReportSummaryObserver(this, 0));
                                                            // Cached LiveData are rebuilt only when their ranges change
                                                            if (viewModel.durationDetailed == null
                                                                    || !start.equals(viewModel.durationDetailedStart)
                                                                    || !end.equals(viewModel.durationDetailedEnd)) {
                                                                // durationDetailed depends only on start and end, so
                                                                // its cache check leaves out the previous window.
                                                                viewModel.durationDetailedStart = start;
                                                                viewModel.durationDetailedEnd = end;
                                                                // The third argument is true here and for
                                                                // dailyProgress but false for progress, so the two
                                                                // comparisons are built from differently flagged
                                                                // repository queries.
                                                                viewModel.durationDetailed = repository
                                                                        .observeRecords(start, end, true);
                                                            }
                                                            // Kind 1 receives the detailed LiveData, reused or
                                                            // new.
                                                            viewModel.durationDetailed.observe(owner,
                                                                    new ReportSummaryObserver(this, 1));
                                                            // progress is keyed on both windows, as in the count
                                                            // constructors.
                                                            if (viewModel.progress == null
                                                                    || !start.equals(viewModel.progressStart)
                                                                    || !end.equals(viewModel.progressEnd)
                                                                    || !lastWeekStart.equals(viewModel.previousStart)
                                                                    || !lastWeekEnd.equals(viewModel.previousEnd)) {
                                                                viewModel.progressStart = start;
                                                                viewModel.progressEnd = end;
                                                                viewModel.previousStart = lastWeekStart;
                                                                viewModel.previousEnd = lastWeekEnd;
                                                                // Durations are compared in milliseconds: each
                                                                // Duration becomes a BigDecimal of its millis, so a
                                                                // 90-minute value enters as 5400000.
                                                                viewModel.progress = RecordRepository.percentChange(
                                                                        repository.observeRecords(start, end,
                                                                                false),
                                                                        repository.observeRecords(lastWeekStart,
                                                                                lastWeekEnd, false),
                                                                        duration -> BigDecimal.valueOf(((Duration) duration).getMillis()));
                                                            }
                                                            // Kind 2 receives the comparison built from the
                                                            // false-flag queries.
                                                            viewModel.progress.observe(owner,
                                                                    new ReportSummaryObserver(this, 2));
                                                            if (multipleDaysSelected) {
                                                                // dailyProgress has its own four range fields, so
                                                                // rebuilding it leaves progress untouched, and the
                                                                // reverse.
                                                                if (viewModel.dailyProgress == null
                                                                        || !start.equals(viewModel.dailyProgressStart)
                                                                        || !end.equals(viewModel.dailyProgressEnd)
                                                                        || !lastWeekStart
                                                                                .equals(viewModel.dailyPreviousStart)
                                                                        || !lastWeekEnd
                                                                                .equals(viewModel.dailyPreviousEnd)) {
                                                                    viewModel.dailyProgressStart = start;
                                                                    viewModel.dailyProgressEnd = end;
                                                                    viewModel.dailyPreviousStart = lastWeekStart;
                                                                    viewModel.dailyPreviousEnd = lastWeekEnd;
                                                                    // Uses true-flag queries for both windows, the
                                                                    // current one matching what durationDetailed reads.
                                                                    viewModel.dailyProgress = RecordRepository.percentChange(
                                                                            repository.observeRecords(start, end,
                                                                                    true),
                                                                            repository.observeRecords(lastWeekStart,
                                                                                    lastWeekEnd, true),
                                                                            duration -> BigDecimal.valueOf(((Duration) duration).getMillis()));
                                                                }
                                                                // Kind 3 is registered only for multi-day ranges,
                                                                // matching the all-days views shown above.
                                                                viewModel.dailyProgress.observe(owner,
                                                                        new ReportSummaryObserver(this, 3));
                                                            }
                                                            // Tapping the content calls dismiss on popup.
                                                            llPopupContent.setOnClickListener(
                                                                    view -> popup.dismiss());
                                                            // Returning here is the only way past the throw
                                                            // below.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package-qualified entry name, in the form
        // package:id/progress_chip, so the message names the missing view instead of giving a
        // number.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The count popup's views, in the order its observers read them: root, content, previous
     * period, progress chip, progress row, count, title.
     */
    private static y3_2 inflateCountPopup(LayoutInflater inflater) {
        // The root is inflated with no parent and returned unattached, ready to be handed to
        // createPopup.
        View root = inflater.inflate(R.layout.popup_tracked_count, null, false);
        // These lookups are not null-checked, so a layout without one of these ids hands null to
        // y3_2 instead of failing here.
        return new y3_2(root, root.findViewById(R.id.ll_popup_content), root.findViewById(R.id.tv_previous_period),
                root.findViewById(R.id.progress_chip), root.findViewById(R.id.rl_progress_container),
                root.findViewById(R.id.tv_tracked_count), root.findViewById(R.id.tv_window_header));
    }
}

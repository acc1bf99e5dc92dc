/*
 * Builds the export-data settings screen. It holds the chosen date range, the range's label and
 * the project selection, keeps them across recreation, and shows them in views bound in
 * onViewCreated. onCreate sets the state first. onViewCreated then builds the binding and draws
 * the date label and the project list, so any method that reads binding needs the view to exist.
 * New choices come back as fragment results under RESULT_EXPORT_INTERVAL and
 * RESULT_MULTIPLE_PROJECTS_SELECTED. updateSelectedProjects turns a selection into a Room-backed
 * LiveData of projects, kept on the shared view model, and loadProjects reruns its query whenever
 * the project table changes.
 */
package com.torvania.app.fragments.settings;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;
import com.torvania.app.viewmodel.DashboardViewModel;
import com.torvania.app.viewmodel.RecordListViewModel;
import com.torvania.app.domain.entity.Project;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import app.data.ViewFinder;
import app.data.dao.ProjectDao;
import repository.ProjectRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.timeformat.DateTimeFormats;
import app.ui.bindings.FragmentExportDataBinding;
import app.ui.navigation.BottomBarViews;
import app.views.SimpleButtonBar;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.converters.TypeConverters;

import org.joda.time.LocalDate;

public class ExportDataFragment extends Hilt_ExportDataFragment
        implements BottomBarViews {

    /**
     * Set in onViewCreated and null before the view exists, so getPrimaryView, updateDateLabel and
     * updateSelectedProjects must not run earlier.
     */
    public FragmentExportDataBinding binding;
    /**
     * Created lazily by getPrimaryView and then reused, so getSecondaryView returns null until
     * getPrimaryView has run once.
     */
    public SimpleButtonBar exportView;

    public ActivityResultLauncher<android.content.Intent> exportIntervalResultLauncher;
    public LocalDate fromDate;
    public LocalDate toDate;
    /**
     * String resource id of the range's label, such as R.string.last_7_days; 0 means the range is
     * shown without a label.
     */
    public int dateLabelId;
    public boolean allProjectsSelected;
    public boolean exportArchived;
    /**
     * Ids of the chosen projects; onCreate sets this to null for the all-projects state.
     */
    public long[] selectedProjectIds;
    public DashboardViewModel projectsViewModel;
    public RecordListViewModel projectSelectionViewModel;

    @Override
    public final int getLayout() {
        return R.layout.fragment_export_data;
    }

    @Override
    public final View getPrimaryView() {
        // The bar is built from the action bar's context, so binding must already be set.
        if (exportView == null) {
            exportView = new SimpleButtonBar(((DefaultActionBar) binding.actionBar).getContext());
        }
        // Buttons are cleared on every call, so each caller gets an empty bar even though the
        // instance is shared.
        exportView.clearButtons();
        return exportView;
    }

    @Override
    public final View getSecondaryView() {
        return exportView;
    }

    @Override
    public final int getFragmentId() {
        return R.id.settings;
    }

    public final void updateSelectedProjects(
            boolean allProjectsSelected, boolean exportArchived, long[] selectedProjects) {
        // The previous selection's rows stop following the project table, whatever is chosen now.
        if (projectSelectionViewModel.projectsLiveData != null) {
            projectSelectionViewModel.projectsLiveData.removeObservers(getViewLifecycleOwner());
        }
        // When every project is chosen, the text reads all projects or all active projects
        // depending on exportArchived, and the container is emptied; no query is made.
        if (allProjectsSelected) {
            binding.tvSelectedProjects.setText(
                    exportArchived ? R.string.all_projects : R.string.all_active_projects);
            ((LinearLayout) binding.llSelectedProjectsContainer).removeAllViews();
            return;
        }
        // When the stored id array is null or empty, the state falls back to all active projects
        // and the method returns before touching any view.
        if (this.selectedProjectIds == null || this.selectedProjectIds.length <= 0) {
            this.allProjectsSelected = true;
            this.exportArchived = false;
            this.selectedProjectIds = null;
            return;
        }
        ((LinearLayout) binding.llSelectedProjectsContainer).removeAllViews();
        // At most six projects are queried and shown. Example: with nine selected ids, the first
        // six are copied here and the label gets the and_more text with 9 - 6 = 3.
        long[] projects = new long[6];
        if (this.selectedProjectIds.length > 6) {
            System.arraycopy(
                    selectedProjects, 0, projects, 0, 6);
            binding.tvSelectedProjects.setText(
                    getString(R.string.and_more,
                            Integer.toString(
                                    selectedProjects.length - 6)));
            selectedProjects = projects;
        } else {
            // With six or fewer ids every project is shown, so the overflow text is cleared.
            binding.tvSelectedProjects.setText(null);
        }
        RecordListViewModel viewModel = projectSelectionViewModel;
        LiveData previousProjects = viewModel.projectsLiveData;
        ProjectRepository repository = viewModel.repository;
        LiveData projectsLiveData;
        if (selectedProjects != null && selectedProjects.length != 0) {
            ProjectDao projectDao = repository.projectDao;
            StringBuilder builder = new StringBuilder();
            // With three ids the query becomes SELECT * FROM PROJECT WHERE id IN (?,?,?) ORDER BY
            // (completed = 0) DESC, name ASC. Since (completed = 0) is 1 for open projects, they
            // come before completed ones, and each group is sorted by name.
            builder.append("SELECT * FROM PROJECT WHERE id IN (");
            androidx.room.util.StringUtil.appendPlaceholders(builder, selectedProjects.length);
            String query = builder.append(") ORDER BY (completed = 0) DESC, name ASC").toString();
            // The lambda needs an effectively final variable, and selectedProjects can be
            // reassigned above.
            long[] projectIds = selectedProjects;
            // Room's invalidation tracker reruns loadProjects whenever the PROJECT table changes,
            // so the list follows edits; the false flag runs the query outside a transaction.
            projectsLiveData = projectDao.database.getInvalidationTracker()
                    .createLiveData(new String[]{"PROJECT"}, false,
                            connection -> loadProjects(connection, query, projectIds));
        } else {
            // With no ids left, an empty list is posted so the observer still receives a value;
            // postValue delivers it later on the main thread.
            MutableLiveData emptyProjects = new MutableLiveData();
            projectsLiveData = emptyProjects;
            emptyProjects.postValue(new ArrayList<>());
        }
        // Kept on the view model so the next call can remove this source's observers before
        // replacing it.
        viewModel.projectsLiveData = projectsLiveData;
        // Bound to the view lifecycle owner, so updates stop once the view is destroyed.
        projectsLiveData.observe(getViewLifecycleOwner(), new ProjectListObserver(this, 2));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The launcher must be registered here rather than on a click, because the Activity Result
        // API only allows registration before the fragment is created.
        exportIntervalResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ExportDataCallback(this, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are fetched before any view exists; projectSelectionViewModel later
        // holds the project LiveData that updateSelectedProjects swaps out.
        projectsViewModel = getViewModel(DashboardViewModel.class);
        projectSelectionViewModel = getViewModel(RecordListViewModel.class);
        // Each restored value has its own fallback. A missing range becomes today minus 6 through
        // today, which is seven days counting both ends, and a missing label id becomes 0, so no
        // label is shown.
        if (savedInstanceState != null) {
            fromDate = new LocalDate(savedInstanceState.getString(
                    "KEY_FROM_DATE", new LocalDate().minusDays(6).toString()));
            toDate = new LocalDate(savedInstanceState.getString(
                    "KEY_TO_DATE", new LocalDate().toString()));
            dateLabelId = savedInstanceState.getInt("KEY_DATE_LABEL_ID", 0);
            allProjectsSelected = savedInstanceState.getBoolean("KEY_ALL_PROJECTS_SELECTED", true);
            exportArchived = savedInstanceState.getBoolean("KEY_EXPORT_ARCHIVED", true);
            selectedProjectIds = savedInstanceState.getLongArray("KEY_SELECTED_PROJECTS");
        } else {
            // A fresh screen starts with the last 7 days and all active projects.
            fromDate = new LocalDate().minusDays(6);
            toDate = new LocalDate();
            dateLabelId = R.string.last_7_days;
            allProjectsSelected = true;
            exportArchived = false;
            selectedProjectIds = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Dates are saved as LocalDate.toString strings, which the LocalDate string constructor in
        // onCreate parses back.
        outState.putString("KEY_FROM_DATE", fromDate.toString());
        outState.putString("KEY_TO_DATE", toDate.toString());
        outState.putInt("KEY_DATE_LABEL_ID", dateLabelId);
        outState.putBoolean("KEY_ALL_PROJECTS_SELECTED", allProjectsSelected);
        outState.putBoolean("KEY_EXPORT_ARCHIVED", exportArchived);
        // A null array is stored as null and read back as null by getLongArray, which keeps the
        // all-projects state.
        outState.putLongArray("KEY_SELECTED_PROJECTS", selectedProjectIds);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // missingId always names the view being looked up, so when any lookup returns null the
        // nesting falls through to the exception at the end with that id's resource name.
        int missingId = R.id.action_bar;
        DefaultActionBar actionBar = (DefaultActionBar) ViewFinder.findChildViewById(R.id.action_bar, view);
        if (actionBar != null) {
            missingId = R.id.fb_export_button;
            FloatingBottomButton fab = (FloatingBottomButton) ViewFinder.findChildViewById(R.id.fb_export_button, view);
            if (fab != null) {
                missingId = R.id.iv_projects_arrow;
                ImageView projectsArrow = (ImageView) ViewFinder.findChildViewById(R.id.iv_projects_arrow, view);
                if (projectsArrow != null) {
                    missingId = R.id.iv_restore_arrow;
                    if ((ImageView) ViewFinder.findChildViewById(R.id.iv_restore_arrow, view) != null) {
                        missingId = R.id.ll_selected_projects_container;
                        LinearLayout selectedProjectsContainer =
                                (LinearLayout) ViewFinder.findChildViewById(R.id.ll_selected_projects_container, view);
                        if (selectedProjectsContainer != null) {
                            missingId = R.id.rr_export_interval_row;
                            RelativeLayout exportIntervalRow =
                                    (RelativeLayout) ViewFinder.findChildViewById(R.id.rr_export_interval_row, view);
                            if (exportIntervalRow != null) {
                                missingId = R.id.rr_projects_row;
                                RelativeLayout projectsRow =
                                        (RelativeLayout) ViewFinder.findChildViewById(R.id.rr_projects_row, view);
                                if (projectsRow != null) {
                                    missingId = R.id.sv_scroll_container;
                                    ScrollViewContainer scrollContainer =
                                            (ScrollViewContainer) ViewFinder.findChildViewById(R.id.sv_scroll_container, view);
                                    if (scrollContainer != null) {
                                        missingId = R.id.tv_export_data_warning;
                                        TextView warningView =
                                                (TextView) ViewFinder.findChildViewById(R.id.tv_export_data_warning, view);
                                        if (warningView != null) {
                                            missingId = R.id.tv_interval;
                                            TextView intervalView = (TextView) ViewFinder.findChildViewById(R.id.tv_interval, view);
                                            if (intervalView != null) {
                                                missingId = R.id.tv_premium_tag;
                                                TextView premiumTag = (TextView) ViewFinder.findChildViewById(R.id.tv_premium_tag, view);
                                                if (premiumTag != null) {
                                                    missingId = R.id.tv_selected_projects;
                                                    TextView selectedProjectsView =
                                                            (TextView) ViewFinder.findChildViewById(R.id.tv_selected_projects, view);
                                                    if (selectedProjectsView != null) {
                                                        missingId = R.id.vg_backup_restore_buttons;
                                                        if ((LinearLayout) ViewFinder.findChildViewById(R.id.vg_backup_restore_buttons,
                                                                view) != null) {
                                                            RelativeLayout rootLayout = (RelativeLayout) view;
                                                            binding = new FragmentExportDataBinding(actionBar, fab, projectsArrow,
                                                                    selectedProjectsContainer, exportIntervalRow, projectsRow,
                                                                    scrollContainer, warningView, intervalView, premiumTag,
                                                                    selectedProjectsView);
                                                            // A scale of -1 mirrors the button's icon
                                                            // horizontally.
                                                            fab.getIcon().setScaleX(-1f);

                                                            FragmentExportDataBinding b = binding;
                                                            ((ScrollViewContainer) b.svScrollContainer)
                                                                    .setOnScrollTopListener((DefaultActionBar) b.actionBar);

                                                            // Drawn only once binding exists, using the state
                                                            // that onCreate set or restored.
                                                            updateDateLabel(dateLabelId, fromDate, toDate);

                                                            String tapToRestore = getResources().getString(R.string.backup_restore);
                                                            String baseText = getResources().getString(
                                                                    R.string.export_data_warning, tapToRestore);
                                                            SpannableStringBuilder warningText = new SpannableStringBuilder(baseText);
                                                            SettingsLinkSpan restoreSpan = new SettingsLinkSpan(this, 2);
                                                            // The span covers the restore text inside the
                                                            // formatted warning. For example, if that text
                                                            // starts at index 40 and is 7 characters long, the
                                                            // span runs from 40 to 47. The formatted string must
                                                            // contain the restore text, or indexOf returns -1
                                                            // and the span bounds are invalid.
                                                            int end = baseText.indexOf(tapToRestore);
                                                            warningText.setSpan(restoreSpan, baseText.indexOf(tapToRestore),
                                                                    end + tapToRestore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            binding.tvExportDataWarning.setText(warningText);
                                                            // LinkMovementMethod makes the span respond to taps,
                                                            // and the transparent highlight hides the pressed
                                                            // background.
                                                            binding.tvExportDataWarning.setMovementMethod(LinkMovementMethod.getInstance());
                                                            binding.tvExportDataWarning.setHighlightColor(Color.TRANSPARENT);

                                                            // Draws the selection that was saved or defaulted in
                                                            // onCreate.
                                                            updateSelectedProjects(allProjectsSelected, exportArchived, selectedProjectIds);

                                                            // The premium flag is handled on the main thread,
                                                            // and AutoDispose ends the subscription at the
                                                            // lifecycle event that matches the one in which it
                                                            // was made.
                                                            observeIsPremiumActive().observeOn(AndroidSchedulers.mainThread())
                                                                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                                                                    .subscribe(new ExportDataCallback(this, 4));

                                                            ((FloatingBottomButton) binding.fbExportButton)
                                                                    .setOnClickListener(new ExportDataClickListener(this, 0));
                                                            ((RelativeLayout) binding.rrExportIntervalRow)
                                                                    .setOnClickListener(new ExportDataClickListener(this, 1));
                                                            ((RelativeLayout) binding.rrProjectsRow)
                                                                    .setOnClickListener(new ExportDataClickListener(this, 2));

                                                            // FragmentManager delivers a result under this key
                                                            // only while the view lifecycle is at least started,
                                                            // holding it until then, and drops the listener when
                                                            // the view is destroyed.
                                                            // ExportIntervalFragment.returnResult sets this key
                                                            // with KEY_FROM_DATE, KEY_TO_DATE and
                                                            // KEY_DATE_LABEL_ID.
                                                            getParentFragmentManager().setFragmentResultListener(
                                                                    "RESULT_EXPORT_INTERVAL", getViewLifecycleOwner(),
                                                                    new ExportDataCallback(this, 2));

                                                            getParentFragmentManager().setFragmentResultListener(
                                                                    "RESULT_MULTIPLE_PROJECTS_SELECTED", getViewLifecycleOwner(),
                                                                    new ExportDataCallback(this, 3));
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
        // Reached only when one of the lookups above returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * The label text and two spaces are prepended only when the fragment's stored dateLabelId is
     * nonzero; otherwise only the formatted range is shown.
     */
    public final void updateDateLabel(int dateLabelId, LocalDate fromDate, LocalDate toDate) {
        String dateLabel = "";
        if (this.dateLabelId != 0) {
            dateLabel = getString(dateLabelId) + "  ";
        }
        binding.tvInterval.setText(dateLabel + DateTimeFormats.formatDateRange(fromDate, toDate));
    }

    /**
     * The projects of the given query, its placeholders bound to ids in order.
     */
    static List<Project> loadProjects(SQLiteConnection connection, String sql, long[] ids) {
        SQLiteStatement statement = connection.prepare(sql);
        ArrayList<Project> list;
        try {
            // Bind indexes start at 1 and follow the order of ids, so sql must hold
            // exactly ids.length placeholders.
            int index = 1;
            for (long id : ids) {
                statement.bindLong(index, id);
                index++;
            }
            // Columns are located by name, so the query may select them in any order; a missing
            // column throws before any row is read.
            int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int colorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "color");
            int completedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completed");
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int dateCreatedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateCreated");
            int lastUpdatedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastUpdated");
            list = new ArrayList<>();
            // step() advances one row and returns false after the last, so a query that matches
            // nothing yields an empty list.
            while (statement.step()) {
                Project project = new Project();
                // Each nullable column is tested first so that a SQL NULL maps to a Java null
                // instead of a default value.
                project.setName(statement.isNull(nameColumn) ? null : statement.getText(nameColumn));
                // The color is read as a long and narrowed to int.
                project.setColor(statement.isNull(colorColumn) ? null : (int) statement.getLong(colorColumn));
                // completed is read as an integer and turned into a boolean by the shared type
                // converter.
                project.setCompleted(TypeConverters.intToBoolean(
                        statement.isNull(completedColumn) ? null : (int) statement.getLong(completedColumn)));
                project.setId(statement.isNull(idColumn) ? null : statement.getLong(idColumn));
                // Both timestamps are read as epoch milliseconds and converted to date-times.
                project.setDateCreated(TypeConverters.millisToDateTime(
                        statement.isNull(dateCreatedColumn) ? null : statement.getLong(dateCreatedColumn)));
                project.setLastUpdated(TypeConverters.millisToDateTime(
                        statement.isNull(lastUpdatedColumn) ? null : statement.getLong(lastUpdatedColumn)));
                list.add(project);
            }
        } finally {
            // Closing in finally releases the statement even if binding, a column lookup or a step
            // throws.
            statement.close();
        }
        return list;
    }

}

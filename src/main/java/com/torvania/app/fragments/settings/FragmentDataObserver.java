/*
 * LiveData observer shared by four fragments; mode decides which fragment it is cast to and how
 * the emitted value is shown. Mode 0 shows the last backup date, mode 1 fills the restore list,
 * mode 2 rebuilds the export screen's project rows, and any other mode hands projects to the
 * multi-project picker. Each branch casts both the fragment and the data, so an instance must be
 * built with the mode that matches its fragment and LiveData type.
 */
package com.torvania.app.fragments.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.sort.DatedItem;
import collections.EntryList;
import com.torvania.app.R;
import com.torvania.app.components.google.model.GetFileMetadataException;
import com.torvania.app.domain.entity.Project;
import com.torvania.framework.entities.ResourceDataWrapper;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import app.model.ProjectSettings;
import app.timeformat.DateTimeFormats;

import java.util.List;

import org.joda.time.DateTime;

public final class FragmentDataObserver implements Observer {
    public final Fragment fragment;
    public final int mode;

    public FragmentDataObserver(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        switch (mode) {
            case 0:
                BackupRestoreFragment backupRestoreFragment = (BackupRestoreFragment) fragment;
                ResourceDataWrapper fileResource = (ResourceDataWrapper) data;
                // Any exception hides the date line. Only metadata errors and recoverable auth
                // errors get a further response; other exceptions stay silent.
                if (fileResource.getException() != null) {
                    if (fileResource.getException() instanceof GetFileMetadataException) {
                        Toast.makeText(backupRestoreFragment.getContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                    } else if (fileResource.getException() instanceof UserRecoverableAuthIOException) {
                        UserRecoverableAuthIOException e = (UserRecoverableAuthIOException) fileResource.getException();
                        backupRestoreFragment.permissionIntent = e != null ? e.getIntent() : null;
                        backupRestoreFragment.showErrorState(true);
                    }
                    backupRestoreFragment.viewBinding.lastBackupDate.setVisibility(View.GONE);
                } else {
                    backupRestoreFragment.viewBinding.lastBackupDate.setVisibility(View.VISIBLE);
                    // With no exception, a null payload means no backup was found. Otherwise the
                    // payload is a DatedItem whose date is printed with the 24-hour or 12-hour
                    // pattern, following the settings view model.
                    if (fileResource.getData() != null) {
                        TextView lastBackupView = backupRestoreFragment.viewBinding.lastBackupDate;
                        DateTime dateCreated = ((DatedItem) fileResource.getData()).date;
                        lastBackupView.setText(
                                backupRestoreFragment.getString(R.string.last_backup
                                        , (backupRestoreFragment.settingsViewModel.is24HourFormat() ? DateTimeFormats.dateTime24 : DateTimeFormats.dateTime12).print(dateCreated)));
                    } else {
                        backupRestoreFragment.viewBinding.lastBackupDate.setText(R.string.no_backup_found);
                    }
                }
                break;
            case 1:
                RestoreFragment restoreFragment = (RestoreFragment) fragment;
                ResourceDataWrapper filesListResource = (ResourceDataWrapper) data;
                // A file list replaces the adapter's items wholesale and hides the spinner.
                if (filesListResource != null && filesListResource.getData() != null) {
                    restoreFragment.restoreAdapter.items = (List) filesListResource.getData();
                    restoreFragment.restoreAdapter.notifyDataSetChanged();
                    ((ContentLoadingProgressBar) restoreFragment.binding.progressBar).setVisibility(View.GONE);
                } else if (filesListResource != null && filesListResource.getException() instanceof GetFileMetadataException) {
                    // Metadata errors and unhandled failures both show a toast and leave the
                    // screen. navigateUp runs only while the fragment still has a view.
                    Toast.makeText(restoreFragment.getContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                    if (restoreFragment.getView() != null) restoreFragment.findNavController().navigateUp();
                } else if (filesListResource != null && filesListResource.getException() instanceof UserRecoverableAuthIOException) {
                    // The intent goes to signInLauncher; the list and spinner stay as they were.
                    UserRecoverableAuthIOException e = (UserRecoverableAuthIOException) filesListResource.getException();
                    restoreFragment.signInLauncher.a(e.getIntent());
                } else {
                    // A null wrapper, an empty one, or any other exception ends up here.
                    Toast.makeText(restoreFragment.getContext(), R.string.fail_load_backups, Toast.LENGTH_SHORT).show();
                    if (restoreFragment.getView() != null) restoreFragment.findNavController().navigateUp();
                }
                break;
            case 2:
                ExportDataFragment exportDataFragment = (ExportDataFragment) fragment;
                List<ProjectSettings> projectSettingsList = (List<ProjectSettings>) data;
                // A null list leaves the existing rows in place.
                if (projectSettingsList != null) {
                    // The container is cleared, then one row is appended per project on each emission.
                    ((LinearLayout) exportDataFragment.binding.projectsContainer).removeAllViews();
                    for (Project project : projectSettingsList) {
                        // The row layout must contain iv_project_color and tv_project_name, since
                        // both are used without a null check.
                        LinearLayout projectView = (LinearLayout) exportDataFragment.getLayoutInflater().inflate(R.layout.row_export_project, null);
                        ImageView projectColorView = projectView.findViewById(R.id.iv_project_color);
                        TextView projectNameView = projectView.findViewById(R.id.tv_project_name);

                        // The project's colour tints the icon through a colour filter.
                        projectColorView.setColorFilter(project.getColor());
                        projectNameView.setText(project.getName());

                        ((LinearLayout) exportDataFragment.binding.projectsContainer).addView(projectView);
                    }
                }
                break;
            default:
                SelectMultipleProjectsFragment selectMultipleProjectsFragment = (SelectMultipleProjectsFragment) fragment;
                EntryList projectSettings = (EntryList) data;
                // A null or empty list only changes the dialog window's background, and only while
                // a dialog exists; the adapter is left untouched. A non-empty list replaces the
                // adapter's projects.
                if (projectSettings == null || projectSettings.isEmpty()) {
                    if (selectMultipleProjectsFragment.getDialog() != null) {
                        selectMultipleProjectsFragment.getDialog().getWindow()
                                .setBackgroundDrawableResource(R.drawable.bottom_sheet_bg_gradient);
                    }
                } else {
                    selectMultipleProjectsFragment.projectsAdapter.setProjects(projectSettings);
                }
                break;
        }
    }
}

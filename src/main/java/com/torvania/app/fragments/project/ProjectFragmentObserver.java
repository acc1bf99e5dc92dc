/*
 * Gathers the LiveData observers of several project screens into one class whose type code picks
 * the target fragment and how the new value is handled. Type 0 reacts to a saved project by
 * navigating on, types 1 and every type above 3 pass a project list to a picker's
 * handleProjectsLoaded, type 2 updates record visibility and type 3 updates a task list. The casts
 * to the fragment and value types assume the observer was registered with the matching type.
 */
package com.torvania.app.fragments.project;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.torvania.app.domain.entity.Project;
import com.torvania.framework.navigation.controller.SafeNavController;

import bundles.BundleUtils;
import lists.EntryList;

public final class ProjectFragmentObserver
    implements Observer {
    public final int type;
    public final Fragment fragment;

    public ProjectFragmentObserver(Fragment fragment,
        int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                CreateProjectFragment fragment = (CreateProjectFragment) this.fragment;
                Project it = (Project) value;
                // A null project is ignored, so nothing navigates until a project arrives.
                if (it == null)
                    return;

                Bundle safeArguments = fragment.getSafeArguments();
                CreateProjectFragmentArgs args = new CreateProjectFragmentArgs();
                // showProjectAfterSave has no default, so the fragment must be opened with it in
                // its arguments.
                if (!BundleUtils.containsKey(safeArguments, CreateProjectFragmentArgs.class, "showProjectAfterSave")) {
                    throw new IllegalArgumentException("Required argument \"showProjectAfterSave\" is missing and does not have an android:defaultValue");
                }
                boolean showProjectAfterSave = safeArguments.getBoolean("showProjectAfterSave");
                args.arguments.put("showProjectAfterSave", showProjectAfterSave);
                // true opens the new project's detail screen by its id; false navigates up and
                // passes a Bundle holding the id under RESULT_PROJECT_CREATED to the parent
                // fragment manager.
                if (args.getShowProjectAfterSave()) {
                    SafeNavController controller = fragment.findNavController();
                    long projectId = it.getId();
                    controller.navigate(new ActionCreateProjectToProjectDetail(projectId));
                } else {
                    fragment.findNavController().navigateUp();
                    Bundle resultData = new Bundle();
                    resultData.putLong("RESULT_PROJECT_CREATED", it.getId());
                    fragment.getParentFragmentManager().d0(resultData, "RESULT_PROJECT_CREATED");
                }

                return;

            }
            case 1: {
                PickMergeProjectFragment fragment = (PickMergeProjectFragment) this.fragment;
                EntryList projectList = (EntryList) value;
                fragment.handleProjectsLoaded(projectList);

                return;

            }
            case 2: {
                ProjectRecordListFragment fragment = (ProjectRecordListFragment) this.fragment;
                EntryList it = (EntryList) value;
                fragment.updateRecordsVisibility(it);
                return;
            }
            case 3: {
                ProjectTasksListFragment fragment = (ProjectTasksListFragment) this.fragment;
                EntryList it = (EntryList) value;
                fragment.updateTaskList(it);
                return;
            }

            // Every type other than 0 to 3 lands here.
            default: {
                SelectProjectFragment fragment = (SelectProjectFragment) this.fragment;
                EntryList projectList = (EntryList) value;
                fragment.handleProjectsLoaded(projectList);

                return;

            }
        }
    }
}

/*
 * Opens the record screen for the current project on a debounced click. Both branches do the same
 * work: they find the navigation controller of the fragment's grandparent, wrap it in a
 * SafeNavController and navigate with ProjectDetailToRecordFragmentArgs holding only the project
 * id, so the task and record ids reach the Bundle as -1.
 */
package com.torvania.app.fragments.project;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.torvania.framework.navigation.controller.SafeNavController;

import app.ui.navigation.DebouncedClickListener;

public final class ProjectRecordListClickListener
    implements DebouncedClickListener {
    public final int type;
    public final ProjectRecordListFragment fragment;

    public ProjectRecordListClickListener(ProjectRecordListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        ProjectRecordListFragment fragment;
        switch (this.type) {
            case 0: {
                fragment = this.fragment;
                // Navigation goes through the grandparent's controller, where the
                // projectDetailFragment action must resolve; requireParentFragment throws
                // IllegalStateException if either parent level is missing.
                SafeNavController controller = new SafeNavController(NavHostFragment.findNavController(
                    fragment.requireParentFragment().requireParentFragment()));
                ProjectDetailToRecordFragmentArgs directions = new ProjectDetailToRecordFragmentArgs();
                long projectId = fragment.projectId;
                directions.arguments.put("projectId", projectId);
                controller.navigate(directions);
                break;
            }

            default: {
                fragment = this.fragment;
                SafeNavController controller = new SafeNavController(NavHostFragment.findNavController(
                    fragment.requireParentFragment().requireParentFragment()));
                ProjectDetailToRecordFragmentArgs directions = new ProjectDetailToRecordFragmentArgs();
                long projectId = fragment.projectId;
                directions.arguments.put("projectId", projectId);
                controller.navigate(directions);
            }
        }
    }
}

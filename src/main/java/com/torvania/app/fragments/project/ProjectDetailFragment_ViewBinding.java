/*
 * Binds the project detail screen onto its fragment: the collapsing header with its app bar and
 * action bar, the project name and colour, the tracking area with its chronometers, the task row,
 * two floating buttons and the bottom navigation. The constructor fills the fragment's fields from
 * an already inflated view, and unbind sets the same fields back to null. Lookups run in order and
 * stop at the first missing or wrongly typed view. Fields assigned before that point stay set, and
 * the rest are left untouched.
 */
package com.torvania.app.fragments.project;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.CountdownChronometerView;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.LabeledChronometerView;
import com.torvania.app.components.views.actionbars.ProjectActionBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ProjectDetailFragment_ViewBinding implements Unbinder {
    /**
     * Keeps the fragment reference only while bound, and unbind uses it as a one-shot guard.
     */
    private ProjectDetailFragment target;

    public ProjectDetailFragment_ViewBinding(ProjectDetailFragment fragment, View view) {
        this.target = fragment;
        // Every lookup casts to the class given, so the view under this id must be a
        // RelativeLayout or one of its subclasses.
        fragment.rlProjectHeader = Utils.findRequiredViewAsType(view, R.id.rl_project_header, "field 'rlProjectHeader'", RelativeLayout.class);
        // Looked up only so that a missing toolbar view fails the binding
        Utils.findRequiredViewAsType(view, R.id.htab_collapse_toolbar, "field 'vCollapseToolbar'", ViewGroup.class);
        fragment.appBarLayout = Utils.findRequiredViewAsType(view, R.id.al_project_appbar, "field 'appBarLayout'", AppBarLayout.class);
        fragment.actionBar = Utils.findRequiredViewAsType(view, R.id.ab_action_bar, "field 'actionBar'", ProjectActionBar.class);
        // Looked up as ViewGroup, so any container class in the layout satisfies it. The header
        // above, by contrast, needs a RelativeLayout.
        fragment.rlProjectContainer = Utils.findRequiredViewAsType(view, R.id.rl_project_container, "field 'rlProjectContainer'",
                ViewGroup.class);
        fragment.ivProjectColor = Utils.findRequiredViewAsType(view, R.id.iv_color, "field 'ivProjectColor'", ImageView.class);
        fragment.tvProjectName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvProjectName'", TextView.class);
        fragment.tvArchived = Utils.findRequiredViewAsType(view, R.id.tv_archived, "field 'tvArchived'", TextView.class);
        fragment.vTrackingContainer = Utils.findRequiredViewAsType(view, R.id.rl_tracking_container, "field 'vTrackingContainer'",
                ViewGroup.class);
        fragment.chrDuration = Utils.findRequiredViewAsType(view, R.id.chr_duration, "field 'chrDuration'", LabeledChronometerView.class);
        fragment.vgTrackingTextContainer = Utils.findRequiredViewAsType(view, R.id.ll_tracking_text_container,
                "field 'vgTrackingTextContainer'", ViewGroup.class);
        fragment.cdTimer = Utils.findRequiredViewAsType(view, R.id.cdc_timer, "field 'cdTimer'", CountdownChronometerView.class);
        fragment.tvTimerName = Utils.findRequiredViewAsType(view, R.id.tv_timer_name, "field 'tvTimerName'", TextView.class);
        fragment.vTaskContainer = Utils.findRequiredViewAsType(view, R.id.ll_task_container, "field 'vTaskContainer'", ViewGroup.class);
        fragment.chbTask = Utils.findRequiredViewAsType(view, R.id.bcb_task_checkbox, "field 'chbTask'", BoostedCheckBox.class);
        fragment.tvTaskName = Utils.findRequiredViewAsType(view, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        fragment.fbStartButton = Utils.findRequiredViewAsType(view, R.id.fb_start_button, "field 'fbStartButton'", FloatingBottomButton.class);
        fragment.fbAddTask = Utils.findRequiredViewAsType(view, R.id.fb_add_task, "field 'fbAddTask'", FloatingBottomButton.class);
        // BottomNavigationView comes from the Material Components library, so the layout must use
        // that class, or a subclass, under this id.
        fragment.bottomNavigationView = Utils.findRequiredViewAsType(view, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        ProjectDetailFragment target = this.target;
        // Throws rather than returning when called twice, so a double unbind shows up as an error
        // instead of passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The toolbar view checked in the constructor has no field, so nothing needs clearing for
        // it here.
        target.rlProjectHeader = null;
        target.appBarLayout = null;
        target.actionBar = null;
        target.rlProjectContainer = null;
        target.ivProjectColor = null;
        target.tvProjectName = null;
        target.tvArchived = null;
        target.vTrackingContainer = null;
        target.chrDuration = null;
        target.vgTrackingTextContainer = null;
        target.cdTimer = null;
        target.tvTimerName = null;
        target.vTaskContainer = null;
        target.chbTask = null;
        target.tvTaskName = null;
        target.fbStartButton = null;
        target.fbAddTask = null;
        target.bottomNavigationView = null;
    }
}

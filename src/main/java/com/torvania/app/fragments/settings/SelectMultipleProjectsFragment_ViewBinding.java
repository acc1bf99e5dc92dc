/*
 * Binds the project selection views of SelectMultipleProjectsFragment and later clears them. These
 * are a done button, an all-projects row with its text and select-all check box, and a
 * RecyclerViewContainer of projects. The constructor keeps the fragment in target so that unbind()
 * can null the same five fields. A second unbind() throws IllegalStateException.
 */
package com.torvania.app.fragments.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.containers.RecyclerViewContainer;

public class SelectMultipleProjectsFragment_ViewBinding implements Unbinder {
    private SelectMultipleProjectsFragment target;

    public SelectMultipleProjectsFragment_ViewBinding(SelectMultipleProjectsFragment target, View source) {
        this.target = target;
        target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", TextView.class);
        target.vgAllProjects = Utils.findRequiredViewAsType(source, R.id.vg_all_projects, "field 'vgAllProjects'", ViewGroup.class);
        target.tvAllProjects = Utils.findRequiredViewAsType(source, R.id.tv_all_projects, "field 'tvAllProjects'", TextView.class);
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
        target.rvProjects = Utils.findRequiredViewAsType(source, R.id.rv_projects, "field 'rvProjects'", RecyclerViewContainer.class);
    }

    @Override
    public void unbind() {
        SelectMultipleProjectsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes the binding single-use: after this line, a repeated call
        // fails at the null check above.
        this.target = null;
        target.btnDone = null;
        target.vgAllProjects = null;
        target.tvAllProjects = null;
        target.cbSelectAll = null;
        target.rvProjects = null;
    }
}

/*
 * Binds the project picker's list and empty-state container onto its fragment, after first
 * confirming that the dialog view exists. Unbind clears the two fields.
 */
package com.torvania.app.fragments.project;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class SelectProjectFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second call is detected.
     */
    private SelectProjectFragment target;

    public SelectProjectFragment_ViewBinding(SelectProjectFragment fragment, View view) {
        this.target = fragment;
        // Looked up only so that a missing dialog view fails the binding
        Utils.findRequiredView(view, R.id.v_dialog, "field 'vDialog'");
        fragment.rvProjectList = Utils.findRequiredViewAsType(view, R.id.rv_projects, "field 'rvProjectList'", RecyclerView.class);
        fragment.vgNoProjects = Utils.findRequiredViewAsType(view, R.id.ll_no_projects, "field 'vgNoProjects'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SelectProjectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The dialog view has no field, so only the two list views need clearing.
        this.target = null;
        target.rvProjectList = null;
        target.vgNoProjects = null;
    }
}

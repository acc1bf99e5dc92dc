/*
 * Binds the record list fragment's recycler view, empty-state layout, loading container and
 * new-record button, and releases them on unbind. Each lookup is required. A layout missing any of
 * these ids makes the constructor throw with the field name in the message.
 */
package com.torvania.app.fragments.project;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.ButtonChipView;

public class ProjectRecordListFragment_ViewBinding implements Unbinder {
    private ProjectRecordListFragment target;

    public ProjectRecordListFragment_ViewBinding(ProjectRecordListFragment fragment, View view) {
        this.target = fragment;
        fragment.rvList = Utils.findRequiredViewAsType(view, R.id.rv_record_list, "field 'rvList'", RecyclerView.class);
        fragment.llEmptyRecords = Utils.findRequiredViewAsType(view, R.id.ll_empty_records, "field 'llEmptyRecords'", LinearLayout.class);
        fragment.vgLoadingRecords = Utils.findRequiredViewAsType(view, R.id.vg_loading_records, "field 'vgLoadingRecords'", ViewGroup.class);
        // Typed as ButtonChipView, so the layout must declare that custom view, or a subclass,
        // under this id.
        fragment.btnNewRecord = Utils.findRequiredViewAsType(view, R.id.btn_new_record, "field 'btnNewRecord'", ButtonChipView.class);
    }

    @Override
    public void unbind() {
        ProjectRecordListFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.llEmptyRecords = null;
        target.vgLoadingRecords = null;
        target.btnNewRecord = null;
    }

}

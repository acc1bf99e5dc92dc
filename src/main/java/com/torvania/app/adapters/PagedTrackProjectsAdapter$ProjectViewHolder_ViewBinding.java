/*
 * Binds the project row holder's four views (container, colour image, name text and start chip) by
 * layout id from the inflated row. Each lookup is required, so a layout that lacks an id or holds
 * another view class there fails, with an error naming the field.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.ButtonChipView;

public class PagedTrackProjectsAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
    public PagedTrackProjectsAdapter$ProjectViewHolder_ViewBinding(PagedTrackProjectsAdapter.ProjectViewHolder projectViewHolder, View view) {
        projectViewHolder.vgProject = Utils.findRequiredViewAsType(view, R.id.vg_project, "field 'vgProject'", ViewGroup.class);
        projectViewHolder.ivProjectColor = Utils.findRequiredViewAsType(view, R.id.iv_project_color, "field 'ivProjectColor'", ImageView.class);
        projectViewHolder.tvProjectName = Utils.findRequiredViewAsType(view, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        projectViewHolder.btnStart = Utils.findRequiredViewAsType(view, R.id.bcv_start, "field 'btnStart'", ButtonChipView.class);
    }

    /**
     * Does nothing; the holder keeps its references.
     */
    public void unbind() {
    }
}

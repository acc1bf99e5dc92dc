/*
 * Assigns eleven view fields of ExportDataFragment from the given root view, each through one
 * Utils.findRequiredViewAsType call with a layout id, a quoted field description and the field's
 * class. The views are an action bar, a scroll container, an export button, an interval row with
 * its text, and a projects row with its own views. The projects row has a container, an arrow, a
 * premium tag and a selected-projects text, and there is also a warning text.
 */
package com.torvania.app.fragments.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;

public class ExportDataFragment_ViewBinding implements Unbinder {

    public ExportDataFragment_ViewBinding(ExportDataFragment target, View source) {
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", DefaultActionBar.class);
        target.svScrollContainer = Utils.findRequiredViewAsType(source, R.id.sv_scroll_container, "field 'svScrollContainer'", ScrollViewContainer.class);
        target.fbExportButton = Utils.findRequiredViewAsType(source, R.id.fb_export_button, "field 'fbExportButton'", FloatingBottomButton.class);
        // Field names and ids do not match one to one: vgIntervalRow comes from
        // rr_export_interval_row and llProjectsContainer from ll_selected_projects_container. When
        // editing the layout, search by id rather than by field name.
        target.vgIntervalRow = Utils.findRequiredViewAsType(source, R.id.rr_export_interval_row, "field 'vgIntervalRow'", ViewGroup.class);
        target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'tvInterval'", TextView.class);
        target.vgProjectsRow = Utils.findRequiredViewAsType(source, R.id.rr_projects_row, "field 'vgProjectsRow'", ViewGroup.class);
        target.llProjectsContainer = Utils.findRequiredViewAsType(source, R.id.ll_selected_projects_container, "field 'llProjectsContainer'", LinearLayout.class);
        target.ivProjectsArrow = Utils.findRequiredViewAsType(source, R.id.iv_projects_arrow, "field 'ivProjectsArrow'", ImageView.class);
        target.tvPremiumTag = Utils.findRequiredViewAsType(source, R.id.tv_premium_tag, "field 'tvPremiumTag'", TextView.class);
        target.tvSelectedProjects = Utils.findRequiredViewAsType(source, R.id.tv_selected_projects, "field 'tvSelectedProjects'", TextView.class);
        target.tvExportDataWarning = Utils.findRequiredViewAsType(source, R.id.tv_export_data_warning, "field 'tvExportDataWarning'", TextView.class);
    }
}

/*
 * Binds the project list's header row: finds the required header container, title and icon views
 * by layout id. A missing id or a view of another class fails the bind, with an error naming its
 * field.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class PagedTrackProjectsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    public PagedTrackProjectsAdapter$HeaderViewHolder_ViewBinding(PagedTrackProjectsAdapter.HeaderViewHolder headerViewHolder, View view) {
        // The holder attaches its click listener to vgHeader, so this field must be set here.
        headerViewHolder.vgHeader = Utils.findRequiredViewAsType(view, R.id.rl_header, "field 'vgHeader'", ViewGroup.class);
        TextView textView = Utils.findRequiredViewAsType(view, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        headerViewHolder.ivHeaderIcon = Utils.findRequiredViewAsType(view, R.id.iv_header_icon, "field 'ivHeaderIcon'", ImageView.class);
    }

    public void unbind() {
    }
}

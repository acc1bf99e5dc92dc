/*
 * Sets four view fields of RestoreFragment from the given root view: an action bar, a
 * RecyclerViewContainer and two ContentLoadingProgressBar views, each fetched by id with its
 * expected class.
 */
package com.torvania.app.fragments.settings;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;

import c.b.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.RecyclerViewContainer;

public class RestoreFragment_ViewBinding implements Unbinder {

    public RestoreFragment_ViewBinding(RestoreFragment target, View source) {
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.ab_action_bar, "field 'actionBar'", DefaultActionBar.class);
        target.rvRestore = Utils.findRequiredViewAsType(source, R.id.rv_restore, "field 'rvRestore'", RecyclerViewContainer.class);
        // clpLoader and pbRestoreProgress share a type but come from separate ids, clp_loader and
        // pb_restore_progress, so the fragment holds two distinct progress bar references.
        target.clpLoader = Utils.findRequiredViewAsType(source, R.id.clp_loader, "field 'clpLoader'", ContentLoadingProgressBar.class);
        target.pbRestoreProgress = Utils.findRequiredViewAsType(source, R.id.pb_restore_progress, "field 'pbRestoreProgress'", ContentLoadingProgressBar.class);
    }
}

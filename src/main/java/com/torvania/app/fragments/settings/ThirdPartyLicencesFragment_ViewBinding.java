/*
 * Fills the action bar, info panel and WebView fields of ThirdPartyLicencesFragment from the given
 * root view, each by id with its expected class. No reference to the fragment is kept afterwards.
 */
package com.torvania.app.fragments.settings;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import c.b.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;

public class ThirdPartyLicencesFragment_ViewBinding implements Unbinder {

    public ThirdPartyLicencesFragment_ViewBinding(ThirdPartyLicencesFragment target, View source) {
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.ab_action_bar, "field 'actionBar'", DefaultActionBar.class);
        target.svInfoPanel = Utils.findRequiredViewAsType(source, R.id.sv_info_panel, "field 'svInfoPanel'", ScrollViewContainer.class);
        // wvLicences is a platform WebView, bound directly rather than through one of the app's
        // own view classes.
        target.wvLicences = Utils.findRequiredViewAsType(source, R.id.wv_licences, "field 'wvLicences'", WebView.class);
    }
}

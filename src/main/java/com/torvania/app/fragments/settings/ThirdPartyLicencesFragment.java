/*
 * Shows the licences HTML bundled in the app's assets in a WebView under a DefaultActionBar that
 * reacts to the scroll panel's top. The ThemeSettingsViewModel is fetched in onCreate. In
 * onViewCreated the client is installed before the page loads, so link handling applies from the
 * first navigation.
 */
package com.torvania.app.fragments.settings;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;
import com.torvania.app.fragments.bottompopup.ThirdPartyLicenceWebViewClient;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;

import app.ui.bindings.WebViewBinding;

/**
 * The third-party licences page. A tapped link opens that licence in the detail sheet.
 */
public class ThirdPartyLicencesFragment extends Hilt_ThirdPartyLicencesFragment {
    /**
     * A WebView file URL that points into the APK's assets folder.
     */
    public static final String LICENCES_URL = "file:///android_asset/third_party_licences.html";

    public DefaultActionBar actionBar;
    public ScrollViewContainer svInfoPanel;
    public WebView wvLicences;
    public ThemeSettingsViewModel settingsViewModel;
    public WebViewBinding binding;

    @Override
    public int getLayout() {
        return R.layout.fragment_third_party_licences;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsViewModel = getViewModel(ThemeSettingsViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionBar = view.findViewById(R.id.ab_action_bar);
        svInfoPanel = view.findViewById(R.id.sv_info_panel);
        wvLicences = view.findViewById(R.id.wv_licences);
        binding = new WebViewBinding(wvLicences);
        // The action bar receives the info panel's scroll-top events.
        svInfoPanel.setOnScrollTopListener(actionBar);
        // Enabled before loadUrl so scripts in the licences page can run on the first load.
        wvLicences.getSettings().setJavaScriptEnabled(true);
        // Installed before loadUrl so ThirdPartyLicenceWebViewClient, case 1, sees every
        // navigation, including the first.
        wvLicences.setWebViewClient(new ThirdPartyLicenceWebViewClient(this, 1));
        wvLicences.loadUrl(LICENCES_URL);
    }
}

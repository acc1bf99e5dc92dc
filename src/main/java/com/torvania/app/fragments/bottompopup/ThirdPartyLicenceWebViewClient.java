/*
 * One WebViewClient serves two licence screens and picks its behaviour by an integer mode. Mode 0
 * means the fragment is a licence detail bottom sheet, and any other value means the licence list
 * fragment. After a page loads, it adds a night class to the page body when that screen's view
 * model reports an active dark theme. In mode 1 it also turns link taps into in-app navigation.
 */
package com.torvania.app.fragments.bottompopup;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.torvania.app.fragments.settings.ThirdPartyLicenceDetailDirections;
import com.torvania.app.fragments.settings.ThirdPartyLicencesFragment;

public final class ThirdPartyLicenceWebViewClient extends WebViewClient {
    /**
     * Must match the fragment's type, because both callbacks cast fragment according to mode and a
     * mismatch throws ClassCastException.
     */
    public final int mode;
    public final Fragment fragment;

    public ThirdPartyLicenceWebViewClient(Fragment fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (mode) {
            case 0: {
                ThirdPartyLicenseDetailBottomSheetFragment tplBottomSheetFragment = (ThirdPartyLicenseDetailBottomSheetFragment) fragment;
                if (tplBottomSheetFragment.viewModel.isDarkThemeActive()) {
                    // Runs only after the page has finished loading, so document.body exists when
                    // the class is added.
                    tplBottomSheetFragment.binding.webView.loadUrl("javascript:(function() { document.body.classList.add('night'); })()");
                }
                break;
            }
            default: {
                ThirdPartyLicencesFragment licencesFragment = (ThirdPartyLicencesFragment) fragment;
                if (licencesFragment.settingsViewModel.isDarkThemeActive()) {
                    licencesFragment.binding.webView.loadUrl("javascript:(function() { document.body.classList.add('night'); })()");
                }
                break;
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 1: {
                ThirdPartyLicenceDetailDirections action = new ThirdPartyLicenceDetailDirections(url);
                ((ThirdPartyLicencesFragment) fragment).findNavController().navigate(action);
                // Returning true stops the WebView from loading the url itself; the detail screen
                // receives the url instead.
                return true;
            }
            default: {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}

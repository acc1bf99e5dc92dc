/*
 * Shows a third-party licence page in a WebView inside a bottom sheet. onCreate obtains a
 * ThemeSettingsViewModel, then onViewCreated finds the WebView in the inflated layout, reads the
 * required "url" argument and loads that address.
 */
package com.torvania.app.fragments.bottompopup;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.torvania.app.R;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;

import app.ui.bindings.WebViewBinding;
import app.data.ViewFinder;

public class ThirdPartyLicenseDetailBottomSheetFragment extends Hilt_ThirdPartyLicenseDetailBottomSheetFragment {
    /**
     * Assigned in onCreate, so it is null before that callback.
     */
    public ThemeSettingsViewModel viewModel;
    public WebViewBinding binding;

    @Override
    public final int getLayout() {
        return R.layout.fragment_third_party_licence_detail;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(ThemeSettingsViewModel.class);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = (WebView) ViewFinder.findChildViewById(R.id.wv_licence, view);
        if (webView == null) {
            // A missing WebView fails at once with a NullPointerException naming the resource,
            // instead of failing later at the first use of the binding.
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.wv_licence));
            throw new NullPointerException(message);
        }
        // The layout root is expected to be a RelativeLayout
        RelativeLayout rootView = (RelativeLayout) view;
        binding = new WebViewBinding(webView);

        Bundle safeArguments = getSafeArguments();
        ThirdPartyLicenseDetailBottomSheetFragmentArgs args = new ThirdPartyLicenseDetailBottomSheetFragmentArgs();
        // The class loader is set before anything is read from the Bundle, so unparcelled values
        // resolve against the args class's loader.
        safeArguments.setClassLoader(ThirdPartyLicenseDetailBottomSheetFragmentArgs.class.getClassLoader());
        // An absent key and a present-but-null value each throw IllegalArgumentException, with
        // different messages.
        if (!safeArguments.containsKey("url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        String urlArgument = safeArguments.getString("url");
        if (urlArgument == null) {
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("url", urlArgument);
        // The checked value is stored in the args map and read back through getUrl.
        String url = args.getUrl();
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl(url);
        binding.webView.setWebViewClient(new ThirdPartyLicenceWebViewClient(this, 0));
    }
}
